/*
 * Supplies a RadioButton as the CheckableComponent's view, so the checked-change listener that the
 * superclass constructor attaches fires for this radio button.
 */
package app.ui.list;

import android.content.Context;
import android.widget.RadioButton;
/**
 * A wrapper class for RadioButton.
 */
public class RadioComponent extends CheckableComponent {
    public RadioComponent(Context context) {
        super(context);
    }

    @Override
    public RadioButton onCreateView(Context context) {
        return new RadioButton(context);
    }

    @Override
    public RadioButton getView() {
        return (RadioButton) view;
    }
}
