package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;
/**
 * Wrapper of TextView.
 */

public class TextComponent extends ViewComponent<TextView, TextComponent> {
    /**
     * The text view is created through onCreateView during the super constructor.
     */
    public TextComponent(Context context) {
        super(context);
    }

    @Override
    public TextView onCreateView(Context context) {
        return new TextView(context);
    }

    @Override
    public TextView getView() {
        return (TextView) view;
    }

    /**
     * Set gravity to the view.
     *
     * @param gravity Gravity of the view.
     */
    public final void setGravity2(int gravity) {
        getView().setGravity(gravity);
    }

    /**
     * Set view text content.
     *
     * @param text The text to set.
     */
    public final TextComponent setText2(String text) {
        getView().setText(text);
        return this;
    }

    /**
     * Get view text content.
     *
     * @return Current text content.
     */
    public final String getText2() {
        return getView().getText().toString();
    }

    /**
     * Set text style for every specified text appearance.
     *
     * @param isItalic Is the style should be italic.
     */
    public final TextComponent setItalic(boolean isItalic) {
        // Reads the current typeface to keep its bold flag; this throws if the view has no
        // typeface set.
        Typeface face = getView().getTypeface();
        if (isItalic) {
            // Keeps the current font family, including any custom font set by setFont.
            if (face.isBold()) getView().setTypeface(Typeface.create(face,
                    Typeface.BOLD_ITALIC));
            else getView().setTypeface(Typeface.create(face, Typeface.ITALIC));
        } else {
            // When turning italic off, bold survives if the face was bold.
            if (face.isBold()) getView().setTypeface(Typeface.create(face,
                    Typeface.BOLD));
            else getView().setTypeface(Typeface.create(face, Typeface.NORMAL));
        }
        return this;
    }

    /**
     * Set text style for every specified text appearance.
     *
     * @param isBold Is the style should be bold.
     */
    public final void setBold(boolean isBold) {
        Typeface face = getView().getTypeface();
        if (isBold) {
            if (face.isItalic()) getView().setTypeface(Typeface.create(face, Typeface
                    .BOLD_ITALIC));
            else getView().setTypeface(Typeface.create(face, Typeface.BOLD));
        } else {
            // When turning bold off, italic survives if the face was italic.
            if (face.isItalic()) getView().setTypeface(Typeface.create(face,
                    Typeface.ITALIC));
            else getView().setTypeface(Typeface.create(face, Typeface.NORMAL));
        }
    }

    /**
     * Set view text size.
     *
     * @param textSize The text size to set.
     */
    public final void setTextSize2(int textSize) {
        // TextView.setTextSize reads the number as scaled pixels (sp).
        getView().setTextSize(textSize);
    }

    /**
     * Set view text color.
     *
     * @param textColor The value to set.
     */
    public final TextComponent setTextColor2(int textColor) {
        getView().setTextColor(textColor);
        return this;
    }

    /**
     * Get view current default text color.
     *
     * @return Current default text color.
     */
    public final int getTextColor() {
        return getView().getTextColors().getDefaultColor();
    }

    /**
     * Set line count that limits text showing in the view to several lines.
     *
     * @param lines Line count.
     */
    public final void setLines2(int lines) {
        getView().setLines(lines);
    }

    /**
     * Set maximum line count of the view.
     *
     * @param maxLines Line count.
     */
    public final void setMaxLines2(int maxLines) {
        getView().setMaxLines(maxLines);
    }

    /**
     * Set minimum line count of the view.
     *
     * @param minLines Minimum display line number.
     */
    public final void setMinLines2(int minLines) {
        getView().setMinLines(minLines);
    }

    /**
     * Set new font for the current view meaning all the contents of this view will
     * use this font. A path starting with '/' is read from a file, otherwise from assets.
     * e.g. font_folder/MY_FONT.ttf
     *
     * @param path The path to the font resource.
     */
    public final void setFont(String path) {
        // Throws on an empty path because charAt(0) is read before anything else.
        if (path.charAt(0) == '/') getView().setTypeface(Typeface.createFromFile(path));
        else getView().setTypeface(Typeface.createFromAsset(context.getAssets(), path));
    }

    /**
     * Set the auto linking mode of the TextView and make the links clickable.
     *
     * @param mode Mode of link: 0 all, 1 web urls, 2 email addresses, 3 phone numbers,
     *             4 map addresses.
     */
    public final void setAutoLinkMode(int mode) {
        // Any mode outside 0 to 4 leaves the current link mask as it is.
        switch (mode) {
            case 0:
                getView().setAutoLinkMask(Linkify.ALL);
                break;
            case 1:
                getView().setAutoLinkMask(Linkify.WEB_URLS);
                break;
            case 2:
                getView().setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                break;
            case 3:
                getView().setAutoLinkMask(Linkify.PHONE_NUMBERS);
                break;
            case 4:
                getView().setAutoLinkMask(Linkify.MAP_ADDRESSES);
                break;
        }
        Linkify.addLinks(getView(), getView().getAutoLinkMask());
        // The movement method is set in every case, even when the mode was not recognised, so that
        // links can be tapped.
        getView().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set text marquee state.
     *
     * @param enable Set the view text has marquee effect or not.
     */
    public final void setMarquee(boolean enable) {
        TextView tv = getView();
        // Integer.MAX_VALUE is used so the marquee repeats with no practical limit.
        tv.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        if (enable) {
            // A marquee scrolls only while the view is focused or selected and single line.
            tv.setFocusable(true);
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine();
            tv.setFocusableInTouchMode(true);
            tv.setHorizontallyScrolling(true);
        } else {
            tv.setHorizontallyScrolling(false);
        }
    }

    /**
     * Set view show text in single line or not.
     *
     * @param singleLine Set current text show in single line or not.
     */
    public final void setSingleLine2(boolean singleLine) {
        getView().setSingleLine(singleLine);
    }

    /**
     * Set ellipsize for the text.
     *
     * @param ellipsizeType Should the text be ellipsized at start, middle or end point.
     */
    public final void setEllipsizeMode(int ellipsizeType) {
        //0=start, 1=middle, 2=end.
        if (ellipsizeType == 0) getView().setEllipsize(TextUtils.TruncateAt.START);
        else if (ellipsizeType == 1) getView().setEllipsize(TextUtils.TruncateAt.MIDDLE);
        else if (ellipsizeType == 2) getView().setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Set current TextView should listen to text changed or not.
     *
     * @param isNeedTextWatch Listen to text changed event or not.
     */
    public final void setTextChangeWatching(boolean isNeedTextWatch) {
        if (isNeedTextWatch) {
            // Only one watcher is kept, so calling this twice with true does not add a second
            // listener.
            if (watcher == null) {
                watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int
                            after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires once per change, after the text has been updated.
                        dispatchTextChanged();
                    }
                };
                getView().addTextChangedListener(watcher);
            }
        } else {
            if (watcher != null) {
                getView().removeTextChangedListener(watcher);
                watcher = null;
            }
        }
    }

    /**
     * Non-null exactly while text change watching is on.
     */
    private TextWatcher watcher;

    /**
     * Set text show html style content.
     *
     * @param htmlContent Content in html format.
     */
    public final void setHtml(String htmlContent) {
        // Html.fromHtml with one argument is deprecated on newer API levels but still parses the
        // content.
        getView().setText(Html.fromHtml(htmlContent));
    }

    private TextChangedListener textChangedListener;

    /**
     * Set text changed listener to the view so that its parent can listen to text show change
     * event.
     *
     * @param listener Listener to set.
     */
    public final void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * Dispatch text view changed action.
     */
    public final void dispatchTextChanged() {
        if (textChangedListener != null) textChangedListener.dispatch();
    }

    public interface TextChangedListener {
        void dispatch();
    }

    public final void setText(String text) {
        setText2(text);
    }

    public final void setTextColor(int textColor) {
        setTextColor2(textColor);
    }

    public final void setClickEnabled(boolean clickable) {
        setClickable(clickable);
    }

    public final void setSingleLine(boolean singleLine) {
        setSingleLine2(singleLine);
    }

    public final String getText() {
        return getText2();
    }

    // Watches the text and calls the listener on each change.
    public final void onTextChange(TextChangedListener listener) {
        setTextChangeWatching(true);
        setTextChangedListener(listener);
    }
}
