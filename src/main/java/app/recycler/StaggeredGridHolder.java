/*
 * Supplies a vertical StaggeredGridLayoutManager with two spans by default; setSpanCount3 changes
 * the span count on that same manager.
 */
package app.recycler;

import android.content.Context;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
public class StaggeredGridHolder extends LayoutManagerHolder {
    public StaggeredGridHolder(Context context) {
        super(context);
        布局管理器 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public StaggeredGridLayoutManager getLM() {
        return (StaggeredGridLayoutManager) 布局管理器;
    }

    public final void setSpanCount3(int value) {
        getLM().setSpanCount(value);
    }
}
