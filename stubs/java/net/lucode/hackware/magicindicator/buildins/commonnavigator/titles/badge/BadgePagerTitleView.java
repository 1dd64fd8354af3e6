// Stand-in for MagicIndicator's BadgePagerTitleView (library not served here): a FrameLayout tab
// title that shows a badge view placed by its x/y BadgeRules, and removes the badge when its page is
// selected if auto-cancel is on. The app never gives it an inner title (the real library's
// setInnerPagerTitleView is not called), so getInnerPagerTitleView() always returns null.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return null;
    }

    /** Shows the given view as the badge; null removes the badge. */
    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        int bw = badgeView.getMeasuredWidth();
        int bh = badgeView.getMeasuredHeight();
        Rect c = new Rect(0, 0, w, h); // the content is the whole view, as there is no inner title

        // Without rules the badge sits in the top-right corner.
        int x = w - bw;
        if (xBadgeRule != null) {
            switch (xBadgeRule.getAnchor()) {
                case RIGHT: x = w; break;
                case CONTENT_LEFT: x = c.left; break;
                case CONTENT_RIGHT: x = c.right; break;
                case CENTER_X: x = w / 2; break;
                case LEFT_EDGE_CENTER_X: x = -bw / 2; break;
                case RIGHT_EDGE_CENTER_X: x = w - bw / 2; break;
                default: x = 0; break;
            }
            x += xBadgeRule.getOffset();
        }
        int y = 0;
        if (yBadgeRule != null) {
            switch (yBadgeRule.getAnchor()) {
                case BOTTOM: y = h; break;
                case CONTENT_TOP: y = c.top; break;
                case CONTENT_BOTTOM: y = c.bottom; break;
                case CENTER_Y: y = h / 2; break;
                case TOP_EDGE_CENTER_Y: y = -bh / 2; break;
                case BOTTOM_EDGE_CENTER_Y: y = h - bh / 2; break;
                default: y = 0; break;
            }
            y += yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + bw, y + bh);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
