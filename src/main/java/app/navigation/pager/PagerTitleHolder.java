/*
 * Base holder for one tab title of a MagicIndicator navigator: pt is the title view itself, and
 * bg, when set, is a badge wrapper that getView returns in its place.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import app.ui.list.ContextHolder;
public class PagerTitleHolder extends ContextHolder {
    public PagerTitleHolder(Context context) {
        super(context);
    }

    public BadgePagerTitleView bg;
    public IPagerTitleView pt;

    public IPagerTitleView getIptv() {
        return pt;
    }

    public IPagerTitleView getView() {
        return bg == null ? pt: bg;
    }
}
