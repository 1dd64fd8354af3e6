// Stand-in for XPopup's XPopup.Builder (library not served here): collects popup options into a
// PopupInfo and creates the attach-list, bottom-list, confirm and loading popups with them.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder hasBlurBg(boolean value) {
            popupInfo.hasBlurBg = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder isClickThrough(boolean value) {
            popupInfo.isClickThrough = value;
            return this;
        }

        public Builder positionByWindowCenter(boolean value) {
            popupInfo.positionByWindowCenter = value;
            return this;
        }

        public Builder isCenterHorizontal(boolean value) {
            popupInfo.isCenterHorizontal = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            popupInfo.isDarkTheme = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            popupInfo.autoDismiss = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Records where the view is pressed, for attach popups that have no atView. */
        public Builder watchView(View view) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        popupInfo.touchPoint = new PointF(event.getRawX(), event.getRawY());
                    }
                    return false;
                }
            });
            return this;
        }

        public BasePopupView asAttachList(String[] data, int[] icons, OnSelectListener listener) {
            return withInfo(new ListPopupView(context, false, null, data, icons, -1, listener));
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, int[] icons,
                int checkedPosition, OnSelectListener listener) {
            return withInfo(new ListPopupView(context, true, title, data, icons, checkedPosition, listener));
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content,
                OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            return withInfo(new ConfirmPopupView(context, title, content, confirmListener, cancelListener));
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return withInfo(new LoadingPopupView(context, title));
        }

        private <T extends BasePopupView> T withInfo(T popup) {
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}
