/*
 * Robolectric tests for the two clock screens: 时间屏幕's digits must match the wall clock on dark
 * gray cards and stop updating once a second instance is destroyed, and 时钟屏幕 must show its
 * analogue clock view across the full window on black.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.chaos.chaoscompass.OclockView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockScreensTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void timeScreenShowsTheCurrentTimeOnThreeDarkCards() throws Exception {
        时间屏幕 page = (时间屏幕) app.start(时间屏幕.class);
        app.settle(100);
        String shown = page.hourText.getText2() + ":" + page.minuteText.getText2() + ":" + page.secondText.getText2();
        long now = System.currentTimeMillis();
        // Today's date plus the shown time is parsed back to milliseconds; the 3000 ms allowance
        // covers the settle delay and tick timing.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd ").format(new Date(now)) + shown).getTime();
        assertTrue(shown, Math.abs(now - at) < 3000);
        for (app.ui.list.TextComponent digits : new app.ui.list.TextComponent[] {page.hourText, page.minuteText, page.secondText}) {
            // 0xFF404040 is the gray that applyDarkTheme gives each digit.
            assertEquals(0xFF404040, ((ColorDrawable) digits.getView().getBackground()).getColor());
        }

        // Entered again and left: the closed page's clock stops ticking.
        时间屏幕 again = (时间屏幕) app.start(时间屏幕.class);
        app.back();
        assertTrue(app.current() == page && again.isDestroyed());
        // A marker is written, then more than one second passes; a tick still running would
        // overwrite it with the current seconds.
        again.secondText.setText2("--");
        app.settle(1100);
        assertEquals("--", again.secondText.getText2());
    }

    @Test
    public void clockScreenShowsTheAnalogueClockFullScreen() {
        时钟屏幕 page = (时钟屏幕) app.start(时钟屏幕.class);
        app.settle(100);
        View clock = page.clockPage.getView();
        assertTrue(clock instanceof OclockView && clock.isShown() && clock.isAttachedToWindow());
        assertEquals(page.getWindow().getDecorView().getWidth(), clock.getWidth());
        assertEquals(0xFF000000, ((ColorDrawable) page.container.getView().getBackground()).getColor());
    }
}
