/*
 * Supplies a CoordinatorLayout as the container's view and adjusts how it and its children fit
 * system windows and the status bar.
 */
package app.navigation.pager;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.ui.list.ViewComponent;
import app.ui.list.ComponentContainer;
public class CoordinatorWrapper extends ComponentContainer {

	public CoordinatorWrapper(Context ctx) {
		super(ctx);
	}

	@Override
	public CoordinatorLayout onCreateView(Context ctx) {
		CoordinatorLayout nV = new CoordinatorLayout(ctx);
		// Starts out fitting system windows, and setContentFitsSystemWindows can turn this off
		// later.
		nV.setFitsSystemWindows(true);
		return nV;
	}

	@Override
	public CoordinatorLayout getView() {
		return (CoordinatorLayout) view;
	}

	/**
	 * set status bar transparent
	 */
	public final void setStatusBarTransparent() {
		// setStatusBarColor needs API 21+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View nV = getActivity().getWindow().getDecorView();
			// OR keeps the existing flags, and the two layout flags let content draw behind the
			// status bar with stable insets.
			nV.setSystemUiVisibility(nV.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public final void setContentFitsSystemWindows(boolean fit) {
		getView().setFitsSystemWindows(fit);
	}

	public final void setChildFitsSystemWindows(ViewComponent child, boolean fit) {
		// Changes the child's view directly, so both the child and its view must be non-null.
		child.getView().setFitsSystemWindows(fit);
	}

}
