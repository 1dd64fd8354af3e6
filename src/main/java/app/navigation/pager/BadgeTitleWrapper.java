/*
 * Builds a pager title backed by a BadgePagerTitleView held in the inherited pt field, and
 * forwards badge settings to it. getBadge casts pt, so every method here assumes pt still holds
 * the view the constructor created.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import app.ui.list.LayoutScreen;
public class BadgeTitleWrapper extends PagerTitleHolder {

	public BadgeTitleWrapper(Context ctx) {
		super(ctx);
		// Assigned after super(ctx), so the casts below depend on pt keeping this type.
		pt = new BadgePagerTitleView(ctx);
	}

	public BadgePagerTitleView getBadge() {
		return (BadgePagerTitleView) pt;
	}

	@Override
	public IPagerTitleView getIptv() {
		// Returns the wrapped inner title, not the badge container itself.
		return ((BadgePagerTitleView) pt).getInnerPagerTitleView();
	}

	/**
	 * set Badge view
	 */
	public final void bindBadgeView(LayoutScreen screen) {
		getBadge().setBadgeView(screen.getLayout().getView());
	}

	/**
	 * false to disable auto cancel
	 */
	public final void setAutoCancelBadge2(boolean autoCancel) {
		getBadge().setAutoCancelBadge(autoCancel);
	}

	public final boolean isAutoCancelBadge2() {
		return getBadge().isAutoCancelBadge();
	}

	/**
	 * set badge x/y rule: anchor and offset
	 */
	public final void setXRule(BadgeAnchor anchor, int offset) {
		// Each call builds a fresh BadgeRule that replaces the previous x rule, and setYRule does
		// the same for y.
		getBadge().setXBadgeRule(new BadgeRule(anchor, offset));
	}

	public final void setYRule(BadgeAnchor anchor, int offset) {
		getBadge().setYBadgeRule(new BadgeRule(anchor, offset));
	}
}
