/*
 * Wraps an Android ImageView in a ViewComponent and forwards image sources (resource id, file
 * path, bytes, drawable, bitmap), scale type and bounds adjustment to it. A URL load creates an
 * HttpClient and fetches bytes inside a task given to AppExecutor.launch. It then gives
 * AppExecutor.back a task that shows them through setImageBytes. Many members are aliases that
 * forward to another.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import app.util.text.AppExecutor;
public class ImageDisplayView extends ViewComponent<ImageView, ImageDisplayView> {

    public ImageDisplayView(Context context) {
        super(context);
    }

    @Override
    public ImageView onCreateView(Context context) {
        return new ImageView(context);
    }

    @Override
    public ImageView getView() {
        // The cast assumes the inherited view field holds an ImageView, which onCreateView
        // supplies.
        return (ImageView) view;
    }

    public final void setImageResId(int resId) {
        getView().setImageResource(resId);
    }

    public final void setImagePath(String path) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the view is
        // then given that null bitmap.
        getView().setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public final void setImageBytes(final byte[] bytes) {
        // Decodes the whole array from offset 0 to bytes.length, so bytes must not be null.
        getView().setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public final void setImageDrawable2(Drawable drawable) {
        getView().setImageDrawable(drawable);
    }

    public final void setImageBitmap2(Bitmap bitmap) {
        getView().setImageBitmap(bitmap);
    }

    // Maps an index to a scale type; other indices are ignored.
    public final void setScaleTypeIndex(int index) {
        // Index order differs from the field order in ScaleTypes: for example 0 gives FIT_XY, 5
        // gives MATRIX and 6 gives CENTER_CROP.
        switch (index) {
            case 0:
                setScaleType2(ScaleTypes.SCALE_FIT_XY);
                break;
            case 1:
                setScaleType2(ScaleTypes.SCALE_CENTER);
                break;
            case 2:
                setScaleType2(ScaleTypes.SCALE_FIT_START);
                break;
            case 3:
                setScaleType2(ScaleTypes.SCALE_FIT_CENTER);
                break;
            case 4:
                setScaleType2(ScaleTypes.SCALE_FIT_END);
                break;
            case 5:
                setScaleType2(ScaleTypes.SCALE_MATRIX);
                break;
            case 6:
                setScaleType2(ScaleTypes.SCALE_CENTER_CROP);
                break;
            case 7:
                setScaleType2(ScaleTypes.SCALE_CENTER_INSIDE);
                break;
            default:
                break;
        }
    }

    public final void setScaleType2(ImageView.ScaleType type) {
        getView().setScaleType(type);
    }

    public final void setAdjustViewBounds2(boolean value) {
        getView().setAdjustViewBounds(value);
    }

    public final void loadImageAsync(final String url) {
        // loadImage already hands its request to AppExecutor.launch, so this path wraps that
        // launch in one more launched task.
        AppExecutor.launch(new Runnable() {
            @Override
            public void run() {
                loadImage(url);
            }
        });
    }

    public final void loadImage(final String url) {
        // A new HttpClient is made on each call and captured by the task below.
        final HttpClient finalHc = new HttpClient();
        AppExecutor.launch(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = finalHc.requestBytes(url, null, 6000, "UTF-8");
                // The fetched bytes go to a separate task given to AppExecutor.back, and that task
                // calls setImageBytes with them.
                AppExecutor.back(new Runnable() {
                    @Override
                    public void run() {
                        setImageBytes(bytes);
                    }
                });

            }
        });
    }

    public final Drawable getImageDrawable() {
        return getView().getDrawable();
    }

    /**
     * This getter and the getters and setters after it only forward to another member and add no
     * behavior.
     */
    public final Drawable getDrawable() {
        return getImageDrawable();
    }

    public final ImageView getImage() {
        return getView();
    }

    public final ImageView getImageView() {
        return getView();
    }

    public final ImageView getNativeView() {
        return getView();
    }

    public final void loadAsync(String url) {
        loadImageAsync(url);
    }

    /**
     * Uses the same index mapping, so values outside 0 to 7 leave the scale type unchanged.
     */
    public final void setScaleType(int index) {
        setScaleTypeIndex(index);
    }

    public final void scaleType(int index) {
        setScaleTypeIndex(index);
    }
}
