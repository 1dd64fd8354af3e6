/*
 * Builds Android AlphaAnimation objects from double opacity values, narrowing both to float.
 */
package app.animation;

import android.view.animation.AlphaAnimation;
public class AlphaAnimationUtil {
	public static AlphaAnimation createAlphaAnimation(double fromAlpha, double toAlpha){
		return new AlphaAnimation((float) fromAlpha, (float)toAlpha);
	}
	
}
