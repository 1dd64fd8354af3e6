/*
 * Supplies a FlexboxLayoutManager for a RecyclerView and exposes setters that pass direction,
 * wrapping, justification and alignment straight through to it.
 */
package app.recycler;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.meng.android.flexbox.FlexboxLayoutManager;
public class FlexboxHolder extends LayoutManagerHolder {
    public FlexboxHolder(Context context) {
        super(context);
        // The subclass converts whatever layout params a child brings into flexbox params, so the
        // flex-specific fields exist for every item.
        布局管理器 = new FlexboxLayoutManager(context, 1) {
            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                // Tries the most specific type first so RecyclerView and margin fields carry over;
                // plain params keep only their width and height.
                if(lp instanceof RecyclerView.LayoutParams) {
                    return new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);
                } else {
                    if(lp instanceof ViewGroup.MarginLayoutParams) {
                        return new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
                    } else {
                        return new FlexboxLayoutManager.LayoutParams(lp);
                    }
                }
            }
        };
    }

    @Override
    public FlexboxLayoutManager getLM() {
        return (FlexboxLayoutManager) 布局管理器;
    }

    public final void setFlexDirection2(int value) {
        getLM().setFlexDirection(value);
    }

    public final void setFlexWrap2(boolean value) {
        // Maps true to 1 and false to 0 for the manager's wrap mode.
        getLM().setFlexWrap(value ? 1 : 0);
    }

    public final void setJustifyContent2(int value) {
        getLM().setJustifyContent(value);
    }

    public final void setAlignItems2(int value) {
        getLM().setAlignItems(value);
    }
}
