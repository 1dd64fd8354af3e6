package app.ui.list;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
/**
 * Wrapper of EditText.
 */
public class EditTextComponent extends TextComponent {
    /**
     * The EditText is created during the super constructor, so the TextComponent text helpers
     * apply to it.
     */
    public EditTextComponent(Context context) {
        super(context);
    }

    @Override
    public EditText onCreateView(Context context) {
        return new EditText(context);
    }

    @Override
    public EditText getView() {
        return (EditText) view;
    }

    /**
     * Set hint for EditText. It means you should input text like
     * "Please input your name here".
     *
     * @param hint Hint to display in EditText.
     */
    public final void setHint2(String hint) {
        getView().setHint(hint);
    }

    /**
     * Set hint text color.
     *
     * @param hintColor The value to set.
     */
    public final void setHintTextColor2(int hintColor) {
        getView().setHintTextColor(hintColor);
    }

    /**
     * Set EditText input type.
     *
     * @param type Input type.
     */
    public final void setInputType2(int type) {
        getView().setInputType(type);
    }

    /**
     * Get EditText input type.
     *
     * @return Input type.
     */
    public final int getInputType2() {
        // Returns the whole input type bit set, class and variation together.
        return getView().getInputType();
    }

    /**
     * Set EditText input style for password usage.
     *
     * @param isPassword Is password or not.
     */
    public final void setPassword(boolean isPassword) {
        // Turning password off sets plain text input.
        if (isPassword) setInputType2(InputType.TYPE_CLASS_TEXT | InputType
                .TYPE_TEXT_VARIATION_PASSWORD);
        else setInputType2(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
    }

    /**
     * Set single line state for the view.
     *
     * @param singleLine Should the text limit to single line or not.
     */
    public final void setSingleLineEnabled(boolean singleLine) {
        getView().setSingleLine(singleLine);
    }

    /**
     * Set cursor visible state.
     *
     * @param visible Should the cursor visible or not.
     */
    public final void setCursorVisible2(boolean visible) {
        getView().setCursorVisible(visible);
    }

    public final void setHintText(String hint) {
        setHint2(hint);
    }

    public final void setInputType(int type) {
        setInputType2(type);
    }

    // A field that is not editable shows its text but takes no input.
    public final void setEditable(boolean editable) {
        getView().setFocusable(editable);
        getView().setFocusableInTouchMode(editable);
        getView().setCursorVisible(editable);
    }
}
