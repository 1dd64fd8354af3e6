/*
 * Wraps an XPopup builder created per instance, plus the last popup shown. Every setter here only
 * configures popupBuilder, so it must be called before a subclass's show method builds popupView.
 * dismiss then closes that latest popup if there is one.
 */
package com.alrovan.ui;

import android.content.Context;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import app.ui.list.ContextHolder;
/**
 * 各种弹窗样式的基础类
 */
public class PopupBase extends ContextHolder {
	/**
	 * Replaced each time a subclass shows a popup, so only the most recent popup can be dismissed
	 * through this class.
	 */
	BasePopupView popupView; 
	XPopup.Builder popupBuilder;

	public PopupBase(final Context context) {
		super(context);
		// The builder is created once and reused, so options set on it carry over to every later
		// popup from this instance.
		popupBuilder = new XPopup.Builder(context);
	}

	public final void dismiss() {
		// Does nothing until a popup has been shown at least once.
		if (popupView != null) {
			popupView.dismiss();
		}
	}

	public final void setHasShadowBg(final boolean 开启) {
		popupBuilder.hasShadowBg(开启);
	}

	public final void setHasBlurBg(final boolean 开启) {
		popupBuilder.hasBlurBg(开启);
	}

	public final void setDismissOnBackPressed(final boolean 设为) {
		popupBuilder.dismissOnBackPressed(设为);
	}

	public final void setDismissOnTouchOutside(final boolean 设为) {
		popupBuilder.dismissOnTouchOutside(设为);
	}

	public final void setClickThrough(final boolean 开启) {
		popupBuilder.isClickThrough(开启);
	}

	public final void setPositionByWindowCenter(final boolean 开启) {
		popupBuilder.positionByWindowCenter(开启);
	}

	public final void setCenterHorizontal(final boolean 开启) {
		popupBuilder.isCenterHorizontal(开启);
	}

	public final void setEnableDrag(final boolean 开启) {
		popupBuilder.enableDrag(开启);
	}

	public final void setDarkTheme(final boolean 开启) {
		popupBuilder.isDarkTheme(开启);
	}

	public final void setAutoDismiss(final boolean 开启) {
		popupBuilder.autoDismiss(开启);
	}
}
