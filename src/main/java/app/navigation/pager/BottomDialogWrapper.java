/*
 * Wraps a DialogX BottomDialog and forwards its show, dismiss, back-press and mask-click events to
 * optional callbacks, all wired in the constructor. The configuration setters return the wrapper
 * for chaining, while dismiss2 ends a chain. Dispatch methods read the callback fields when the
 * event fires, so callbacks can be set after construction. An unset boolean callback gives false,
 * and an unset void callback does nothing.
 */
package app.navigation.pager;

import android.graphics.Color;
import android.view.View;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import app.ui.list.LayoutScreen;
public class BottomDialogWrapper {

    public BottomDialogWrapper() {
        // The result of the chained listener setters is what dialog holds, so getDX returns the
        // dialog as built here with its listeners attached.
        dialog = BottomDialog.build().setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
            @Override
            public void onShow(BottomDialog dialog) {
                dispatchShow();
            }

            @Override
            public void onDismiss(BottomDialog dialog) {
                dispatchDismiss();
            }
        }).setOnBackPressedListener(new OnBackPressedListener<BottomDialog>() {
            @Override
            public boolean onBackPressed(BottomDialog dialog) {
                // Back presses and mask clicks are answered by the matching callback, or false
                // when none is set.
                boolean result = dispatchBackPressed();

                return result;
            }
        }).setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                boolean result = dispatchBackgroundMaskClick();

                return result;
            }
        });
    }

    /**
     * This field is declared after the constructor, but Java runs its initializer before the
     * constructor body. The null here therefore never overwrites the built dialog.
     */
    BottomDialog dialog = null;

    public BottomDialog getDX() {
        return dialog;
    }

    public final BottomDialogWrapper setCancelable2(boolean cancelable) {
        getDX().setCancelable(cancelable);

        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, such as "FF0000"
     * without its leading '#'.
     */
    public final BottomDialogWrapper setBackgroundColor2(String color) {
        getDX().setBackgroundColor(Color.parseColor(color));

        return this;
    }

    /**
     * 此方法用于设置中部View
     */
    public final BottomDialogWrapper setCustomView2(final LayoutScreen screen) {
        // The screen's root view becomes the dialog's content as it is. The empty onBind does no
        // binding on each show.
        getDX().setCustomView(new OnBindView<BottomDialog>(screen.getRootLayout().getView()) {
            @Override
            public void onBind(BottomDialog dialog, View v) {

            }
        });

        return this;
    }

    /**
     * Returns the wrapper so it can be kept for a later dismiss2.
     */
    public final BottomDialogWrapper show5() {
        getDX().show();

        return this;
    }

    public final void dismiss2() {
        getDX().dismiss();
    }

    /**
     * There is one callback per event. Setting it again replaces the previous one, and null
     * restores the default result.
     */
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
