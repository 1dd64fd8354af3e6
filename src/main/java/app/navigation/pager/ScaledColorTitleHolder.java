/*
 * Holds a color-blending tab title that also grows as it becomes selected and shrinks as it is
 * left, replacing the title view built by the parent constructors.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
// 有放大效应的彩色文本
public class ScaledColorTitleHolder extends ColorTransitionTitleHolder {
    public ScaledColorTitleHolder(Context context) {
        super(context);

        pt = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                // Scale runs linearly from mMinScale up to 1; at enterPercent 0.5 it is 0.75 +
                // 0.25 × 0.5 = 0.875.
                setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
                setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                // The mirror of onEnter, from 1 back down to mMinScale, so leavePercent 1 gives
                // 0.75.
                setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
                setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
            }
        };
    }

    @Override
    public ColorTransitionPagerTitleView getIptv() {
        return super.getIptv();
    }

    private float mMinScale = 0.75f;
}
