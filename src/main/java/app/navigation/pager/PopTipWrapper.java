/*
 * Wraps a DialogX PopTip with chainable setters and optional callbacks for show, dismiss and a
 * button click. The constructor builds the tip and registers the lifecycle listener. The button
 * listener is added only by setButton2. Dispatch methods read their callback field at event time,
 * and return false or do nothing when it is unset. showConditionally picks between the normal show
 * and a show with auto-dismiss turned off.
 */
package app.navigation.pager;

import android.view.View;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.IOSStyle;
import com.kongzue.dialogx.style.KongzueStyle;
import com.kongzue.dialogx.style.MIUIStyle;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogxmaterialyou.style.MaterialYouStyle;
public class PopTipWrapper {

    public PopTipWrapper() {

        dialog = PopTip.build();

        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<PopTip>() {
            @Override
            public void onShow(PopTip popTip) {
                dispatchShow();
            }

            @Override
            public void onDismiss(PopTip popTip) {
                dispatchDismiss();
            }
        });

    }

    PopTip dialog = null;

    public PopTip getDX() {
        return dialog;
    }

    /**
     * Uses the same id mapping as the alert wrapper: 0 is Material, 1 Material You, 2 Kongzue, 3
     * iOS and 4 MIUI through StyleIds. Any other id changes nothing.
     */
    public final PopTipWrapper setStyle3(int style) {
        switch (style) {
            case 0: {
                getDX().setStyle(new MaterialStyle());
                break;
            }

            case 1: {
                getDX().setStyle(new MaterialYouStyle());
                break;
            }

            case 2: {
                getDX().setStyle(new KongzueStyle());
                break;
            }

            case StyleIds.STYLE_IOS: {
                getDX().setStyle(new IOSStyle());
                break;
            }

            case StyleIds.STYLE_MIUI: {
                getDX().setStyle(new MIUIStyle());
                break;
            }

            default:break;
        }

        return this;
    }

    /**
     * Takes a DialogX theme, such as one of the DialogThemes constants.
     */
    public final PopTipWrapper setTheme2(DialogX.THEME theme) {
        getDX().setTheme(theme);

        return this;
    }

    public final PopTipWrapper setMessage3(String text) {
        getDX().setMessage(text);

        return this;
    }

    /**
     * Passes millis straight to autoDismiss, so 3000 asks for the tip to close about three seconds
     * after it shows.
     */
    public final PopTipWrapper setAutoDismiss(long millis) {
        getDX().autoDismiss(millis);

        return this;
    }

    public final PopTipWrapper setButton2(String text) {
        getDX().setButton(text, new OnDialogButtonClickListener<PopTip>() {
            @Override
            public boolean onClick(PopTip popTip, View v) {
                // The button callback is looked up at click time and gives false when unset.
                Boolean result  = dispatchButtonClick();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        });

        return this;
    }

    /**
     * Returns void, so it ends a setter chain.
     */
    public final void setMargin2(int start, int top, int end, int bottom) {
        getDX().setMargin(start, top, end, bottom);
    }

    public final PopTipWrapper show8() {
        getDX().show();

        return this;
    }

    /**
     * With true, the tip shows normally through show8. With false, it shows and then noAutoDismiss
     * is applied to the shown tip.
     */
    public final PopTipWrapper showConditionally(boolean autoDismiss) {
        if (autoDismiss) {

            show8();
        } else {

            getDX().show().noAutoDismiss();
        }

        return this;
    }

    /**
     * There is one callback per event. A later setter call replaces the earlier one, and null
     * restores the default.
     */
    public interface ButtonCallback {
        public boolean dispatch();
    }

    private ButtonCallback buttonCallback;

    public final void setButtonCallback(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    /**
     * Returns the button callback's result, or false when there is no callback.
     */
    public final boolean dispatchButtonClick() {
        boolean result = false;
        if (this.buttonCallback != null) {
            result = this.buttonCallback.dispatch();
        }

        return result;
    }

    public interface ShowCallback {
        public void dispatch();
    }

    private ShowCallback showCallback;

    public final void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    public final void dispatchShow() {
        if (this.showCallback != null) {
            this.showCallback.dispatch();
        }
    }

    public interface DismissCallback {
        public void dispatch();
    }

    private DismissCallback dismissCallback;

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public final void dispatchDismiss() {
        if (this.dismissCallback != null) {
            this.dismissCallback.dispatch();
        }
    }

}
