// Stand-in for XPopup's OnSelectListener (library not served here): called when an item of a list popup is chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
