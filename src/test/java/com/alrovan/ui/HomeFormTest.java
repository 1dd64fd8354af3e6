/*
 * Exercises HomeForm's bottom tabs and back key, and checks that coming back to the front does not
 * duplicate pages. The first test clicks each tab and reads tabPager's index: function 1, favorite
 * 2, home 0, profile 3. It then follows the logged-out profile to LoginActivity and checks the
 * two-press exit. The second test cycles a fresh HomeForm through pause, stop, restart and resume,
 * then counts the pager's pages and the footerBox children.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeFormTest {
    @Test
    public void eachTabOpensTheLoggedOutProfileAsksForLoginAndBackTwiceExits() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        HomeForm home = app.startHome();

        app.click(home.functionTab.getView());
        assertEquals(1, home.tabPager.getSelectedIndex());
        assertTrue(home.functionLabel.getView().isShown() && !home.homeLabel.getView().isShown());
        app.click(home.favoriteTab.getView());
        assertEquals(2, home.tabPager.getSelectedIndex());
        assertTrue(home.favoriteLabel.getView().isShown());
        app.click(home.homeTab.getView());
        assertEquals(0, home.tabPager.getSelectedIndex());
        app.click(home.profileTab.getView());
        assertEquals(3, home.tabPager.getSelectedIndex());
        // The login page starts after the profile tab is selected rather than within the click,
        // hence the wait.
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 3000));

        // Back from the login page comes to HomeForm, which then takes the back key itself.
        app.back();
        assertEquals(HomeForm.class, app.current().getClass());
        app.back();
        assertEquals("再按一次退出", AppDriver.latestToast());
        // ShadowProcess records the kill instead of ending the JVM, so the test can check that
        // only the second press exits.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.back();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void comingBackToTheFrontKeepsOneOfEachPage() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startHome();
        // HomeForm's onEnter, which adds the tab pages, runs again each time it comes back to the front.
        ActivityController<HomeForm> controller = Robolectric.buildActivity(HomeForm.class).setup();
        controller.pause().stop().restart().resume();
        app.settle(1000);
        HomeForm home = controller.get();
        // Four pages and two footer children are the counts after one onEnter; a repeated add on
        // resume would raise them.
        assertEquals(4, home.tabPager.getView().getAdapter().getCount());
        assertEquals(2, home.bannerModule.footerBox.getView().getChildCount());
    }
}
