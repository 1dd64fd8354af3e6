package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
public class AbsoluteContainer extends ComponentContainer<AbsoluteLayout, AbsoluteContainer> {
    public AbsoluteContainer(Context context)
    {
        super(context);
    }

    @Override
    public AbsoluteLayout onCreateView(Context context) {
        return new AbsoluteLayout(context);
    }

    @Override
    public AbsoluteLayout getView() {
        return (AbsoluteLayout) view;
    }

    //allow to set an x coordinate of a component
    public final void setAbsoluteX(ViewComponent component, double scale)
    {
        final View inner = component.getView();
        // The cast only succeeds once the component is a child of an AbsoluteLayout; before that
        // the params are null or another type.
        final AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) inner.getLayoutParams();

        //get screen width
        final int screenWidth = AppInfo.screenWidth(context);

        //scale onto width
        final int scaled = (int) (screenWidth * scale);

        layoutParams.x = scaled;

        // Setting the params again asks the view to lay out at the new position.
        inner.setLayoutParams(layoutParams);
    }

    //allow to set an y coordinate of a component
    public final void setAbsoluteY(ViewComponent component, double scale)
    {
        final View inner = component.getView();
        final AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) inner.getLayoutParams();

        //get screen height
        final int screenHeight = AppInfo.screenHeight(context);

        //scale onto height
        final int scaled = (int) (screenHeight * scale);

        layoutParams.y = scaled;

        inner.setLayoutParams(layoutParams);
    }
}
