/*
 * Runs the 历史人物查询 lookup. An empty name gives the prompt toast and 张三 ends in 查询失败. 苏轼 lists a 宋朝
 * entry whose tap opens its detail text.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryFigureTest {
    @Test
    public void aNameFindsItsFigureAndAnUnknownNameIsNotFound() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(历史人物查询.class);
        app.click("开始查询");
        assertEquals("请输入要查询的历史人物名字", AppDriver.latestToast());
        app.type("请输入要查询的历史人物", "张三");
        app.click("开始查询");
        assertTrue(app.waitFor(() -> "查询失败".equals(AppDriver.latestToast()), 5000));

        // The field is found here by the 张三 it now holds rather than by its hint.
        app.type("张三", "苏轼");
        app.click("开始查询");
        assertTrue(app.waitFor(() -> app.shows("北宋文学家、书画家，唐宋八大家之一。"), 5000));
        assertTrue(app.shows("宋朝"));
        app.click("苏轼");
        assertTrue(app.waitFor(() -> app.shows("字子瞻，号东坡居士"), 3000));
        assertTrue(app.shows("2．因乌台诗案被贬黄州"));
    }
}
