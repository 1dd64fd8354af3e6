/*
 * Wraps a BezierPagerIndicator in the inherited Indicator field and passes its settings through.
 */
package app.navigation.pager;

import android.content.Context;
import java.util.Arrays;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
public class BezierPagerWrapper extends IndicatorWrapper {

	public BezierPagerWrapper(Context ctx) {
		super(ctx);
		Indicator = new BezierPagerIndicator(ctx);
	}

	@Override
	public BezierPagerIndicator getIdr() {
		return (BezierPagerIndicator) Indicator;
	}
	
	/**
	 * Boxes the int colors into an Integer array in the same order, since setColors takes Integer
	 * values.
	 */
	public final void setColors3(int[] colors) {
		getIdr().setColors(
				Arrays.stream(colors).boxed().toArray(Integer[]::new));
	}

}
