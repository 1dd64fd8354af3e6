/*
 * Provides static colour helpers for icons in two forms: a Drawable is tinted through setTint, and
 * an ImageView through a colour filter on its image. Every other method forwards to one of these
 * two, chosen by its argument type.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Tints icons: the drawable takes the given colour over its own. The other names delegate to
 * tint.
 */
public class ImageLoader {
    /**
     * Replaces any earlier tint on this drawable instance, wherever that instance is drawn.
     */
    public static void tint(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    /**
     * setColorFilter(int) uses SRC_ATOP, so the colour covers the opaque pixels and leaves the
     * transparent ones clear.
     */
    public static void tint(ImageView image, int color) {
        image.setColorFilter(color);
    }

    public static void tintDrawable(Drawable drawable, int color) { tint(drawable, color); }
    public static void setTint(Drawable drawable, int color) { tint(drawable, color); }
    public static void setTint(ImageView image, int color) { tint(image, color); }
    public static void setDrawableTint(Drawable drawable, int color) { tint(drawable, color); }
    public static void applyTint(Drawable drawable, int color) { tint(drawable, color); }
    public static void setImageTint(Drawable drawable, int color) { tint(drawable, color); }
    public static void setImageTint(ImageView image, int color) { tint(image, color); }
    public static void setTitleTint(Drawable drawable, int color) { tint(drawable, color); }
    public static void display(Drawable drawable, int color) { tint(drawable, color); }
    public static void tintImage(ImageView image, int color) { tint(image, color); }
    public static void load(ImageView image, int color) { tint(image, color); }
    public static void loadImage(ImageView image, int color) { tint(image, color); }
}
