/*
 * Wraps a PhotoView as a ViewComponent and forwards zoom, image and scale-type calls to it.
 * onCreateView builds the view, and getView reads it back by casting the inherited view field, so
 * every forwarding method depends on that field holding the PhotoView. Images can come from
 * resources, drawables, raw bytes or a URL. The URL path fetches bytes inside a task given to
 * AppExecutor.launch, then passes them to setImageBytes through AppExecutor.back.
 */
package app.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.github.chrisbanes.photoview.PhotoView;
import app.ui.list.ViewComponent;
import app.ui.list.ScaleTypes;
import app.ui.list.HttpClient;
import app.util.text.AppExecutor;
public class PhotoLayout extends ViewComponent {
	public PhotoLayout(Context cxt) {
		super(cxt);
	}

	@Override
	public PhotoView onCreateView(Context cxt) {
		return new PhotoView(cxt);
	}

	public @Override PhotoView getView() {
		return (PhotoView) view;
	}

	public final void setZoomable(final boolean z) {
		getView().setZoomable(z);
	}

	public final boolean isZoomable() {

		return getView().isZoomable();
	}

	public final void setImageResource (int res) {
		getView().setImageResource(res);
	}

	public final void setImageDrawable (Drawable drawable) {
		getView().setImageDrawable(drawable);
	}

	/**
	 * Maps 0 to 7 onto the ScaleTypes constants in this order: fit-xy, center, fit-start,
	 * fit-center, fit-end, matrix, center-crop, center-inside. Any other index leaves the scale
	 * type unchanged, so 5 selects matrix and 9 does nothing.
	 */
	public final void setScaleTypeByIndex(int i) {
		switch (i) {
			case 0:
				setScaleType3(ScaleTypes.SCALE_FIT_XY);
				break;
			case 1:
				setScaleType3(ScaleTypes.SCALE_CENTER);
				break;
			case 2:
				setScaleType3(ScaleTypes.SCALE_FIT_START);
				break;
			case 3:
				setScaleType3(ScaleTypes.SCALE_FIT_CENTER);
				break;
			case 4:
				setScaleType3(ScaleTypes.SCALE_FIT_END);
				break;
			case 5:
				setScaleType3(ScaleTypes.SCALE_MATRIX);
				break;
			case 6:
				setScaleType3(ScaleTypes.SCALE_CENTER_CROP);
				break;
			case 7:
				setScaleType3(ScaleTypes.SCALE_CENTER_INSIDE);
				break;

			default:
				break;
		}
	}

	public final void setScaleType3(ImageView.ScaleType type) {
		getView().setScaleType(type);
	}

	public final ImageView.ScaleType getScaleType2() {
		return getView().getScaleType();
	}

	/**
	 * Hands loadUrl to AppExecutor.launch, and loadUrl launches its own task in turn, so the fetch
	 * runs two launches deep.
	 */
	public final void loadUrlAsync(final String it) {
		AppExecutor.launch(new Runnable() {
			@Override
			public void run() {
				loadUrl(it);
			}

		});
	}

	public final void loadUrl(final String it) {
		final HttpClient http = new HttpClient();
		AppExecutor.launch(new Runnable() {
			@Override
			public void run() {
				final byte[] b = http.loadUrl(it, null, 6000, "UTF-8");
				// The bitmap is set from a runnable given to AppExecutor.back, not from inside the
				// fetching task.
				AppExecutor.back(new Runnable() {
					@Override
					public void run() {
						setImageBytes(b);
					}

				});
			}

		});
	}

	public final void setImageBytes(final byte[] b) {
		// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which clears the
		// image; a null array throws at b.length.
		getView().setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
	}

}
