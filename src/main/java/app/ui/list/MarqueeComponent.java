/*
 * Wraps a marquee view that the ViewComponent constructor creates through onCreateView and stores.
 * Color setters pass the color as a hex string from ColorUtils, size and speed pass through
 * IntFormatter.formatInt, and loadMarquee calls the view's load.
 */
package app.ui.list;

import android.content.Context;
import com.sylario.marquee.MarqueeView;
import app.util.text.IntFormatter;
public class MarqueeComponent extends ViewComponent {
    public MarqueeComponent(Context context) {
        super(context);
    }

    @Override
    public MarqueeView onCreateView(Context context) {
        return new MarqueeView(context);
    }

    @Override
    public MarqueeView getView() {
        // The cast holds because view is the object onCreateView returned, which is declared as a
        // MarqueeView.
        return (MarqueeView) view;
    }

    public final void loadMarquee() {
        getView().load();
    }

    public final void setBackColor(int color) {
        getView().setBack(ColorUtils.toHexString(color, true, true));
    }

    public final void setTextColor(int color) {
        getView().setColor(ColorUtils.toHexString(color, true, true));
    }

    public final void setTextSize(int size) {
        getView().setSize(IntFormatter.formatInt(size));
    }

    public final void setSpeed(int speed) {
        getView().setSpeed(IntFormatter.formatInt(speed));
    }

    public final void setText(String text) {
        getView().setText(text);
    }
}
