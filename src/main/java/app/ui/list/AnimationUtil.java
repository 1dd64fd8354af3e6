/*
 * Sets an Animation's length in milliseconds and whether its last frame stays on screen after it
 * ends.
 */
package app.ui.list;

import android.view.animation.Animation;

public class AnimationUtil {
    public static void setDuration(Animation animation, long millis) {
        animation.setDuration(millis);
    }

    public static void setFillAfter(Animation animation, boolean fillAfter) {
        animation.setFillAfter(fillAfter);
    }
}
