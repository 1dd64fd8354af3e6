// Stand-in for XPopup's OnCancelListener (library not served here): called when the cancel button of a confirm popup is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
