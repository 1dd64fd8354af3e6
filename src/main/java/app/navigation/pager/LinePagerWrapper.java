/*
 * Wraps a LinePagerIndicator and exposes its line size, offsets, radius, mode, colors and
 * interpolators as double and int values. Setters narrow doubles to float and getters widen the
 * float back, so 0.1 comes back as 0.10000000149011612.
 */
package app.navigation.pager;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import java.util.Arrays;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
public class LinePagerWrapper extends IndicatorWrapper {

	public LinePagerWrapper(Context ctx) {
		super(ctx);
		Indicator = new LinePagerIndicator(ctx);
	}

	@Override
	public LinePagerIndicator getIdr() {
		return (LinePagerIndicator) Indicator;
	}

	public final void setLineWidth2(double width) {
		getIdr().setLineWidth((float) width);
	}

	public final double getLineWidth2() {
		return getIdr().getLineWidth();
	}

	public final void setLineHeight2(double height) {
		getIdr().setLineHeight((float) height);
	}

	public final double getLineHeight2() {
		return getIdr().getLineHeight();
	}

	public final void setRoundRadius2(double radius) {
		getIdr().setRoundRadius((float) radius);
	}

	public final double getRoundRadius2() {
		return getIdr().getRoundRadius();
	}

	/**
	 * The mode is passed through without any range check.
	 */
	public final void setMode2(int mode) {
		getIdr().setMode(mode);
	}

	public final int getMode2() {
		return getIdr().getMode();
	}

	public final void setYOffset2(double offset) {
		getIdr().setYOffset((float) offset);
	}

	public final double getYOffset2() {
		return getIdr().getYOffset();
	}

	public final void setXOffset2(double offset) {
		getIdr().setXOffset((float) offset);
	}

	public final double getXOffset2() {
		return getIdr().getXOffset();
	}
	
	
	/**
	 * Boxes each int color, in order, into the Integer array that setColors takes.
	 */
	public final void setColors2(int[] colors) {
		getIdr().setColors(
				Arrays.stream(colors).boxed().toArray(Integer[]::new));
	}

	/**
	 * The start edge always uses a default AccelerateInterpolator and only the end edge takes the
	 * factor, so 2.0 slows the end more sharply than 1.0.
	 */
	public final void setInterpolators(double factor) {
		getIdr().setStartInterpolator(new AccelerateInterpolator());
		getIdr().setEndInterpolator(new DecelerateInterpolator((float) factor));
	}
}
