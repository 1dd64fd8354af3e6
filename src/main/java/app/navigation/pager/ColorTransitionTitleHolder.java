/*
 * Wraps a pager tab title that blends its text color between the normal and selected colors, in
 * place of the parent's plain title view.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
public class ColorTransitionTitleHolder extends SimpleTitleHolder {
    public ColorTransitionTitleHolder(Context context) {
        super(context);
        pt = new ColorTransitionPagerTitleView(context);
    }

    @Override
    public ColorTransitionPagerTitleView getIptv() {
        return (ColorTransitionPagerTitleView) super.getIptv();
    }
}
