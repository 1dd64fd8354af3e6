package com.alrovan.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsTheUsageAgreementAndDisagreeingEndsTheActivity() {
        AppDriver app = new AppDriver();
        app.start(SplashPage.class);
        assertTrue(app.waitFor(() -> app.shows("使用说明"), 3000));
        assertTrue(app.shows("同意"));
        app.click("不同意");
        assertTrue(app.stack.get(0).isFinishing());
    }
}
