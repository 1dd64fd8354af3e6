/*
 * Draws a component into a new ARGB_8888 bitmap of its current size.
 */
package com.alrovan.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.ui.list.ViewComponent;
public class ViewSnapshot {

    public static final Bitmap captureView(ViewComponent v, int w, int h) {

        View view = v.getView();
        int width = view.getWidth();
        int height = view.getHeight();
        // A view with no size yet is measured and laid out at exactly w by h so the bitmap has an
        // area; a view that has a size ignores w and h.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
            width = w;
            height = h;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;

    }

}
