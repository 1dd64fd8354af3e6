/*
 * Robolectric tests of the home page run against servers started by AppDriver.startServers and
 * inspect confi.json directly. They check that the bundled quote and diary show first and are
 * later replaced in the config by fetched ones, that a tapped direct link sends a view intent
 * while long-press deletion removes entries from the saved list, and that each featured cell
 * starts its screen.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePage2Test {
    /**
     * Reads and parses the file anew on each call, so every check sees what was last saved.
     */
    private static JSONObject config() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(SplashPage.toolboxDir + "/confi/confi.json").toPath()), "UTF-8"));
    }

    // The methods share the app's storage and statics: each starts from the bundled confi.json
    // (SplashPage copies it when missing) and no fetched quote or diary.
    @Before
    public void freshConfig() {
        new File(SplashPage.toolboxDir + "/confi/confi.json").delete();
        AppConfig2.quote = "";
        AppConfig2.diary = "";
    }

    /**
     * Wraps the checked parse and I/O exceptions in an unchecked one, which lets the waitFor
     * condition lambda call it.
     */
    private static String setting(String key) {
        try {
            return config().getJSONObject("应用配置").getString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void quoteAndDiaryAreCachedAndTheQuoteIconShowsTheFreshOne() throws Exception {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startHome();
        assertTrue(app.waitFor(() -> app.shows("每日一言"), 5000));
        assertTrue(app.shows("生活明朗，万物可爱。") && app.shows("今天也是元气满满的一天。"));
        // Waits until both saved values differ from the bundled texts, meaning a fetched quote and
        // diary were written back.
        assertTrue(app.waitFor(() -> !setting("一言").equals("生活明朗，万物可爱。")
                && !setting("舔狗日记").equals("今天也是元气满满的一天。"), 5000));
        String fetched = setting("一言");

        // The quote icon is reached as the first child of the header's second child, next to the
        // 每日一言 label.
        ViewGroup header = (ViewGroup) app.find("每日一言").getParent();
        app.click(((ViewGroup) header.getChildAt(1)).getChildAt(0));
        assertTrue(app.shows(fetched));
    }

    @Test
    public void aTappedDirectLinkOpensItsAddressAndALongPressedOneIsTheOneDeleted() throws Exception {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        HomeForm home = app.startHome();
        assertTrue(app.waitFor(() -> app.shows("腾讯视频"), 5000));
        View entry = app.find("哔哩哔哩");
        while (!entry.isClickable() && entry.getParent() instanceof View) entry = (View) entry.getParent();
        entry.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("a tap on an entry opens nothing", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://m.bilibili.com/", opened.getDataString());

        app.longClick("哔哩哔哩");
        app.click("确定");
        app.longClick("腾讯视频");
        app.click("确定");
        assertFalse(app.shows("哔哩哔哩") || app.shows("腾讯视频"));
        JSONArray links = config().getJSONObject("影视直达").getJSONArray("直达列表");
        // After two deletions the saved list holds just the one remaining entry.
        assertEquals(1, links.length());
        assertEquals("央视网", links.getJSONObject(0).getString("影视名称"));
        View fixed = app.find("央视网");
        while (!fixed.isClickable()) fixed = (View) fixed.getParent();
        // The kept entry refuses long presses, so it cannot be deleted the same way.
        assertFalse("the fixed entry takes long presses", fixed.isLongClickable());
    }

    @Test
    public void theFeaturedCellsOpenTheirTools() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        HomeForm home = app.startHome();
        assertTrue(app.waitFor(() -> app.shows("蓝奏云软件库"), 5000));
        // Which screen each cell starts (the screens themselves are the tools' own jobs).
        Object[][] cells = {{"时间屏幕", 时间屏幕.class}, {"图集下载", GalleryParseActivity.class},
                {"早报六十秒", EarlyNewsActivity.class}, {"短视频解析", VideoParseActivity.class},
                {"蓝奏云软件库", LanzouLibraryActivity.class}};
        for (Object[] cell : cells) {
            View row = app.find((String) cell[0]);
            while (!row.isClickable()) row = (View) row.getParent();
            row.performClick();
            // getNextStartedActivity takes each intent off the queue, so each iteration sees only
            // the screen its own click started.
            assertEquals(((Class<?>) cell[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
