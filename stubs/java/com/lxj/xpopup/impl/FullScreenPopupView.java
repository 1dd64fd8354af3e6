// Stand-in for XPopup's FullScreenPopupView (library not served here): a popup whose container
// covers the whole content area; subclasses put their view into fullPopupContainer in
// addInnerContent() and keep it in contentView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    protected View contentView;
    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = new FrameLayout(context);
        // The container covers the screen, so no touch counts as outside the popup.
        fullPopupContainer.setClickable(true);
        addView(fullPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public BasePopupView show() {
        fullPopupContainer.setBackgroundColor(backgroundColor());
        return super.show();
    }

    // Frees the content view so it can be put into another popup later.
    @Override
    protected void destroyContent() {
        fullPopupContainer.removeAllViews();
        contentView = null;
    }
}
