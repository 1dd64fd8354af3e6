/*
 * Static helpers that give a component a rounded GradientDrawable background, built new on every
 * call, so each call replaces the view's current background. The per-corner radii are passed on as
 * given, with no dp conversion. setStrokeBackground is the only helper that takes a single radius,
 * which it passes to all four corners.
 */
package app.ui.list;

import android.graphics.drawable.GradientDrawable;
public class RoundedBackgrounds {

    //setting corner radiuses
    public static final void setRoundedColorBackground(ViewComponent component, int color, double topLeft, double topRight, double bottomRight, double bottomLeft)
    {
        // setCornerRadii takes an x and y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Each corner's value is written to both slots, so
        // corners are circular arcs; topLeft 16 fills slots 0 and 1 with 16.
        final float[] radius = new float[8];

        radius[0] = radius[1] = (float) topLeft;
        radius[2] = radius[3] = (float) topRight;
        radius[4] = radius[5] = (float) bottomRight;
        radius[6] = radius[7] = (float) bottomLeft;

        final GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadii(radius);
        shape.setColor(color);

        component.getView().setBackground(shape);
    }

    /**
     * Sets only a stroke, with no fill colour.
     */
    public static final void setRoundedStrokeBackground(ViewComponent component, int strokeWidth, int strokeColor, double topLeft, double topRight, double bottomRight, double bottomLeft)
    {
        final float[] radius = new float[8];

        radius[0] = radius[1] = (float) topLeft;
        radius[2] = radius[3] = (float) topRight;
        radius[4] = radius[5] = (float) bottomRight;
        radius[6] = radius[7] = (float) bottomLeft;

        final GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadii(radius);
        shape.setStroke(strokeWidth, strokeColor);

        component.getView().setBackground(shape);
    }

    public static final void setStrokeBackground(ViewComponent component, int strokeWidth, int strokeColor, double cornerRadius)
    {
         // A cornerRadius of 12 becomes 12 in all eight radius slots.
         setRoundedStrokeBackground(component, strokeWidth, strokeColor, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    /**
     * Same corner layout as the two helpers above, with both a border and a fill colour on one
     * drawable.
     */
    public static final void setRoundedStrokeColorBackground(ViewComponent component, int color, int strokeWidth, int strokeColor, double topLeft, double topRight, double bottomRight, double bottomLeft)
    {
        final float[] radius = new float[8];

        radius[0] = radius[1] = (float) topLeft;
        radius[2] = radius[3] = (float) topRight;
        radius[4] = radius[5] = (float) bottomRight;
        radius[6] = radius[7] = (float) bottomLeft;

        final GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadii(radius);
        shape.setStroke(strokeWidth, strokeColor);
        shape.setColor(color);

        component.getView().setBackground(shape);
    }
}
