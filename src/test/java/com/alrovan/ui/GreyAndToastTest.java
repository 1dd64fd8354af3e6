/*
 * Checks two visual rules by really rendering views. The empty-content toast of 二维码生成 must sit on
 * a nine-patch background with 4-pixel padding on every side. GrayscaleHelper.applyGrayscale must
 * turn a 时钟屏幕 page whose clock first drew colour into a window with no coloured pixel. The helpers
 * draw and countColoured render a view into a bitmap and count pixels whose channels differ.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes View.draw write real pixels, so the colour counts reflect what was
 * drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GreyAndToastTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void toastSitsOnTheTsNinePatch() {
        app.start(二维码生成.class);
        app.click("生成二维码");
        assertEquals("请输入内容！", AppDriver.latestToast());
        View toast = ShadowToast.getLatestToast().getView();
        assertTrue(toast.getBackground() instanceof NinePatchDrawable);
        Rect padding = new Rect();
        assertTrue(toast.getBackground().getPadding(padding));
        assertEquals(new Rect(4, 4, 4, 4), padding);
    }

    @Test
    public void aGreyedPageDrawsWithoutColour() {
        时钟屏幕 page = (时钟屏幕) app.start(时钟屏幕.class);
        View clock = page.clockPage.getView();
        assertNotEquals(0, countColoured(draw(clock)));
        GrayscaleHelper.applyGrayscale(page.getRootView());
        // The whole decor view is drawn rather than the clock alone, so a coloured pixel anywhere
        // in the window fails the test.
        assertEquals(0, countColoured(draw(page.getWindow().getDecorView())));
    }

    private static Bitmap draw(View view) {
        // Uses the laid-out size; a view with width or height 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int countColoured(Bitmap bitmap) {
        int coloured = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel is coloured when red and green, or green and blue, differ by more than
                // 8, so near-greys pass: (120,128,125) counts as grey, while (120,140,125) counts
                // as coloured.
                if (Math.abs(Color.red(p) - Color.green(p)) > 8 || Math.abs(Color.green(p) - Color.blue(p)) > 8) coloured++;
            }
        }
        return coloured;
    }
}
