/*
 * Exposes Bitmap's PNG compress format as a constant of this package.
 */
package app.ui.list;

import android.graphics.Bitmap;

public class ImageFormats {
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
}
