/*
 * Makes a solid-colour PNG. The help dialog is opened and closed, a colour is picked, and touches
 * on three seek bars set the width, height and corner radius. The single file saved in 纯色图 is then
 * decoded to check its size, its centre colour and its cut corner.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.kandan.music.aa.ColorPickerView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes the saved PNG hold real pixels, which BitmapFactory can decode and
 * getPixel can read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SolidColorImageTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void savesAPngInThePickedColourAndSize() throws Exception {
        SolidColorImageActivity page = (SolidColorImageActivity) app.start(SolidColorImageActivity.class);
        app.click(page.helpIcon.getView());
        assertTrue(app.shows("快速制作纯色图片"));
        app.click("确定");

        app.click("图片颜色");
        ColorPickerView picker = app.find(ColorPickerView.class);
        // Touch positions are fractions of the view's size: 80% across and 30% down the picker.
        app.touch(picker, 0.8f, 0.3f);
        int colour = picker.getColor();
        app.click("确定");

        app.touch(page.widthSeekBar.getView(), 0.1f, 0.5f);
        app.touch(page.heightSeekBar.getView(), 0.05f, 0.5f);
        app.touch(page.cornerSeekBar.getView(), 0.2f, 0.5f);
        // Lets the seek bar values settle before they are read.
        app.settle(300);
        int width = page.widthSeekBar.getCurrentValue2();
        int height = page.heightSeekBar.getCurrentValue2();
        // Shows the width touch moved the value away from 512.
        assertNotEquals(512, width);

        app.click("保存图片");
        File[] saved = new File(SplashPage.toolboxDir, "纯色图").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(width, png.getWidth());
        assertEquals(height, png.getHeight());
        // The centre pixel has the picked colour but the corner (0,0) does not, because the corner
        // radius cuts it away.
        assertEquals(colour, png.getPixel(width / 2, height / 2));
        assertNotEquals(colour, png.getPixel(0, 0));
    }
}
