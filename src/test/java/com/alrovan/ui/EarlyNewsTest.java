package com.alrovan.ui;

import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarlyNewsTest {
    @Test
    public void showsTodaysSixtySecondNews() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(EarlyNewsActivity.class);
        LocalDate today = LocalDate.now();
        String date = today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日";
        assertTrue(app.waitFor(() -> app.shows(date), 5000));
        assertTrue(app.shows("【微语】"));
        // Items follow blank lines, so these check that items 1 and 8 each begin a paragraph.
        assertTrue(app.shows("\n\n1、") && app.shows("\n\n8、"));
    }
}
