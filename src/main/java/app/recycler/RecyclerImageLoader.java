package app.recycler;

import android.graphics.drawable.Drawable;
import app.ui.list.ImageDisplayView;

/**
 * Puts an image into a list item's image view: a URL loads in the background, a drawable is set
 * at once. The placeholder shows while a URL loads (without one the view keeps its image until
 * then); the error image stands in for a missing drawable.
 */
public class RecyclerImageLoader {
    /**
     * The placeholder goes in before the load starts, so a recycled item stops showing its
     * previous image while this URL loads.
     */
    public static void load(ImageDisplayView target, String url, Drawable placeholder, Drawable error) {
        if (placeholder != null) target.setImageDrawable2(placeholder);
        target.loadImageAsync(url);
    }

    public static void load(ImageDisplayView target, Drawable image, Drawable placeholder, Drawable error) {
        // A null image shows the error drawable instead.
        target.setImageDrawable2(image != null ? image : error);
    }

    /**
     * Other names for the URL load; bind takes a drawable.
     */
    public static void loadImage(ImageDisplayView target, String url, Drawable placeholder, Drawable error) { load(target, url, placeholder, error); }
    public static void loadUrl(ImageDisplayView target, String url, Drawable placeholder, Drawable error) { load(target, url, placeholder, error); }
    public static void bindImage(ImageDisplayView target, String url, Drawable placeholder, Drawable error) { load(target, url, placeholder, error); }
    public static void bind(ImageDisplayView target, Drawable image, Drawable placeholder, Drawable error) { load(target, image, placeholder, error); }
}
