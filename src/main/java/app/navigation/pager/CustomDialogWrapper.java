/*
 * Wraps a DialogX CustomDialog that shows a screen's root view and forwards its events to optional
 * callbacks. Unlike the other wrappers, the constructor only builds the dialog. The show, dismiss,
 * back-press and mask-click listeners are attached only when 监听器 is called, so callbacks set
 * without that call are never invoked. 监听器 should run before show7 so the first display's events
 * arrive. Callbacks may be set any time before the events fire.
 */
package app.navigation.pager;

import android.view.View;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import app.ui.list.LayoutScreen;
public class CustomDialogWrapper {

    View view;

    public CustomDialogWrapper() {

        dialog = CustomDialog.build();
    }

    /**
     * Assigned by the constructor, whose body runs after this null initializer.
     */
    CustomDialog dialog = null;
    int quality = 0;

    public CustomDialog getDX() {
        return dialog;
    }

    /**
     * Registers all four listeners on the dialog in one chain. Each forwards to the matching
     * dispatch method, which reads its callback field when the event fires.
     */
    public void 监听器() {
        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onShow(CustomDialog dialog) {
                dispatchShow();
            }

            @Override
            public void onDismiss(CustomDialog dialog) {
                dispatchDismiss();
            }
        }).setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {
            @Override
            public boolean onBackPressed(CustomDialog dialog) {
                // A back press returns the back-pressed callback's result, or false when none is
                // set. Mask clicks below follow the same rule.
                Boolean result = dispatchBackPressed();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        }).setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<CustomDialog>() {
            @Override
            public boolean onClick(CustomDialog dialog, View v) {
                boolean result = dispatchBackgroundMaskClick();

                return result;
            }
        });
    }

    /**
     * 此方法用于设置中部View
     */
    public final CustomDialogWrapper setCustomView4(final LayoutScreen screen) {
        // The root view is handed over unchanged, and the empty onBind adds no binding when the
        // dialog is shown.
        getDX().setCustomView(new OnBindView<CustomDialog>(screen.getRootLayout().getView()) {
            @Override
            public void onBind(CustomDialog dialog, final View v) {

            }
        });

        return this;
    }

    /**
     * Returns the wrapper so it can be kept for dismiss4.
     */
    public final CustomDialogWrapper show7() {
        getDX().show();

        return this;
    }

    public final void dismiss4(){
        getDX().dismiss();
    }

    /**
     * Each event has a single callback slot. Setting it again replaces the callback, and null
     * restores the default of no action or false.
     */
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

}
