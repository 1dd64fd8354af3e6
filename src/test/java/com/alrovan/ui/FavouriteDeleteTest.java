/*
 * Long-presses tools on the tools tab with two groups open and checks each menu outcome against
 * its toast and the saved JSON files. It then restarts the app to see the favourite persist. The
 * same page object is used throughout, so each press acts on the list as the previous step left
 * it.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.list.FileUtils;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: long press → 收藏 puts a tool into the 收藏 tab; → 删除 removes a deletable tool only. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteDeleteTest {
    @Test
    public void longPressFavouritesOrDeletesATool() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);
        ToolsTabSteps.tap(app, page, "日常工具");
        ToolsTabSteps.tap(app, page, "查询工具");

        ToolsTabSteps.press(app, page, "时钟屏幕");
        app.click("收藏");
        assertEquals("时钟屏幕：收藏成功", AppDriver.latestToast());
        // Reads the favourites from disk to confirm the entry was saved and not only reported by a
        // toast.
        JSONArray favourites = new JSONArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
        assertEquals("时钟屏幕", favourites.getJSONObject(0).getString("名称"));

        ToolsTabSteps.press(app, page, "时间屏幕");
        app.click("删除");
        // 时间屏幕 is a built-in tool, so the delete is refused and the tool stays listed.
        assertEquals("系统自带功能不可删除哦😐！！！", AppDriver.latestToast());
        assertTrue(ToolsTabSteps.texts(page).contains("时间屏幕"));

        ToolsTabSteps.press(app, page, "百度一下");
        app.click("删除");
        assertEquals("百度一下：删除成功", AppDriver.latestToast());
        // A short settle lets the list redraw before its texts are read.
        app.settle(500);
        assertFalse(ToolsTabSteps.texts(page).contains("百度一下"));
        // The deletion must also reach the saved function list under the 日常功能 key.
        assertFalse(ToolsTabSteps.functionList().getJSONObject("日常功能").toString().contains("百度一下"));
        // The other open group keeps all its tools.
        assertTrue(ToolsTabSteps.texts(page).containsAll(java.util.Arrays.asList(
                "CookbookSearchPage", "历史人物查询", "国内油价", "WeatherPage", "EarlyNewsActivity")));

        // After a restart the 收藏 tab lists the favourite.
        ToolsTabSteps.restart(app);
        HomeForm home = (HomeForm) app.current();
        app.click(home.favoriteTab.getView());
        // Only the 收藏 tab's own layout is searched, so text from other tabs cannot match.
        assertTrue(AppDriver.texts(home.updateModule.getRootLayout().getView()).contains("时钟屏幕"));
    }
}
