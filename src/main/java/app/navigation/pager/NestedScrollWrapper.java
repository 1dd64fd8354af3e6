/*
 * Builds a NestedScrollView that forwards each scroll change to an optional listener and keeps its
 * children from taking focus for about a second after creation.
 */
package app.navigation.pager;

import android.content.Context;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import app.ui.list.ComponentContainer;
public class NestedScrollWrapper extends ComponentContainer {

	public NestedScrollWrapper(Context ctx) {
		super(ctx);
	}

	@Override
	public NestedScrollView onCreateView(Context ctx) {
		final NestedScrollView newView = new NestedScrollView(ctx);
		// The arguments arrive as new x, new y, old x and old y.
		newView.setOnScrollChangeListener((NestedScrollView nestedScrollView, int fx, int fy, int ox, int oy) -> {
			dispatchScroll(fx, fy, ox, oy);
		});
		// block descendant focus for the first second
		newView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Waits on a separate thread, then posts back so that focusability changes on the view's
		// UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupted sleep is ignored, so focus is unblocked early rather than
					// never.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				newView.post(() -> newView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS));
			}
		
		}).start();
		return newView;
	}

	@Override
	public NestedScrollView getView() {
		return (NestedScrollView) view;
	}

	/**
	 * fillViewport
	 */
	public final void setFillViewport2(boolean fillViewport) {
		getView().setFillViewport(fillViewport);
	}

	/**
	 * smooth scroll
	 */
	public final void setSmoothScrolling(boolean smooth) {
		getView().setSmoothScrollingEnabled(smooth);
	}

	
	/**
	 * event ScrollListener
	 */
	public final void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	private ScrollListener scrollListener;

	/**
	 * Does nothing until setScrollListener supplies a listener.
	 */
	public final void dispatchScroll(int fx, int fy, int ox, int oy) {
		if (scrollListener != null) {
			scrollListener.dispatch(fx, fy, ox, oy);
		}
	}

	public interface ScrollListener {
		void dispatch(int fx, int fy, int ox, int oy);
	}

}
