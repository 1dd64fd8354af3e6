// Part of the XPopup stand-in (library not served here): the dialog behind
// XPopup.Builder.asConfirm, a centred card with a title, the content text and cancel/confirm
// buttons that call the listeners.
package com.lxj.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

final class ConfirmPopupView extends BasePopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    ConfirmPopupView(Context context, CharSequence title, CharSequence content,
            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void addInnerContent() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(20), dp(12), dp(8));
        card.setBackground(cardBackground(12, 12));
        card.setClickable(true);

        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(getContext());
            t.setText(title);
            t.setTextSize(18);
            t.getPaint().setFakeBoldText(true);
            t.setTextColor(textColor());
            t.setPadding(0, 0, dp(8), dp(12));
            card.addView(t);
        }
        TextView c = new TextView(getContext());
        c.setText(content);
        c.setTextSize(15);
        c.setTextColor(secondaryTextColor());
        c.setPadding(0, 0, dp(8), 0);
        card.addView(c);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        buttons.addView(button("\u53d6\u6d88" /* "cancel" */, secondaryTextColor(), new Runnable() {
            @Override
            public void run() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        }));
        buttons.addView(button("\u786e\u5b9a" /* "OK" */, ACCENT_COLOR, new Runnable() {
            @Override
            public void run() {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        }));
        card.addView(buttons);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = dp(36);
        lp.rightMargin = dp(36);
        addView(card, lp);
    }

    private TextView button(String text, int color, final Runnable action) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(15);
        b.setTextColor(color);
        b.setPadding(dp(16), dp(10), dp(16), dp(10));
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        return b;
    }
}
