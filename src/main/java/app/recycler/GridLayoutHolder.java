/*
 * Supplies a GridLayoutManager, two spans by default, whose span size per item comes from an
 * optional provider given the host's span value for that position.
 */
package app.recycler;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
public class GridLayoutHolder extends LinearLayoutHolder {
    public GridLayoutHolder(Context context) {
        super(context);
        // Replaces the linear manager built by the parent constructor; a grid manager still
        // satisfies the parent's cast.
        布局管理器 = new GridLayoutManager(context, 2);
        ((GridLayoutManager) getLM()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Needs setRv called first, because getItemSpan reads from the host.
                Integer value = resolveSpanSize(getItemSpan(position), position);
                // Non-positive results fall back to one span, so with no provider (result 0) each
                // item takes one cell, while a provider returning 3 gives 3.
                return value > 0 ? value : 1;
            }
        });
    }

    @Override
    public GridLayoutManager getLM() {
        return (GridLayoutManager) 布局管理器;
    }

    public final void setSpanCount2(int value) {
        getLM().setSpanCount(value);
    }


    public interface SpanSizeProvider {
        int dispatch(int spanSize, int position);
    }

    private SpanSizeProvider spanSizeProvider;

    public final void setSpanSizeProvider(SpanSizeProvider value) {
        spanSizeProvider = value;
    }

    public final int resolveSpanSize(int spanSize, int position) {
        if(spanSizeProvider != null) {
            return spanSizeProvider.dispatch(spanSize, position);
        }

        return 0;
    }
}
