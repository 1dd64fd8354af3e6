/*
 * Wraps an Android Switch in a CheckableComponent, and its setters pass the on and off labels to
 * the Switch that onCreateView creates.
 */
package app.ui.list;

import android.content.Context;
import android.widget.Switch;
public class SwitchView extends CheckableComponent {

    public SwitchView(Context context) {
        super(context);
    }

    @Override
    public Switch onCreateView(Context context) {
        return new Switch(context);
    }

    @Override
    public Switch getView() {
        return (Switch) view;
    }

    public final void setTextOn2(String value) {
        getView().setTextOn(value);
    }

    public final void setTextOff2(String value) {
        getView().setTextOff(value);
    }
}
