/*
 * Wraps a ScrollView as a container; a ScrollView holds at most one direct child, so further
 * components go inside a single inner container.
 */
package app.ui.list;

import android.content.Context;
import android.widget.ScrollView;
public class ScrollContainer extends ComponentContainer {
    public ScrollContainer(Context context)
    {
        super(context);
    }

    @Override
    public ScrollView onCreateView(Context context) {
        return new ScrollView(context);
    }

    @Override
    public ScrollView getView() {
        return (ScrollView) view;
    }

    //enables or disables the vertical scrollbar
    public final void setVerticalScrollEnabled(boolean enabled)
    {
        // Affects only the scrollbar indicator; the content still scrolls when this is false.
        getView().setVerticalScrollBarEnabled(enabled);
    }

    //stretches the content to fill the viewport
    public final void setViewportFilled(boolean filled)
    {
        // With true, a child shorter than the ScrollView is stretched to its height.
        getView().setFillViewport(filled);
    }
}
