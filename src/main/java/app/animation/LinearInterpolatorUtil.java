/*
 * Returns a new Android LinearInterpolator on each call, for constant-rate animation timing.
 */
package app.animation;

import android.view.animation.LinearInterpolator;
public class LinearInterpolatorUtil {
	public static LinearInterpolator createLinearInterpolator(){
		return new LinearInterpolator();
	}
}
