/*
 * Holds a pager indicator in a public field that subclasses assign in their constructors, and
 * getIdr returns null until it is assigned.
 */
package app.navigation.pager;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import app.ui.list.ContextHolder;
public class IndicatorWrapper extends ContextHolder {

	public IndicatorWrapper(Context ctx) {
		super(ctx);
	}

	public IPagerIndicator Indicator;

	public IPagerIndicator getIdr() {
		return Indicator;
	}
}
