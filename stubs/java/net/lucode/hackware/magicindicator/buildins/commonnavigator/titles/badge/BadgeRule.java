// Stand-in for MagicIndicator's BadgeRule (library not served here): an anchor plus a pixel offset.
// The badge's left (or top) edge is put at the anchor line plus the offset; for the *_EDGE_CENTER_*
// anchors the badge's centre is put on that edge instead.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    BadgeAnchor getAnchor() {
        return anchor;
    }

    int getOffset() {
        return offset;
    }
}
