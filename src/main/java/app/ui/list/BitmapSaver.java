package app.ui.list;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    // Writes the bitmap to the stream and closes it; false when the bitmap could not be written.
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, FileOutputStream out) {
        // The stream is closed even when compress throws. If closing fails, the result is false
        // even after a good write.
        try (FileOutputStream stream = out) {
            // quality runs from 0 to 100; PNG ignores it.
            return bitmap.compress(format, quality, stream);
        } catch (IOException e) {
            return false;
        }
    }
}
