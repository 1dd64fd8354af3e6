/*
 * Covers the first start. Each test deletes the 权限.data marker and starts SplashPage, so the usage
 * agreement appears. Declining finishes the first activity. Agreeing writes the marker,
 * confi.json, FunctionList.json and an empty collection, and adds a launcher shortcut to
 * VideoParseActivity2. It then opens HomeForm, whose 首页 tab fills its banner, notice and quote.
 * The crash logger is checked by throwing in a new thread and reading the one log it writes.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // A first run: no marker (the methods of a class share the app's storage).
    private static AppDriver firstRun() {
        // delete just returns false when the file is absent, so this also works for whichever test
        // runs first.
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "data/权限.data").delete();
        AppDriver app = new AppDriver();
        app.start(SplashPage.class);
        return app;
    }

    @Test
    public void firstRunShowsTheUsageAgreementAndDisagreeingEndsTheActivity() {
        AppDriver app = firstRun();
        assertTrue(app.waitFor(() -> app.shows("使用说明"), 3000));
        assertTrue(app.shows("同意"));
        app.click("不同意");
        // stack.get(0) is the first activity started, the SplashPage.
        assertTrue(app.stack.get(0).isFinishing());
    }

    @Test
    public void agreeingWritesTheMarkerAndConfigAndOpensAFilledHomeTab() throws Exception {
        // Rounds the start down to its whole minute because the log name keeps only minutes:
        // 12:34:56.789 becomes 12:34:00.000, so a log named 12时34分 passes the lower bound.
        long startMinute = System.currentTimeMillis() / 60000 * 60000;
        AppDriver.startServers();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        AppDriver app = firstRun();
        assertTrue(app.waitFor(() -> app.shows("使用说明"), 3000));
        app.click("同意");

        HomeForm home = (HomeForm) app.current();
        assertTrue(new File(home.getExternalFilesDir(""), "data/权限.data").exists());
        for (String name : new String[]{"confi.json", "FunctionList.json"}) {
            assertTrue(name, new File(SplashPage.toolboxDir + "/confi/" + name).length() > 0);
        }
        assertEquals("[]", new String(Files.readAllBytes(new File(SplashPage.collectionPath).toPath()), "UTF-8"));
        List<ShortcutInfo> shortcuts = home.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals("短视频解析", shortcuts.get(0).getShortLabel().toString());
        assertEquals(VideoParseActivity2.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());

        // The 首页 tab: banner slides, the first notice and the cached quote.
        assertTrue(app.waitFor(() -> app.shows("每日一签") && app.shows("签到可领积分") && app.shows("每日一言"), 8000));
        assertFalse(home.bannerModule.noticeText.getText().isEmpty());
        assertTrue(app.shows("生活明朗，万物可爱。"));

        // The crash logger installed at the start writes an uncaught exception to 工具箱/异常日志.
        Thread crashing = new Thread(() -> { throw new IllegalStateException("crash-log probe"); });
        crashing.start();
        // join returns only after the thread has ended, and its uncaught-exception handler runs
        // before that, so the log is already written when the folder is listed.
        crashing.join();
        // Only .log files are counted, so a length of 1 means the probe produced exactly one log.
        File[] logs = new File(SplashPage.toolboxDir, "异常日志").listFiles((dir, name) -> name.endsWith(".log"));
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("crash-log probe"));
        // It is named by the minute it was written in.
        String stamp = logs[0].getName().replace("崩溃异常------", "").replace(".log", "");
        long named = new SimpleDateFormat("yyyy年MM月dd日HH时mm分").parse(stamp).getTime();
        assertTrue(logs[0].getName(), named >= startMinute && named <= System.currentTimeMillis());
    }
}
