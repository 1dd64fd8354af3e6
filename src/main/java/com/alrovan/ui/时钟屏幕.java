/*
 * Shows a full-screen clock page. onInit builds one container that fills the screen, centres its
 * content and holds a single ClockPage. onEnter styles the system bars to match that container
 * and, on festival days, greys out the whole view.
 */
package com.alrovan.ui;

import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.LinearContainer;
public class 时钟屏幕 extends BaseActivity {
	public LinearContainer container;
	public ClockPage clockPage;

	@Override
	public void onInit() {
		setLayout(container = new LinearContainer(this));
		clockPage = new ClockPage(this);
		container.setWidth(-1);
		container.setHeight(-1);
		container.setContentGravity(17);
		// This is the same colour value passed to setStatusBarColor in onEnter, so the bar and the
		// page read as one surface.
		container.setBackgroundColor4(-16777216);
		container.addComponent(clockPage);
		clockPage.setWidth(-1);
		clockPage.setHeight(-1);
	}

	@Override
	public void onEnter() {
		ActivityNavigator.setStatusBarStyle(this, 1);
		ActivityNavigator.setTitleBarVisible(this, false);
		ActivityNavigator.setStatusBarTransparent(this, true);
		ActivityNavigator.setStatusBarColor(this, -16777216);
		ActivityNavigator.setLightStatusBar(this, false);
		if (ThemeHelper.isFestivalDay()) {
			GrayscaleHelper.applyGrayscale(getRootView());
		}
	}
}
