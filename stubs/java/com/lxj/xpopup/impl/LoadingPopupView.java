// Stand-in for XPopup's LoadingPopupView (library not served here): a centred box with a spinner
// (or an indeterminate progress bar) and an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public enum Style { Spinner, ProgressBar }

    private final CharSequence title;
    private Style style = Style.Spinner;
    private LinearLayout box;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    /** Switches between the spinner and the progress bar, also while shown. */
    public LoadingPopupView setStyle(Style style) {
        this.style = style == null ? Style.Spinner : style;
        if (box != null) {
            box.removeViewAt(0);
            box.addView(progressView(), 0);
        }
        return this;
    }

    @Override
    protected void addInnerContent() {
        box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(24), dp(20), dp(24), dp(20));
        box.setMinimumWidth(dp(100));
        box.setBackground(cardBackground(12, 12));
        box.setClickable(true);
        box.addView(progressView());
        if (!TextUtils.isEmpty(title)) {
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextSize(14);
            text.setTextColor(textColor());
            text.setPadding(0, dp(12), 0, 0);
            box.addView(text);
        }
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void destroyContent() {
        super.destroyContent();
        box = null;
    }

    private View progressView() {
        ProgressBar bar;
        if (style == Style.ProgressBar) {
            bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(true);
            bar.setLayoutParams(new LinearLayout.LayoutParams(dp(160), LayoutParams.WRAP_CONTENT));
        } else {
            bar = new ProgressBar(getContext());
            bar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        return bar;
    }
}
