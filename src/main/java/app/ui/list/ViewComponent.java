package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
/**
 * Wraps a View and shares common logic such as padding, size, visibility and listeners.
 * Child classes only need to create their own view in "onCreateView(Context)".
 */
public class ViewComponent<V extends View, S extends ViewComponent> extends ContextHolder {
    /**
     * Created once in the constructor and never replaced, so subclasses may cast it to the type
     * that their onCreateView returns.
     */
    protected View view;

    /**
     * Constructor with parent context.
     *
     * @param context Parent context.
     */
    public ViewComponent(Context context) {
        super(context);
        // onCreateView is called from the super constructor, before subclass fields are set, so
        // overrides must not read them.
        view = onCreateView(context);
        // The tag points back to this component, so code holding only the view can get the
        // wrapper.
        view.setTag(this);
        // initView runs after the view and tag are set and before any subclass constructor body.
        initView();
    }

    /**
     * Create sub view for the ViewComponent.
     *
     * @param context Parent context.
     * @return Sub view of ViewComponent.
     */
    public View onCreateView(Context context) {
        return new View(context);
    }

    /**
     * Return the sub view created by "onCreateView(Context)" method in ViewComponent.
     *
     * @return Sub view created by its parent class.
     */
    public View getView() {
        return view;
    }

    /**
     * Called after the sub view has been created. Does nothing by default.
     */
    public void initView() {
    }

    /**
     * Set id of this view component.
     *
     * @param id ID to be set.
     */
    public final void setId(int id) {
        view.setId(id);
    }

    /**
     * Set width(pixel level) for current added view.
     * Does nothing if the view has no layout params.
     *
     * @param width The width to set.
     */
    public final S setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Before the view is added to a parent it usually has no layout params, so the size
        // setters have no effect until then.
        if (params == null) return (S) this;
        params.width = width;
        view.setLayoutParams(params);
        return (S) this;
    }

    /**
     * Set width(dp) for current added view.
     *
     * @param value The width to set.
     */
    public final S setWidthDp(int value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return (S) this;
        // Converts dp to pixels using the context's display density; with a density of 2, 10 dp
        // becomes 20 px. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are kept as they are.
        params.width = value < 0 ? value : DensityUtils.dpToPx(context, value);
        view.setLayoutParams(params);
        return (S) this;
    }

    /**
     * Return the current added view width.
     *
     * @return The width of current added view.
     */
    public final int getWidth() {
        // This is the laid-out width, which stays 0 until the view has been measured and laid out.
        return view.getWidth();
    }

    /**
     * Set height(pixel level) for current added view.
     * Does nothing if the view has no layout params.
     *
     * @param height The height to set.
     */
    public final S setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return (S) this;
        params.height = height;
        view.setLayoutParams(params);
        return (S) this;
    }

    /**
     * Set height(dp) for current added view.
     *
     * @param value The height to set.
     */
    public final S setHeightDp(int value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return (S) this;
        params.height = value < 0 ? value : DensityUtils.dpToPx(context, value);
        view.setLayoutParams(params);
        return (S) this;
    }

    /**
     * Return the current added view height.
     *
     * @return The height of current added view.
     */
    public final int getHeight() {
        return view.getHeight();
    }

    /**
     * Set the horizontal translation of the view.(Dp)
     *
     * @param value The offset from its left position.
     */
    public final void setTranslationXDp(int value) {
        view.setTranslationX(DensityUtils.dpToPx(context, value));
    }

    /**
     * Set the vertical translation of the view.(Dp)
     *
     * @param value The offset from its top position.
     */
    public final void setTranslationYDp(int value) {
        view.setTranslationY(DensityUtils.dpToPx(context, value));
    }

    /**
     * Padding to set to the content of ViewComponent.
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPadding(int value) {
        view.setPadding(value, value, value, value);
    }

    /**
     * Padding to set to the content of ViewComponent.(Dp)
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingDp(int value) {
        value = DensityUtils.dpToPx(context, value);
        view.setPadding(value, value, value, value);
    }

    /**
     * Padding to left value.(Dp)
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingLeftDp(int value) {
        // The other three sides are read back from the view so that only the left padding changes.
        view.setPadding(DensityUtils.dpToPx(context, value), view.getPaddingTop
                (), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Padding to top value.
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingTop(int value) {
        view.setPadding(view.getPaddingLeft(), value, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Padding to top value.(Dp)
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingTopDp(int value) {
        view.setPadding(view.getPaddingLeft(), DensityUtils.dpToPx(context, value), view
                .getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Padding to right value.
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingRight(int value) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), value, view.getPaddingBottom());
    }

    /**
     * Padding to right value.(Dp)
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingRightDp(int value) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DensityUtils.dpToPx(context,
                value), view.getPaddingBottom());
    }

    /**
     * Padding to bottom value.
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingBottom(int value) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
    }

    /**
     * Padding to bottom value.(Dp)
     *
     * @param value The value to pad for ViewComponent children views.
     */
    public final void setPaddingBottomDp(int value) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                DensityUtils.dpToPx(context, value));
    }

    /**
     * Set view shadow depth.
     *
     * @param elevation The elevation to set for this ViewComponent.
     */
    public final S setElevation(int elevation) {
        // The elevation is taken as pixels, not dp.
        view.setElevation(elevation);
        return (S) this;
    }

    /**
     * Set view alpha.
     *
     * @param alpha The alpha to set.
     */
    public final void setAlpha(double alpha) {
        view.setAlpha((float) alpha);
    }

    /**
     * Set view enable value.
     *
     * @param enabled Enable value.
     */
    public final void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Set view visibility in its parent layout.
     *
     * @param visible Is the view visible.
     */
    public final void setVisible(boolean visible) {
        // A hidden view is set to GONE, not INVISIBLE, so it gives up its place in the layout.
        if (visible) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }

    /**
     * Is current view visible in its parent state.
     *
     * @return Is the view visible.
     */
    public final boolean isVisible() {
        // Both INVISIBLE and GONE count as not visible.
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Visibility to show the view.
     *
     * @param visibility Visibility of this view.
     */
    public final void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Set view should fits system bar or not.
     *
     * @param fitsSystemWindows Fits the view or not.
     */
    public final void setFitsSystemWindows(boolean fitsSystemWindows) {
        view.setFitsSystemWindows(fitsSystemWindows);
    }

    /**
     * Set view with a hardware layer or a software layer.
     *
     * @param isHardware Use hardware layer for view or not.
     */
    public final void setHardwareLayer(boolean isHardware) {
        // Passing false picks a software layer, never LAYER_TYPE_NONE, so a layer is always set.
        view.setLayerType(isHardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Set background for current view node.
     *
     * @param resourceId Background, its a resource id.
     */
    public final void setBackgroundResource(int resourceId) {
        view.setBackgroundResource(resourceId);
    }

    /**
     * Set background color for current view node.
     *
     * @param color Background color, its a color int value.
     */
    public final void setBackgroundColor4(int color) {
        view.setBackgroundColor(color);
    }

    /**
     * Set the theme's selectable item background as foreground, or clear it.
     *
     * @param isRipple Show the foreground or not.
     */
    public final void setForegroundRipple(boolean isRipple) {
        if (isRipple) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground attribute to a resource id, which is
            // then used as a style to read the drawable.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            final int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            // The TypedArray is never recycled here.
            TypedArray ta = theme.obtainStyledAttributes(typedValue.resourceId, attrs);
            Drawable drawableFromTheme = ta.getDrawable(0);
            view.setForeground(drawableFromTheme);
        } else {
            view.setForeground(null);
        }
    }

    /**
     * Start an animation on the view and dispatch its start, end and repeat events.
     *
     * @param animation Animation to set for this view.
     */
    public final void animate(Animation animation) {
        // The listener is attached after the animation starts; the start event may therefore be
        // sent before it is set.
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dispatchAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dispatchAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                dispatchAnimationRepeat();
            }
        });
    }

    /**
     * Force to trigger invalidate for this node in View Tree.
     */
    public final void invalidate() {
        view.invalidate();
    }

    /**
     * Filled only through setClickListener; the view's own click handler forwards here through
     * dispatchClick.
     */
    private ClickListener clickListener;

    /**
     * Set view clickable value.
     *
     * @param clickable Set object click event is enable or not.
     */
    public final S setClickable(boolean clickable) {
        // With clickable true, clicks reach dispatchClick; with false the handler is removed.
        // setOnClickListener marks the view clickable even for null, so the value is set after it.
        if (clickable)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick();
                }
            });
        else
            view.setOnClickListener(null);
        view.setClickable(clickable);

        return (S) this;
    }

    /**
     * Is the view currently can be long pressed.
     *
     * @param longClickable Set object long click event is enable or not.
     */
    public final void setLongClickable(boolean longClickable) {
        // setOnLongClickListener marks the view long-clickable even for null, so the value is set
        // after it.
        if (longClickable)
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dispatchLongClick();
                    // Returning true consumes the long press, so a normal click does not follow
                    // it.
                    return true;
                }
            });
        else
            view.setOnLongClickListener(null);
        view.setLongClickable(longClickable);
    }

    /**
     * Whether focus change events of the view are dispatched.
     *
     * @param isActive Dispatch focus change events or not.
     */
    public final void setFocusChangeEnabled(boolean isActive) {
        // Only the focus handler is switched; the view's focusability is not changed here.
        if (isActive)
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    dispatchFocusChange(hasFocus);
                }
            });
        else
            view.setOnFocusChangeListener(null);
    }

    /**
     * Set a click listener to this object.
     *
     * @param listener The listener to set for this view.
     */
    public final void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Call the click listener of this view.
     */
    public final void dispatchClick() {
        if (clickListener != null) clickListener.dispatch();
    }

    public interface ClickListener {
        void dispatch();
    }

    private LongClickListener longClickListener;

    /**
     * Set a long click listener to this object.
     *
     * @param listener The listener to set for this view.
     */
    public final void setLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Call the long click listener of this view.
     */
    public final void dispatchLongClick() {
        if (longClickListener != null) longClickListener.dispatch();
    }

    public interface LongClickListener {
        void dispatch();
    }

    private FocusChangeListener focusChangeListener;

    /**
     * Set a focus change listener to this object.
     *
     * @param listener The listener to set for this view.
     */
    public final void setFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * Call the focus change listener of this view.
     */
    public final void dispatchFocusChange(boolean hasFocus) {
        if (focusChangeListener != null) focusChangeListener.dispatch(hasFocus);
    }

    public interface FocusChangeListener {
        void dispatch(boolean hasFocus);
    }

    /**
     * Declared but not used by any code in this class.
     */
    private GestureDetector detector;

    private AnimationStartListener animationStartListener;

    /**
     * Set a animation start listener to this component.
     *
     * @param listener Listener to set.
     */
    public final void setAnimationStartListener(AnimationStartListener listener) {
        this.animationStartListener = listener;
    }

    /**
     * Dispatch the animation start listener attached to this component.
     */
    public final void dispatchAnimationStart() {
        if (animationStartListener != null) animationStartListener.dispatch();
    }

    public interface AnimationStartListener {
        void dispatch();
    }

    private AnimationEndListener animationEndListener;

    /**
     * Set a animation end listener to this component.
     *
     * @param listener Listener to set.
     */
    public final void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Dispatch the animation end listener attached to this component.
     */
    public final void dispatchAnimationEnd() {
        if (animationEndListener != null) animationEndListener.dispatch();
    }

    public interface AnimationEndListener {
        void dispatch();
    }

    private AnimationRepeatListener animationRepeatListener;

    /**
     * Set a animation repeat listener to this component.
     *
     * @param listener Listener to set.
     */
    public final void setAnimationRepeatListener(AnimationRepeatListener listener) {
        this.animationRepeatListener = listener;
    }

    /**
     * Dispatch the animation repeat listener attached to this component.
     */
    public final void dispatchAnimationRepeat() {
        if (animationRepeatListener != null) animationRepeatListener.dispatch();
    }

    public interface AnimationRepeatListener {
        void dispatch();
    }

    public void setBackgroundColor(int color) {
        setBackgroundColor4(color);
    }

    public final void setElevationDp(int value) {
        view.setElevation(DensityUtils.dpToPx(context, value));
    }

    // Makes the view clickable with this listener.
    public final void onClick(ClickListener listener) {
        setClickable(true);
        setClickListener(listener);
    }

    public final void onLongClick(LongClickListener listener) {
        setLongClickable(true);
        setLongClickListener(listener);
    }
}
