// Stand-in for MagicIndicator's PositionData (library not served here): where one tab title sits,
// and where its content (the text) sits inside it, so indicators can be drawn under it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

public class PositionData {
    public int left, top, right, bottom;
    public int contentLeft, contentTop, contentRight, contentBottom;

    public int horizontalCenter() {
        return (left + right) / 2;
    }

    /** The title's bounds in its parent, with its content bounds. */
    public static PositionData of(View title) {
        PositionData d = new PositionData();
        d.left = title.getLeft();
        d.top = title.getTop();
        d.right = title.getRight();
        d.bottom = title.getBottom();
        Rect c = contentBounds(title);
        d.contentLeft = d.left + c.left;
        d.contentTop = d.top + c.top;
        d.contentRight = d.left + c.right;
        d.contentBottom = d.top + c.bottom;
        return d;
    }

    /**
     * Content bounds relative to the view: the text of a (centred) TextView, otherwise the whole
     * view.
     */
    private static Rect contentBounds(View v) {
        // This stub measures a TextView's text. The library asks IMeasurablePagerTitleView titles
        // and otherwise uses the whole title.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
            int availW = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
            int w = Math.min(availW, (int) Math.ceil(tv.getPaint().measureText(String.valueOf(tv.getText()))));
            int h = (int) Math.ceil(fm.descent - fm.ascent);
            int cx = v.getPaddingLeft() + availW / 2;
            int cy = (v.getPaddingTop() + v.getHeight() - v.getPaddingBottom()) / 2;
            return new Rect(cx - w / 2, cy - h / 2, cx + w - w / 2, cy + h - h / 2);
        }
        return new Rect(0, 0, v.getWidth(), v.getHeight());
    }
}
