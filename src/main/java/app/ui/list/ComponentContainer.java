package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;
//Class that contains other components.
public abstract class ComponentContainer extends ViewComponent{

    public ComponentContainer(Context context)
    {
        super(context);
    }

    public void addComponent(ViewComponent component)
    {
        // Android throws if the child view already has a parent, so remove it first before moving
        // it.
        getView().addView(component.getView());
    }

    public void addComponent(ViewComponent component, int width, int height)
    {
        // Width and height are pixels or the LayoutParams MATCH_PARENT and WRAP_CONTENT constants.
        getView().addView(component.getView(), width, height);
    }

    public void appendComponent(ViewComponent component) {
        addComponent(component);
    }

    public final void removeComponent(ViewComponent component)
    {
        // Nothing happens if the component is not a child of this container.
        getView().removeView(component.getView());
    }

    // Override them in subclasses, do Android stuff there
    @Override
    public abstract ViewGroup getView();

    @Override
    public abstract ViewGroup onCreateView(Context context);
}
