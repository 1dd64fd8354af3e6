/*
 * Builds a TranslateAnimation from double pixel offsets, narrowing each one to float.
 */
package app.ui.list;

import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    // Offsets in pixels.
    public static TranslateAnimation createTranslateAnimation(double fromX, double toX, double fromY, double toY) {
        return new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
    }
}
