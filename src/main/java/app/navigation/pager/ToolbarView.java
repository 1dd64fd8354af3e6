/*
 * Builds an AndroidX Toolbar as the view of a ComponentContainer and passes menu clicks on to a
 * single callback as the clicked item's title text. The title and the title margin are set through
 * getView on the built toolbar.
 */
package app.navigation.pager;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import app.ui.list.ComponentContainer;
public class ToolbarView extends ComponentContainer<Toolbar, ToolbarView> {

    public ToolbarView(Context context) {
        super(context);
    }

    @Override
    public Toolbar onCreateView(Context context) {
        Toolbar toolbar = new Toolbar(context);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Items are told apart only by their title text, so two items with the same title
                // reach the callback alike.
                String itemText = menuItem.getTitle().toString();
                dispatchMenuItemClick(itemText);

                // Returning true marks the click as handled, even when no callback is set.
                return true;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return toolbar;
    }

    @Override
    public Toolbar getView() {
        return (Toolbar) view;
    }

    public final void setTitle2(String title) {
        getView().setTitle(title);
    }

    public final void setTitleMarginStart2(int titleMarginStart) {
        getView().setTitleMarginStart(titleMarginStart);
    }

    public interface MenuItemCallback {
        public void dispatch(String itemTitle);
    }

    private MenuItemCallback menuItemCallback;

    /**
     * Replaces any earlier callback. With null, menu clicks are still consumed but reach no
     * callback.
     */
    public final void setMenuItemCallback(MenuItemCallback menuItemCallback) {
        this.menuItemCallback = menuItemCallback;
    }

    public final void dispatchMenuItemClick(String itemTitle) {
        if (this.menuItemCallback != null) {
            this.menuItemCallback.dispatch(itemTitle);
        }
    }

}
