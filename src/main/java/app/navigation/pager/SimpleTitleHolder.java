/*
 * Holds a plain text tab title and exposes its selected and normal text colors. Subclasses swap pt
 * for other SimplePagerTitleView types after this constructor runs, which keeps the cast in
 * getIptv valid.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
public class SimpleTitleHolder extends PagerTitleHolder {
    public SimpleTitleHolder(Context context) {
        super(context);

        pt = new SimplePagerTitleView(context);
    }

    @Override
    public SimplePagerTitleView getIptv() {
        return (SimplePagerTitleView) super.getIptv();
    }

    // <editor-fold defaultstate="collapsed" desc="选中文本颜色">
    public final void setSelectedTextColor(int value) {
        getIptv().setSelectedColor(value);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="正常显示文本颜色">
    public final void setNormalTextColor(int value) {
        getIptv().setNormalColor(value);
    }
    // </editor-fold>
}
