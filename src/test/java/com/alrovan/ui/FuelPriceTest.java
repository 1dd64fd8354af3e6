package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuelPriceTest {
    @Test
    public void aProvinceShowsItsPricesAndAnEmptyFieldItsMessage() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(国内油价.class);
        app.click("一键查询");
        assertEquals("请输入省份。", AppDriver.latestToast());

        app.type("请输入省份", "广东省");
        app.click("一键查询");
        assertTrue(app.waitFor(() -> app.shows("元/L"), 5000));
        assertEquals(4, app.texts().stream().filter(t -> t.matches("\\d+\\.\\d\\d元/L")).count());
        assertTrue(app.texts().contains("广东"));
    }
}
