/*
 * Shows an attached list popup anchored to a view component. attachView sets the anchor, then
 * show2 builds the list from 列表项目 and 列表图标. 列表图标 starts empty and has no setter here. Each tap is
 * forwarded through dispatchItemSelect to the registered ItemSelectCallback.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.ui.list.ViewComponent;
public class AttachListPopup extends PopupBase {
	private ItemSelectCallback itemSelectCallback;
	View anchorView;
	int[] 列表图标 = {};
	String[] 列表项目 = {};
	public AttachListPopup(final Context context) {
		super(context);
	}

	public final void setItems(final String[] items) {
		列表项目 = items;
	}

	/**
	 * Sets both the position anchor and the watched view on the shared popupBuilder, so they also
	 * apply to every later show2 call.
	 */
	public final void attachView(final ViewComponent view) {
		anchorView = view.getView();
		popupBuilder.atView(anchorView);
		popupBuilder.watchView(anchorView);
	}

	public final void show2() {
		// Without a prior attachView the anchor is null, so show2 returns, no popup appears and
		// popupView keeps its previous value.
		if (anchorView == null) {
			return;
		}
		popupView = popupBuilder
				.asAttachList(列表项目, 列表图标, new OnSelectListener() {
					@Override
					public void onSelect(final int position, final String text) {
						dispatchItemSelect(position, text);
					}
				})
				.show();
	}

	public final void setItemSelectCallback(final ItemSelectCallback callback) {
		itemSelectCallback = callback;
	}

	/**
	 * A selection made before setItemSelectCallback is dropped, because nothing is registered to
	 * receive it.
	 */
	public final void dispatchItemSelect(final int 位置, final String 项目) {
		if (itemSelectCallback != null) {
			itemSelectCallback.dispatch(位置, 项目);
		}
	}

	public interface ItemSelectCallback {
		void dispatch(final int 位置, final String 项目);
	}
}
