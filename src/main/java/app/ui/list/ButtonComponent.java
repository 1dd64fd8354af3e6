/*
 * Makes the TextComponent wrapper build a Button, so every inherited text setter acts on that
 * Button through the narrowed getView.
 */
package app.ui.list;

import android.content.Context;
import android.widget.Button;
public class ButtonComponent extends TextComponent {
    public ButtonComponent(Context context) {
        super(context);
    }

    @Override
    public Button onCreateView(Context context) {
        return new Button(context);
    }

    @Override
    public Button getView() {
        return (Button) view;
    }
}
