/*
 * Holds the shared state for list popups (title, items, icons and selected index) and routes a
 * picked position and text to one registered ListItemSelectCallback. Subclasses such as
 * BottomListPopup read these fields when they build their popup.
 */
package com.alrovan.ui;

import android.content.Context;
public class ListPopupBase extends PopupBase {
	private ListItemSelectCallback selectCallback;
	/**
	 * Starts at -1, outside any valid array index, and no setter in this class changes it.
	 */
	int 选中 = -1;
	String 标题 = "";
	int[] 图标 = {};
	String[] 项目 = {};
	public ListPopupBase(final Context context) {
		super(context);
	}

	public final void setTitle(final String title) {
		标题 = title;
	}

	public final void setItems(final String[] items) {
		项目 = items;
	}

	public final void setSelectCallback(final ListItemSelectCallback callback) {
		selectCallback = callback;
	}

	/**
	 * A pick made while no callback is registered is dropped.
	 */
	public final void dispatchSelect(final int 位置, final String 项目) {
		if (selectCallback != null) {
			selectCallback.dispatch(位置, 项目);
		}
	}

	public interface ListItemSelectCallback {
		void dispatch(final int 位置, final String 项目);
	}
}
