package app.navigation.pager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
/**
 * Badge anchor constants, used for the badge rules of BadgePagerTitleView.
 */
public class BadgeAnchors {

    /**
     * Relative to the left side of this partner.
     */
	public static final BadgeAnchor ANCHOR_LEFT = BadgeAnchor.LEFT;

    /**
     * Relative to the right side of this partner.
     */
	public static final BadgeAnchor ANCHOR_RIGHT = BadgeAnchor.RIGHT;

    /**
     * Relative to the left side of content of this partner.
     */
	public static final BadgeAnchor ANCHOR_CONTENT_LEFT = BadgeAnchor.CONTENT_LEFT;

    /**
     * Relative to the right side of content of this partner.
     */
	public static final BadgeAnchor ANCHOR_CONTENT_RIGHT = BadgeAnchor.CONTENT_RIGHT;

    /**
     * Relative to the horizontal center of the view.
     */
	public static final BadgeAnchor ANCHOR_CENTER_X = BadgeAnchor.CENTER_X;

    /**
     * Center point on the left edge of the view.
     */
	public static final BadgeAnchor ANCHOR_LEFT_EDGE_CENTER_X = BadgeAnchor.LEFT_EDGE_CENTER_X;

    /**
     * Center point on the right edge of the view.
     */
	public static final BadgeAnchor ANCHOR_RIGHT_EDGE_CENTER_X = BadgeAnchor.RIGHT_EDGE_CENTER_X;

    /**
     * Relative to the top of this partner.
     */
	public static final BadgeAnchor ANCHOR_TOP = BadgeAnchor.TOP;

    /**
     * Relative to the bottom of this partner.
     */
	public static final BadgeAnchor ANCHOR_BOTTOM = BadgeAnchor.BOTTOM;

    /**
     * Relative to the top of content of this partner.
     */
	public static final BadgeAnchor ANCHOR_CONTENT_TOP = BadgeAnchor.CONTENT_TOP;

    /**
     * Relative to the bottom of content of this partner.
     */
	public static final BadgeAnchor ANCHOR_CONTENT_BOTTOM = BadgeAnchor.CONTENT_BOTTOM;

    /**
     * Relative to the vertical center of the view.
     */
	public static final BadgeAnchor ANCHOR_CENTER_Y = BadgeAnchor.CENTER_Y;

    /**
     * Center point on the top edge of the view.
     */
	public static final BadgeAnchor ANCHOR_TOP_EDGE_CENTER_Y = BadgeAnchor.TOP_EDGE_CENTER_Y;

    /**
     * Center point on the bottom edge of the view.
     */
	public static final BadgeAnchor ANCHOR_BOTTOM_EDGE_CENTER_Y = BadgeAnchor.BOTTOM_EDGE_CENTER_Y;

}
