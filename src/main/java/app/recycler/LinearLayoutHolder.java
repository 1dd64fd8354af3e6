/*
 * Supplies a vertical, non-reversed LinearLayoutManager that lays items out top to bottom; the
 * grid holder builds on it.
 */
package app.recycler;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
public class LinearLayoutHolder extends LayoutManagerHolder {
    public LinearLayoutHolder(Context context) {
        super(context);
        布局管理器 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public LinearLayoutManager getLM() {
        return (LinearLayoutManager) 布局管理器;
    }
}
