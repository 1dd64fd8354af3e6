/*
 * Base holder pairing a RecyclerView layout manager, which subclass constructors assign, with the
 * RecyclerView2 host it serves.
 */
package app.recycler;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.list.ContextHolder;
public class LayoutManagerHolder extends ContextHolder {
    public LayoutManagerHolder(Context context) {
        super(context);
    }

    public RecyclerView.LayoutManager 布局管理器;

    public RecyclerView.LayoutManager getLM() {
        return 布局管理器;
    }

    public RecyclerView2 rv;

    public void setRv(RecyclerView2 rv) {
        this.rv = rv;
    }

    public final RecyclerView2 getRvHost() {
        return rv;
    }


    /**
     * Reads the host's span lookup, so setRv must have been called first or this throws.
     */
    public final int getItemSpan(int position) {
        return getRvHost().getSpanSizeLookup().getSpanIndex(position);
    }
}
