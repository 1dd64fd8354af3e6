package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Only texts with two decimals count, so 7.90元/L matches but 7.9元/L does not; exactly four
        // must match.
        assertEquals(4, app.texts().stream().filter(t -> t.matches("\\d+\\.\\d\\d元/L")).count());
        assertTrue(app.texts().contains("广东"));

        // With the service out of reach the query fails: its toast shows and the loading dialog closes.
        System.setProperty("toolbox.hosts", System.getProperty("toolbox.hosts").replaceAll("fuel\\.example=[^,]*", "fuel.example=http://127.0.0.1:9"));
        app.click("一键查询");
        assertTrue(app.waitFor(() -> "解析失败检查手机是否连接网络！！！".equals(AppDriver.latestToast()), 5000));
        assertFalse(app.shows("加载中..."));
    }
}
