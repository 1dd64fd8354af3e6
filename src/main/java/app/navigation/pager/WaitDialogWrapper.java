/*
 * Wraps a DialogX WaitDialog and keeps a static reference to the last dialog handed to its
 * constructor. This lets a new message update a dialog that is already showing instead of opening
 * another. showMessage reuses that shared dialog when isShow reports it visible, and otherwise
 * shows a new one. It then sets the warning tip type and wraps the dialog, which makes it the
 * shared dialog.
 */
package app.navigation.pager;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
public class WaitDialogWrapper {

    public static final int TIP_TYPE_WARNING = 2;

    public WaitDialogWrapper() {
        this(null);
    }

    /**
     * Set only by the one-argument constructor with a non-null dialog. The no-argument constructor
     * leaves it unchanged.
     */
    static WaitDialog sharedDialog = null;
    static String wb = "";

    public WaitDialogWrapper(WaitDialog dialog) {
        if (dialog != null) {
            sharedDialog = dialog;

            this.dialog = dialog;
        } else {
            this.dialog = WaitDialog.build();
        }

        this.dialog.setOnBackPressedListener(new OnBackPressedListener<WaitDialog>() {
            @Override
            public boolean onBackPressed(WaitDialog dialog) {
                Boolean result = dispatchBackPressed();

                if (result == null) {
                    result = false;
                }
                return result;
            }
        });
    }

    /**
     * Returns false when no dialog has been shared yet.
     */
    public static boolean isShow() {
        boolean result = false;

        if (sharedDialog != null) {
            result = sharedDialog.isShow();
        }

        return result;
    }

    WaitDialog dialog = null;

    public WaitDialog getDX() {
        return dialog;
    }

    /**
     * Swaps only this wrapper's dialog. sharedDialog and the back listener registered in the
     * constructor stay as they were.
     */
    public WaitDialogWrapper setDX(WaitDialog dialog) {
        this.dialog = dialog;

        return this;
    }

    /**
     * Maps 0 to NONE, 1 to SUCCESS, 2 to WARNING and 3 to ERROR. Any other id, such as 9, gives
     * NONE.
     */
    public static WaitDialog.TYPE getType(int styleId) {
        WaitDialog.TYPE theType = WaitDialog.TYPE.NONE;

        switch (styleId) {
            case 0: {
                theType = WaitDialog.TYPE.NONE;
                break;
            }

            case 1: {
                theType = WaitDialog.TYPE.SUCCESS;
                break;
            }

            case 2: {
                theType = WaitDialog.TYPE.WARNING;
                break;
            }

            case 3: {
                theType = WaitDialog.TYPE.ERROR;
                break;
            }

            default:break;
        }

        return theType;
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

    // Reuses the shared dialog while it is showing, otherwise opens a new one
    public static final WaitDialogWrapper showMessage(String message) {

        WaitDialog dialog = null;
        if (isShow()) {
            dialog = sharedDialog.setMessageContent(message);
        } else {
            dialog = WaitDialog.show(message);
        }

        // TIP_TYPE_WARNING is 2, so getType yields WARNING. The constructor then stores the dialog
        // as sharedDialog.
        return new WaitDialogWrapper(dialog
                .setTipType(getType(TIP_TYPE_WARNING))
        );
    }

}
