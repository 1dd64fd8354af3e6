/*
 * Each tool is reached by two taps, its group and then its name, and is checked by the class of
 * the current activity; back returns to the list before the next group. The link tool is checked
 * by the URL its shadow web view last loaded and by confi.json. A final loop checks the shipped
 * list by reflection.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.ui.list.FileUtils;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a tap opens a page tool by its name, a link tool in 网络功能; the tool is recorded as last used. */
@RunWith(RobolectricTestRunner.class)
public class OpenToolTest {
    @Test
    public void tapOpensPageToolsByNameAndLinkToolsInTheBrowser() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);

        ToolsTabSteps.tap(app, page, "图片工具");
        ToolsTabSteps.tap(app, page, "二维码生成");
        assertEquals(二维码生成.class, app.current().getClass());
        app.back();

        ToolsTabSteps.tap(app, page, "查询工具");
        ToolsTabSteps.tap(app, page, "CookbookSearchPage");
        assertEquals(CookbookSearchPage.class, app.current().getClass());
        app.back();

        ToolsTabSteps.tap(app, page, "文字功能");
        ToolsTabSteps.tap(app, page, "在线翻译");
        网络功能 browser = (网络功能) app.current();
        assertEquals("https://fanyi.baidu.com/", shadowOf(browser.browserView.getView()).getLastLoadedUrl());
        assertTrue(app.shows("在线翻译"));
        // confi.json keeps all its parts and records the tool under 上次使用.
        JSONObject confi = new JSONObject(FileUtils.readText(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
        assertEquals("在线翻译", confi.getJSONObject("上次使用").getString("名称"));
        // Comparing the raw value to false requires a JSON boolean; the string "false" would fail.
        assertEquals(false, confi.getJSONObject("上次使用").get("页面"));
        assertNotNull(confi.optJSONObject("用户信息"));

        // Every page tool shipped in FunctionList.json names an Activity of the app.
        JSONObject list = ToolsTabSteps.functionList();
        for (Iterator<String> groups = list.keys(); groups.hasNext(); ) {
            String group = groups.next();
            // 版本 is skipped; every other key G must hold an object with an array G列表, or the
            // getters throw.
            if (group.equals("版本")) continue;
            JSONArray tools = list.getJSONObject(group).getJSONArray(group + "列表");
            for (int i = 0; i < tools.length(); i++) {
                if (!tools.getJSONObject(i).getBoolean("页面")) continue;
                // A tool named 二维码生成 maps to the class package.二维码生成; Class.forName throws if no
                // such class exists, which fails the test.
                String name = RuntimeEnvironment.getApplication().getPackageName() + "." + tools.getJSONObject(i).getString("名称");
                // The class name is the failure message, so a failure names the tool.
                assertTrue(name, Activity.class.isAssignableFrom(Class.forName(name)));
            }
        }
    }
}
