/*
 * Shows a bottom list popup from the title, items, icons and selected index held in ListPopupBase,
 * passing each pick to dispatchSelect.
 */
package com.alrovan.ui;

import android.content.Context;
import com.lxj.xpopup.interfaces.OnSelectListener;
public class BottomListPopup extends ListPopupBase {
	boolean 拖拽 = true;

	public BottomListPopup(final Context context) {
		super(context);
	}

	/**
	 * Each call replaces popupView, so dismiss closes the newest popup.
	 */
	public final void show4() {
		popupView = popupBuilder
				.asBottomList(标题, 项目, 图标, 选中, new OnSelectListener() {
					@Override
					public void onSelect(final int position, final String text) {
						dispatchSelect(position, text);
					}
				})
				.show();
	}
}
