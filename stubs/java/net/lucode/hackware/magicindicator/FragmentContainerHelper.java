// Stand-in for MagicIndicator's FragmentContainerHelper (library not served here): drives attached
// MagicIndicators when a page is chosen without a ViewPager swipe, replaying the scroll a pager
// would report (animated when smooth).
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;
    private static final long DURATION_MS = 200;

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelectedIndex;
    private ValueAnimator animator;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (selectedIndex == lastSelectedIndex) {
            return;
        }
        int from = lastSelectedIndex;
        lastSelectedIndex = selectedIndex;

        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }

        for (MagicIndicator mi : indicators) {
            mi.onPageSelected(selectedIndex);
        }
        if (!smooth) {
            dispatchScrolled(selectedIndex);
            dispatchState(SCROLL_STATE_IDLE);
            return;
        }

        dispatchState(SCROLL_STATE_SETTLING);
        final ValueAnimator a = ValueAnimator.ofFloat(from, selectedIndex);
        // This stub fixes the duration at 200 ms, where the library's setDuration() can change it.
        a.setDuration(DURATION_MS);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == animator) {
                    dispatchScrolled((Float) animation.getAnimatedValue());
                }
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation has already been replaced; only the current one finishes.
                if (animation == animator) {
                    animator = null;
                    dispatchScrolled(selectedIndex);
                    dispatchState(SCROLL_STATE_IDLE);
                }
            }
        });
        animator = a;
        a.start();
    }

    private void dispatchScrolled(float position) {
        int index = (int) Math.floor(position);
        float offset = position - index;
        for (MagicIndicator mi : indicators) {
            mi.onPageScrolled(index, offset, 0);
        }
    }

    private void dispatchState(int state) {
        for (MagicIndicator mi : indicators) {
            mi.onPageScrollStateChanged(state);
        }
    }
}
