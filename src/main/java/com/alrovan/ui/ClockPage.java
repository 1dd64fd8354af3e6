/*
 * Wraps an OclockView as a ViewComponent: onCreateView builds it, and getView returns the
 * inherited view cast to that type.
 */
package com.alrovan.ui;

import android.content.Context;
import com.chaos.chaoscompass.OclockView;
import app.ui.list.ViewComponent;
public class ClockPage extends ViewComponent{

	public ClockPage(Context context) {
		super(context);
	}
	@Override
	public OclockView onCreateView(Context ctx) {
		return new OclockView(ctx);
	}

	@Override
	public OclockView getView() {
		return (OclockView)view;
	}
}
