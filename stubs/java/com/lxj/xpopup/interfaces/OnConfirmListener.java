// Stand-in for XPopup's OnConfirmListener (library not served here): called when the confirm button of a confirm popup is pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
