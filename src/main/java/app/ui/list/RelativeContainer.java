/*
 * Wraps a RelativeLayout and lets callers position children by its rules. Every setter reads the
 * child's layout params as RelativeLayout.LayoutParams, adds or removes one rule, then writes them
 * back with setLayoutParams so the layout is redone. The child must already be added to this
 * container, because only then does it hold RelativeLayout params. Because the class extends the
 * raw ComponentContainer, the chained margin setters return the plain ComponentContainer type
 * rather than RelativeContainer.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
public class RelativeContainer extends ComponentContainer {
    public RelativeContainer(Context context)
    {
        super(context);
    }

    @Override
    public RelativeLayout onCreateView(Context context) {
        return new RelativeLayout(context);
    }

    @Override
    public RelativeLayout getView() {
        return (RelativeLayout) view;
    }

    //define methods that mimic this layout behaviour
    public final void setCenteredInParent(ViewComponent component, boolean centered)
    {
        final View inner = component.getView();
        // Throws ClassCastException if the child's params are not RelativeLayout.LayoutParams, for
        // example when it was added to some other container.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        if(centered) {
            // addRule with only a verb marks the rule as on; removeRule clears it, so calling with
            // false undoes an earlier true.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        }

        // setLayoutParams requests a new layout, which is what makes the changed rule take effect.
        inner.setLayoutParams(layoutParams);
    }

    public final void setAlignParentBottom(ViewComponent component, boolean alignParentBottom)
    {
        final View inner = component.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        if(alignParentBottom) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        inner.setLayoutParams(layoutParams);
    }

    public final void setAlignParentRight(ViewComponent component, boolean alignParentRight)
    {
        final View inner = component.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        if(alignParentRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        inner.setLayoutParams(layoutParams);
    }

    /**
     * component2id must be the view id of a sibling inside the same RelativeLayout. Each verb
     * holds one anchor, so calling this again with another id replaces the earlier anchor.
     */
    public final void setLeftOf(ViewComponent component1, int component2id)
    {
        final View inner = component1.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        layoutParams.addRule(RelativeLayout.LEFT_OF, component2id);
        inner.setLayoutParams(layoutParams);
    }

    /**
     * Places the child's bottom edge above the top of the sibling whose view id is component2id.
     */
    public final void setAbove(ViewComponent component1, int component2id)
    {
        final View inner = component1.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        layoutParams.addRule(RelativeLayout.ABOVE, component2id);
        inner.setLayoutParams(layoutParams);
    }

    /**
     * Places the child's top edge below the bottom of the sibling whose view id is component2id.
     */
    public final void setBelow(ViewComponent component1, int component2id)
    {
        final View inner = component1.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        layoutParams.addRule(RelativeLayout.BELOW, component2id);
        inner.setLayoutParams(layoutParams);
    }

    /**
     * Lines up the child's left edge with the left edge of the sibling whose id is component2id,
     * rather than placing it beside that sibling.
     */
    public final void setAlignLeft(ViewComponent component1, int component2id)
    {
        final View inner = component1.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, component2id);
        inner.setLayoutParams(layoutParams);
    }

    /**
     * Lines up the child's top edge with the top edge of the sibling whose id is component2id.
     */
    public final void setAlignTop(ViewComponent component1, int component2id)
    {
        final View inner = component1.getView();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inner.getLayoutParams();

        layoutParams.addRule(RelativeLayout.ALIGN_TOP, component2id);
        inner.setLayoutParams(layoutParams);
    }

    public final void setToLeftOf(ViewComponent component1, int component2id) {
        setLeftOf(component1, component2id);
    }
}
