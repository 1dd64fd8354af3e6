// Stand-in for XPopup's BasePopupView (library not served here): a popup is a full-screen overlay
// added on top of the Activity's content view by show() and removed by dismiss(). Touches that no
// popup content takes are "outside" (dismiss, or pass through); Back dismisses. Subclasses build
// their content in addInnerContent(), once per show after creation or destruction.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    protected static final int ACCENT_COLOR = 0xFF2196F3;
    private static final int SHADOW_COLOR = 0x80000000;

    public PopupInfo popupInfo;
    private boolean contentAdded;

    public BasePopupView(Context context) {
        super(context);
        popupInfo = new PopupInfo();
        setFocusableInTouchMode(true);
        // Draw above any raised sibling in the content view.
        setOutlineProvider(null);
        setElevation(1000f);
    }

    /** Builds the popup's views into this overlay. */
    protected void addInnerContent() {
    }

    /** Drops the content built by addInnerContent (for isDestroyOnDismiss). */
    protected void destroyContent() {
        removeAllViews();
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        if (!contentAdded) {
            addInnerContent();
            contentAdded = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg || popupInfo.hasBlurBg ? SHADOW_COLOR : Color.TRANSPARENT);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroyContent();
            contentAdded = false;
        }
    }

    // Only touches that no popup content consumed get here: they are outside the popup.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (popupInfo.isClickThrough) {
            if (action == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
            return false;
        }
        if (action == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    // Back goes to the popup while it is shown; it never reaches the Activity.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected int backgroundColor() {
        return popupInfo.isDarkTheme ? 0xFF2B2B2B : 0xFFFFFFFF;
    }

    protected int textColor() {
        return popupInfo.isDarkTheme ? 0xFFEEEEEE : 0xFF333333;
    }

    protected int secondaryTextColor() {
        return popupInfo.isDarkTheme ? 0xFFAAAAAA : 0xFF888888;
    }

    /** Background in the theme colour with the given corner radii (dp). */
    protected GradientDrawable cardBackground(float topRadiusDp, float bottomRadiusDp) {
        float t = dp(topRadiusDp);
        float b = dp(bottomRadiusDp);
        GradientDrawable d = new GradientDrawable();
        d.setColor(backgroundColor());
        d.setCornerRadii(new float[] {t, t, t, t, b, b, b, b});
        return d;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context to be shown");
    }
}
