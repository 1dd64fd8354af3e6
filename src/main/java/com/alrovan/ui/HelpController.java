package com.alrovan.ui;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.FullScreenPopupView;
import app.ui.list.LayoutScreen;
/**
 * Full-screen popup that hosts the root view of a LayoutScreen.
 */
public class HelpController extends PopupBase {
	View content;

	public HelpController(final Context context) {
		super(context);
	}

	// 只能 LayoutScreen 对象
	public final void setContent(LayoutScreen baseView) {
		// Keeps the LayoutScreen's root view, which is later added directly into the popup container.
		content = baseView.getLayout().getView();
	}

	public final void show() {
		popupBuilder.isDestroyOnDismiss(false);
		popupView = new CustomFullScreenPopup(getContext());
		// Set on the popup's own PopupInfo because the constructor replaces it, so builder
		// settings do not apply here.
		popupView.popupInfo.isDestroyOnDismiss = true;
		popupView.show();
	}

	public class CustomFullScreenPopup extends FullScreenPopupView {
		public CustomFullScreenPopup(final Context context) {
			super(context);
			// A fresh PopupInfo discards any options set through PopupBase's builder.
			popupInfo = new PopupInfo();
		}

		@Override
		protected void addInnerContent() {
			contentView = HelpController.this.content;
			// A view can have only one parent, so this content must not already be attached
			// elsewhere.
			fullPopupContainer.addView(HelpController.this.content);
		}
	}
}
