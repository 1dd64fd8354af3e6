/*
 * Shows a confirm dialog with the stored title and content, and routes its confirm and cancel
 * actions to whichever callbacks are registered. setTitle and setContent must run before show3,
 * because the text is read only when the dialog is built.
 */
package com.alrovan.ui;

import android.content.Context;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
public class ConfirmDialog extends PopupBase {
	private DialogCancelCallback cancelCallback;
	private DialogConfirmCallback confirmCallback;
	String 标题 = "";
	String 内容 = "";
	public ConfirmDialog(final Context context) {
		super(context);
	}

	public final void setTitle(final String title) {
		标题 = title;
	}

	public final void setContent(final String content) {
		内容 = content;
	}

	/**
	 * Each call builds a fresh dialog from the current 标题 and 内容 and stores it in popupView, so
	 * dismiss affects only the latest one.
	 */
	public final void show3() {
		popupView = popupBuilder
				.asConfirm(标题, 内容, new OnConfirmListener() {
					@Override
					public void onConfirm() {
						dispatchConfirm();
					}
				}, new OnCancelListener() {
					@Override
					public void onCancel() {
						dispatchCancel();
					}
				})
				.show();
	}

	public final void setConfirmCallback(final DialogConfirmCallback callback) {
		confirmCallback = callback;
	}

	/**
	 * Ignored when no confirm callback is set; dispatchCancel does the same for cancel.
	 */
	public final void dispatchConfirm() {
		if (confirmCallback != null) {
			confirmCallback.dispatch();
		}
	}

	public final void setCancelCallback(final DialogCancelCallback callback) {
		cancelCallback = callback;
	}

	public final void dispatchCancel() {
		if (cancelCallback != null) {
			cancelCallback.dispatch();
		}
	}

	public interface DialogConfirmCallback {
		void dispatch();
	}

	public interface DialogCancelCallback {
		void dispatch();
	}
}
