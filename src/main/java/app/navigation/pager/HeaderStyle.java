/*
 * Abstract base holding a Context whose subclasses return the RefreshHeader that setHeaderStyle
 * installs.
 */
package app.navigation.pager;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.ui.list.ContextHolder;
public abstract class HeaderStyle extends ContextHolder {

	public HeaderStyle(Context ctx) {
		super(ctx);
	}

	public abstract RefreshHeader getStyle();
}
