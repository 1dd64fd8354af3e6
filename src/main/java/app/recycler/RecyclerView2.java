package app.recycler;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.list.ViewComponent;

/**
 * A RecyclerView component: an ItemAdapter fills it, a LayoutManagerHolder lays it out.
 */
public class RecyclerView2 extends ViewComponent {
    public RecyclerView2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView onCreateView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    public RecyclerView getView() {
        return (RecyclerView) view;
    }

    /**
     * The component is handed to the adapter before the RecyclerView takes the adapter.
     */
    public final void setAdapter(ItemAdapter adapter) {
        adapter.setl(this);
        getView().setAdapter(adapter);
    }

    /**
     * The holder gets this component before its layout manager is read and set.
     */
    public final void setLayoutManager(LayoutManagerHolder holder) {
        holder.setRv(this);
        getView().setLayoutManager(holder.getLM());
    }

    /**
     * A new lookup on each call. It reads the layout manager each time it is asked, so it follows
     * later setLayoutManager calls.
     */
    public final SpanIndexLookup getSpanSizeLookup() {
        return new SpanIndexLookup();
    }

    /**
     * The column a position falls in when each item takes one column; 0 outside a grid.
     */
    public final class SpanIndexLookup {
        public int getSpanIndex(int position) {
            RecyclerView.LayoutManager manager = getView().getLayoutManager();
            if (!(manager instanceof GridLayoutManager)) return 0;
            // With 3 spans, position 7 falls in column 1 (7 % 3).
            return position % ((GridLayoutManager) manager).getSpanCount();
        }
    }
}
