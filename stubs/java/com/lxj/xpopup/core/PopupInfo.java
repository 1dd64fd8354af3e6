// Stand-in for XPopup's PopupInfo (library not served here): the options a popup is shown with, as
// set through XPopup.Builder.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

public class PopupInfo {
    public boolean hasShadowBg = true;
    /** No blur is available here; a blurred background is shown as the dimmed one. */
    public boolean hasBlurBg;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Touches outside the popup reach the views under it. */
    public boolean isClickThrough;
    /** Attach popups open below an anchor in the upper half of the window, above one in the lower half. */
    public boolean positionByWindowCenter;
    /** Attach popups are centred horizontally on the anchor. */
    public boolean isCenterHorizontal;
    /** Bottom popups can be dragged down by their header to dismiss them. */
    public boolean enableDrag = true;
    public boolean isDarkTheme;
    /** Choosing an item or pressing a button dismisses the popup. */
    public boolean autoDismiss = true;
    /** Dismissing drops the popup's content; showing it again builds the content anew. */
    public boolean isDestroyOnDismiss;
    /** The view an attach popup opens next to. */
    public View atView;
    /** Screen position of the last press on the watched view; used by attach popups without atView. */
    public PointF touchPoint;

    public PopupInfo() {
    }
}
