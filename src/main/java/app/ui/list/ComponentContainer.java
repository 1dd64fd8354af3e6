/*
 * Abstract base for components whose view is a ViewGroup, so other components can be attached to
 * it and laid out inside it. Adding and removing always go through getView(), which each subclass
 * returns as its concrete layout type. The margin setters convert dp through DensityUtils, write
 * the value into the child's existing layout params and request a new layout. They return the self
 * type S so calls can be chained. The long run of alternative names all forward to the same few
 * setters, so a change to a main setter changes every alias too.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;
//Class that contains other components.
public abstract class ComponentContainer<V extends ViewGroup, S extends ComponentContainer> extends ViewComponent<V, S>{

    public ComponentContainer(Context context)
    {
        super(context);
    }

    /**
     * With no size given, the ViewGroup keeps the child's existing layout params or generates its
     * own default ones. This is why the margin setters only work after the child has been added.
     */
    public void addComponent(ViewComponent component)
    {
        getView().addView(component.getView());
    }

    /**
     * width and height are pixel sizes or the ViewGroup.LayoutParams constants MATCH_PARENT and
     * WRAP_CONTENT, and they become the child's new layout params.
     */
    public void addComponent(ViewComponent component, int width, int height)
    {
        getView().addView(component.getView(), width, height);
    }

    /**
     * Goes through the overridable addComponent, so a subclass that overrides addComponent changes
     * this method as well.
     */
    public void appendComponent(ViewComponent component) {
        addComponent(component);
    }

    public final void removeComponent(ViewComponent component)
    {
        getView().removeView(component.getView());
    }

    // Override them in subclasses, do Android stuff there
    @Override
    public abstract ViewGroup getView();

    @Override
    public abstract ViewGroup onCreateView(Context context);

    /**
     * Margins of a child, in dp. Call them after the child is added, when it has this
     * container's layout params. The other names below set the same margins.
     */
    public final S setMarginLeft(ViewComponent child, int dp) {
        margins(child).leftMargin = DensityUtils.dpToPx(context, dp);
        // The params object is changed in place rather than passed back through setLayoutParams,
        // so requestLayout is what makes the new margin show on the next layout pass.
        child.getView().requestLayout();
        // Unchecked cast: it holds only when a subclass names itself as S, as LinearContainer
        // does.
        return (S) this;
    }

    public final S setMarginTop(ViewComponent child, int dp) {
        margins(child).topMargin = DensityUtils.dpToPx(context, dp);
        child.getView().requestLayout();
        return (S) this;
    }

    public final S setMarginRight(ViewComponent child, int dp) {
        margins(child).rightMargin = DensityUtils.dpToPx(context, dp);
        child.getView().requestLayout();
        return (S) this;
    }

    public final S setMarginBottom(ViewComponent child, int dp) {
        margins(child).bottomMargin = DensityUtils.dpToPx(context, dp);
        child.getView().requestLayout();
        return (S) this;
    }

    /**
     * Start and end margins are resolved against the layout direction when laid out, so in a
     * left-to-right layout the start margin lands on the left side.
     */
    public final S setMarginStart(ViewComponent child, int dp) {
        margins(child).setMarginStart(DensityUtils.dpToPx(context, dp));
        child.getView().requestLayout();
        return (S) this;
    }

    public final S setMarginEnd(ViewComponent child, int dp) {
        margins(child).setMarginEnd(DensityUtils.dpToPx(context, dp));
        child.getView().requestLayout();
        return (S) this;
    }

    public final S setMarginAll(ViewComponent child, int dp) {
        // The dp value is converted once and the same pixel count goes to all four sides,
        // replacing any single-side margins set before.
        int px = DensityUtils.dpToPx(context, dp);
        margins(child).setMargins(px, px, px, px);
        child.getView().requestLayout();
        return (S) this;
    }

    /**
     * Needs the child to be already added, and its layout params to extend MarginLayoutParams; any
     * other params type makes the cast throw ClassCastException.
     */
    private static ViewGroup.MarginLayoutParams margins(ViewComponent child) {
        return (ViewGroup.MarginLayoutParams) child.getView().getLayoutParams();
    }

    /**
     * Each alias passes its arguments straight to a main setter but returns void, so unlike those
     * setters it cannot be chained.
     */
    public final void setChildMarginLeft(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setChildLeftMargin(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setLeftMargin(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setAlignLeftOf(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setMarginLeftDp(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setChildMarginIconGap(ViewComponent child, int dp) { setMarginLeft(child, dp); }
    public final void setChildMarginTop(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setChildTopMargin(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setTopMargin(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setAlignTopOf(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setMarginTopDp(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setMarginTop2Dp(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setMarginTop3Dp(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setMarginTop2(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setMarginTop3(ViewComponent child, int dp) { setMarginTop(child, dp); }
    public final void setChildMarginRight(ViewComponent child, int dp) { setMarginRight(child, dp); }
    public final void setChildRightMargin(ViewComponent child, int dp) { setMarginRight(child, dp); }
    public final void setAlignRightOf(ViewComponent child, int dp) { setMarginRight(child, dp); }
    public final void setMarginRightDp(ViewComponent child, int dp) { setMarginRight(child, dp); }
    public final void setChildMarginBottom(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setChildBottomMargin(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setBottomMargin(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setAlignBottomOf(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setMarginBottomDp(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setMarginBottom2Dp(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setMarginBottom2(ViewComponent child, int dp) { setMarginBottom(child, dp); }
    public final void setChildMarginStart(ViewComponent child, int dp) { setMarginStart(child, dp); }
    public final void setStartMargin(ViewComponent child, int dp) { setMarginStart(child, dp); }
    public final void setAlignStartOf(ViewComponent child, int dp) { setMarginStart(child, dp); }
    public final void setChildStart(ViewComponent child, int dp) { setMarginStart(child, dp); }
    public final void setChildMarginEnd(ViewComponent child, int dp) { setMarginEnd(child, dp); }
    public final void setAlignEndOf(ViewComponent child, int dp) { setMarginEnd(child, dp); }
    public final void setChildMargin(ViewComponent child, int dp) { setMarginAll(child, dp); }
    public final void setChildMargins(ViewComponent child, int dp) { setMarginAll(child, dp); }
    public final void setChildSpacing(ViewComponent child, int dp) { setMarginAll(child, dp); }

    /**
     * These three child helpers call methods on the child itself and never go through margins(),
     * so the MarginLayoutParams cast rule does not apply to them.
     */
    public final void setChildElevation(ViewComponent child, int elevation) {
        child.setElevation(elevation);
    }

    public final void setChildOffsetY(ViewComponent child, int dp) {
        child.setTranslationYDp(dp);
    }

    public final void setChildPadding(ViewComponent child, int dp) {
        child.setPaddingDp(dp);
    }

    public final void addChildView(ViewComponent component) {
        addComponent(component);
    }

    /**
     * Another name for addComponent; it is final, so it always follows whatever addComponent does
     * in the subclass.
     */
    public final void addView(ViewComponent component) {
        addComponent(component);
    }
}
