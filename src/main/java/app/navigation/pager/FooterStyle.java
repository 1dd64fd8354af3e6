/*
 * Abstract base holding a Context whose subclasses return the RefreshFooter that setFooterStyle
 * installs.
 */
package app.navigation.pager;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import app.ui.list.ContextHolder;
public abstract class FooterStyle extends ContextHolder {

	public FooterStyle(Context ctx) {
		super(ctx);
	}

	public abstract RefreshFooter getStyle();
}
