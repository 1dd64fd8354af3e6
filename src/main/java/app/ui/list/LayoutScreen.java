/*
 * Holds one screen's layout inside a LinearContainer root that it creates in its constructor and
 * tags with this screen under the key ID. A subclass puts its content in with setLayout, and the
 * screen is then shown by addInLayout, which attaches the root to another container and calls
 * onLayoutAdded.
 */
package app.ui.list;

import android.content.Context;
public class LayoutScreen extends ContextHolder {
    //interface to the system and layout
    private LinearContainer root;
    private ViewComponent userRoot;

    public static final int ID = -101;

    public LayoutScreen(Context context)
    {
        super(context);

        root = new LinearContainer(context);
        root.getView().setTag(ID, this);

        // Runs from the constructor, so subclass field initializers have not run yet when onInit
        // executes.
        onInit();
    }

    protected void setLayout(ViewComponent component)
    {
        userRoot = component;
        root.addComponent(userRoot);
    }

    public void addInLayout(ComponentContainer rootLayout)
    {
        rootLayout.addComponent(root);
        onLayoutAdded();
    }

    public final LinearContainer getRootLayout()
    {
        return getLayout();
    }

    public LinearContainer getLayout()
    {
        return root;
    }

    public void onInit()
    {

    }

    public void onLayoutAdded()
    {

    }
}
