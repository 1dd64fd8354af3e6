/*
 * Wraps a DialogX MessageDialog so callers configure it through chainable setters and react to its
 * events through single-slot callbacks. The constructor builds the dialog without showing it and
 * at once calls 监听器, which registers the lifecycle, back-press and mask-click listeners. The OK
 * and cancel listeners are attached only when setOkButton2 or setCancelButton2 is called. Every
 * listener forwards to a dispatch method that reads its callback field when the event fires, so
 * callbacks may be set before or after show6. An unset boolean callback makes the dispatch return
 * false, and an unset void callback does nothing.
 */
package app.navigation.pager;

import android.graphics.Color;
import android.view.View;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.IOSStyle;
import com.kongzue.dialogx.style.KongzueStyle;
import com.kongzue.dialogx.style.MIUIStyle;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogxmaterialyou.style.MaterialYouStyle;
import app.ui.list.LayoutScreen;
public class AlertDialog {

    /**
     * The one dialog this wrapper drives. Every setter reaches it through getDX, so one wrapper
     * maps to one MessageDialog for its whole life.
     */
    MessageDialog dialog = null;

    /**
     * Exposes the underlying MessageDialog for options that no wrapper method covers. Changes made
     * through it act on the same dialog the setters use.
     */
    public MessageDialog getDX() {
        return dialog;
    }

    public AlertDialog() {
        dialog = MessageDialog.build();

        // The listeners are attached here, before any show, so lifecycle, back and mask events
        // reach the callbacks from the first display.
        监听器();
    }

    public void 监听器() {
        // Show and dismiss go to dispatchShow and dispatchDismiss, which call the show or dismiss
        // callback if one is set.
        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
            @Override
            public void onShow(MessageDialog dialog) {
                dispatchShow();
            }

            @Override
            public void onDismiss(MessageDialog dialog) {
                dispatchDismiss();
            }
        });

        getDX().setOnBackPressedListener(new OnBackPressedListener<MessageDialog>() {
            @Override
            public boolean onBackPressed(MessageDialog dialog) {
                // The back press is answered by the back-pressed callback. With no callback set,
                // dispatchBackPressed yields false.
                Boolean result = dispatchBackPressed();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        });

        getDX().setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog dialog, View v) {
                // Mask clicks are answered the same way: the callback's result, or false when none
                // is set.
                boolean result = dispatchBackgroundMaskClick();

                return result;
            }
        });
    }

    /**
     * Maps an integer id to a DialogX style: 0 is Material, 1 Material You, 2 Kongzue, 3 iOS and 4
     * MIUI, the last two through StyleIds. Any other id, such as 7, falls to the default branch
     * and leaves the current style untouched. The wrapper is returned either way.
     */
    public final AlertDialog setStyle2(int style) {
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

    public final AlertDialog setTitle3(String programmaticTitle) {
        getDX().setTitle(programmaticTitle);

        return this;
    }

    public final AlertDialog setMessage2(String message) {
        getDX().setMessage(message);

        return this;
    }

    /**
     * The click listener asks dispatchOkButton at click time, so the OK callback may be set later.
     * A missing callback yields false.
     */
    public final AlertDialog setOkButton2(String programmaticString) {
        getDX().setOkButton(programmaticString, new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                Boolean result  = dispatchOkButton();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        });

        return this;
    }

    /**
     * Forwards the same way as the OK button, but through the cancel callback.
     */
    public final AlertDialog setCancelButton2(String programmaticString) {
        getDX().setCancelButton(programmaticString, new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                Boolean result  = dispatchCancelButton();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        });

        return this;
    }

    public final AlertDialog setCancelable3(boolean cancelable) {
        getDX().setCancelable(cancelable);

        return this;
    }

    /**
     * Returns void, so it must be the last call in a setter chain.
     */
    public final void setRadius2(int dpValue) {
        getDX().setRadius(dpValue);
    }

    public final AlertDialog setBackgroundColor3(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color. It
        // throws IllegalArgumentException for text it cannot parse, before the dialog is touched.
        getDX().setBackgroundColor(Color.parseColor(color));

        return this;
    }

    /**
     * 此方法用于设置中部View
     */
    public final AlertDialog setCustomView3(final LayoutScreen screen) {
        // Hands the screen's root view to DialogX as the content area. onBind is empty, so the
        // view is shown as the screen already built it and nothing is rebound on display.
        getDX().setCustomView(new OnBindView<MessageDialog>(screen.getRootLayout().getView()) {
            @Override
            public void onBind(MessageDialog dialog, View v) {

            }
        });

        return this;
    }

    /**
     * Returns the wrapper so a chain can end in show6 and still be kept for a later dismiss3 or
     * hideWithExitAnim2.
     */
    public final AlertDialog show6() {
        getDX().show();

        return this;
    }

    public final void hideWithExitAnim2() {
        getDX().hideWithExitAnim();
    }

    public final void dismiss3() {
        getDX().dismiss();
    }

    /**
     * Each callback type below has one slot. A later setter call replaces the earlier callback,
     * and passing null switches the event back to its default.
     */
    public interface OkButtonCallback {
        public boolean dispatch();
    }

    private OkButtonCallback okButtonCallback;

    public final void setOkButtonCallback(OkButtonCallback okButtonCallback) {
        this.okButtonCallback = okButtonCallback;
    }

    /**
     * Returns the OK callback's result, or false when no callback is set.
     */
    public final boolean dispatchOkButton() {
        boolean result = false;
        if (this.okButtonCallback != null) {
            result = this.okButtonCallback.dispatch();
        }

        return result;
    }

    public interface CancelButtonCallback {
        public boolean dispatch();
    }

    private CancelButtonCallback cancelButtonCallback;

    public final void setCancelButtonCallback(CancelButtonCallback cancelButtonCallback) {
        this.cancelButtonCallback = cancelButtonCallback;
    }

    public final boolean dispatchCancelButton() {
        boolean result = false;
        if (this.cancelButtonCallback != null) {
            result = this.cancelButtonCallback.dispatch();
        }

        return result;
    }

    public interface BackPressedCallback {
        public boolean dispatch();
    }

    private BackPressedCallback backPressedCallback;

    public final void setBackPressedCallback(BackPressedCallback backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    public final boolean dispatchBackPressed() {
        boolean result = false;
        if (this.backPressedCallback != null) {
            result = this.backPressedCallback.dispatch();
        }

        return result;
    }

    public interface BackgroundMaskClickCallback {
        public boolean dispatch();
    }

    private BackgroundMaskClickCallback backgroundMaskClickCallback;

    public final void setBackgroundMaskClickCallback(BackgroundMaskClickCallback backgroundMaskClickCallback) {
        this.backgroundMaskClickCallback = backgroundMaskClickCallback;
    }

    public final boolean dispatchBackgroundMaskClick() {
        boolean result = false;
        if (this.backgroundMaskClickCallback != null) {
            result = this.backgroundMaskClickCallback.dispatch();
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

    /**
     * Does nothing when no show callback is set. dispatchDismiss follows the same rule.
     */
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
