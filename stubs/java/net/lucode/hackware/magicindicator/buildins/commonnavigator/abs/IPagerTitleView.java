// Stand-in for MagicIndicator's IPagerTitleView (library not served here): the callbacks a tab title
// receives from CommonNavigator as pages are selected and scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 (this page fully shown) to 1 (fully left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 (not shown) to 1 (this page fully shown). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
