/*
 * Generates a QR code and a barcode on 二维码生成 and checks the saved PNG files. A foreground colour
 * is picked by touching the ColorPickerView and the size is set with sizeSeekBar. The QR image
 * must be size by size pixels, hold only that colour and white, and decode with ZXing to the typed
 * text. save clears the output folder so that exactly one new file is found, and decode reads a
 * PNG back into text.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;
import com.kandan.music.aa.ColorPickerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private final AppDriver app = new AppDriver();
    /**
     * Assigned in the test before save runs; save lists and clears it.
     */
    private File folder;

    @Test
    public void savesAQrCodeAndABarcodeThatDecodeToTheText() throws Exception {
        二维码生成 page = (二维码生成) app.start(二维码生成.class);
        folder = new File(SplashPage.toolboxDir, "二维码生成");
        app.click("生成二维码");
        assertEquals("请输入内容！", AppDriver.latestToast());

        app.click("前景色");
        ColorPickerView picker = app.find(ColorPickerView.class);
        // Touch points are fractions of the view's width and height; the resulting colour is read
        // back from the picker rather than predicted.
        app.touch(picker, 0.9f, 0.4f);
        int colour = picker.getColor();
        app.click("确定");
        app.touch(page.sizeSeekBar.getView(), 0.2f, 0.5f);
        // The seek bar's value after the touch is the expected pixel size of the image.
        int size = page.sizeSeekBar.getCurrentValue2();
        app.type("请输入内容", "你好 toolbox");
        app.click("生成二维码");
        File qr = save();
        assertEquals("你好 toolbox", decode(qr));
        Bitmap png = BitmapFactory.decodeFile(qr.getPath());
        assertEquals(size, png.getWidth());
        assertEquals(size, png.getHeight());
        int[] pixels = new int[size * size];
        png.getPixels(pixels, 0, size, 0, 0, size, size);
        // Exactly two pixel values are allowed, so any blended edge pixel from smoothing or
        // scaling fails the check.
        assertEquals(Set.of(colour, 0xFFFFFFFF), Arrays.stream(pixels).boxed().collect(Collectors.toSet()));

        app.type("请输入内容", "AB12cd");
        app.click("生成条形码");
        assertEquals("AB12cd", decode(save()));
    }

    private File save() throws Exception {
        // Old files are removed so the single file left after saving is the new one.
        for (File old : folder.listFiles()) old.delete();
        app.click("保存二维码");
        File[] saved = folder.listFiles();
        // The listing is the failure message, so a wrong count shows which files were there.
        assertEquals(Arrays.toString(saved), 1, saved.length);
        return saved[0];
    }

    private static String decode(File png) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
        assertNotNull(bitmap);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries each
        // format it knows, so one helper reads both the QR code and the barcode; it throws
        // NotFoundException when nothing decodes.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
