/*
 * Builds Android RotateAnimation objects from double arguments, narrowing each to float, and
 * attaches interpolators to them.
 */
package app.animation;

import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
public class RotateAnimationUtil {
	public static final int ROTATE_FLAG = 1;
	public static RotateAnimation createRotateAnimation(double fromDegrees, double toDegrees, double pivotX, double pivotY,int fromXType,int fromYType) {
		// The platform constructor takes each pivot type before its pivot value, so the arguments
		// are reordered from this method's signature.
		return new RotateAnimation((float) fromDegrees, (float) toDegrees,fromXType, (float)pivotX,fromYType, (float)pivotY);
	}

	public static void applyInterpolator(RotateAnimation animation, Interpolator interpolator){
		animation.setInterpolator(interpolator);
	}

}
