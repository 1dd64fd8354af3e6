/*
 * Gives short constant names to the eight ImageView.ScaleType values.
 * ImageDisplayView.setScaleTypeIndex picks among them by index.
 */
package app.ui.list;

import android.widget.ImageView;
public class ScaleTypes {

    /**
     * The field order here is not the index order used by setScaleTypeIndex, where MATRIX is index
     * 5.
     */
    public static final ImageView.ScaleType SCALE_MATRIX = ImageView.ScaleType.MATRIX;
    public static final ImageView.ScaleType SCALE_FIT_XY = ImageView.ScaleType.FIT_XY;
    public static final ImageView.ScaleType SCALE_FIT_START = ImageView.ScaleType.FIT_START;
    public static final ImageView.ScaleType SCALE_FIT_CENTER = ImageView.ScaleType.FIT_CENTER;
    public static final ImageView.ScaleType SCALE_FIT_END = ImageView.ScaleType.FIT_END;
    public static final ImageView.ScaleType SCALE_CENTER = ImageView.ScaleType.CENTER;
    public static final ImageView.ScaleType SCALE_CENTER_CROP = ImageView.ScaleType.CENTER_CROP;
    public static final ImageView.ScaleType SCALE_CENTER_INSIDE = ImageView.ScaleType.CENTER_INSIDE;
}
