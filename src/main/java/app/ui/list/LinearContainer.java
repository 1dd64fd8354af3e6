package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
public class LinearContainer extends ComponentContainer<LinearLayout, LinearContainer> {
    public LinearContainer(Context context)
    {
        super(context);
    }

    @Override
    public LinearLayout onCreateView(Context context) {
        return new LinearLayout(context);
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout) view;
    }

    //gravity of content inside of this container,
    //by default, is set to the top-left corner, value is constant int (see {@link Gravity})
    public final LinearContainer setContentGravity(int value)
    {
        getView().setGravity(value);
        return this;
    }

    //set the linear layout orientation
    public final LinearContainer setVertical(boolean vertical)
    {
        getView().setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return this;
    }

    //set the child's weight inside this container
    public final void setChildWeight(ViewComponent component, double weight)
    {
        final View inner = component.getView();
        // Only valid after the component has been added to this container, so its params are
        // LinearLayout ones.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inner.getLayoutParams();

        // Weight only shares out space when the child's size along the orientation is 0 or wrap.
        layoutParams.weight = (float) weight;
        inner.setLayoutParams(layoutParams);
    }

    //set the child's gravity value. The value is a int constant (see {@link Gravity})
    public final void setChildGravity(ViewComponent component, int value)
    {
        final View inner = component.getView();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inner.getLayoutParams();

        // Per-child gravity applies on the axis across the orientation only.
        layoutParams.gravity = value;
        inner.setLayoutParams(layoutParams);
    }

    public final void setLayoutWeight(ViewComponent component, double weight) {
        setChildWeight(component, weight);
    }
}
