/*
 * Shows a loading popup with the given text and can switch its style afterwards. setLoadingStyle
 * has to follow showLoading: before that, popupView is null and the call returns with no effect.
 */
package com.alrovan.ui;

import android.content.Context;
import com.lxj.xpopup.impl.LoadingPopupView;
public class LoadingDialogView extends PopupBase {
	public LoadingDialogView(final Context context) {
		super(context);
	}

	// popupView 的类型是LoadingPopupView
	public final void setLoadingStyle(boolean 开启) {
		if (popupView == null) {
			return;
		}
		if (开启) {
			// The cast holds while popupView is the one showLoading created.
			popupView = ((LoadingPopupView) popupView).setStyle(LoadingPopupView.Style.ProgressBar);
		} else {
			popupView = ((LoadingPopupView) popupView).setStyle(LoadingPopupView.Style.Spinner);
		}
	}

	public final void showLoading(String 内容) {
		popupView = popupBuilder.asLoading(内容).show();
	}
}
