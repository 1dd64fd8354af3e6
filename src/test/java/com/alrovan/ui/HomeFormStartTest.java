package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeForm's start: the 上次使用 tip and the update check (the stand-in server offers a newer version). */
@RunWith(RobolectricTestRunner.class)
public class HomeFormStartTest {
    @Test
    public void lastUsedTipReopensTheToolAndTheUpdateCheckOffersTheNewVersion() throws Exception {
        // This is the version expected in the update dialog as V1.4.0 and in the apk name below.
        System.setProperty("toolbox.stub.appVersion", "1.4.0");
        AppDriver.startServers();
        JSONObject config;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("通用/配置.json")) {
            config = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        // 页面 true marks 时间屏幕 as a page tool, so 打开 should start its Activity.
        config.put("上次使用", new JSONObject().put("名称", "时间屏幕").put("页面", true).put("链接", ""));
        // Written before startHome so HomeForm finds this 上次使用 when it starts.
        write(new File(SplashPage.toolboxDir + "/confi/confi.json"), config.toString());
        AppDriver app = new AppDriver();
        HomeForm home = app.startHome();

        // The tip shown by onEnter goes after 3 s of real time (a DialogX Timer), which the
        // first layout of HomeForm under Robolectric can take; it is shown again the same way.
        home.showLastUsedNotice();
        app.settle(100);
        assertTrue(app.shows("上次使用：时间屏幕"));
        app.click("打开");
        assertTrue(app.current() instanceof 时间屏幕);
        app.back();

        // The update dialog must show on HomeForm once 时间屏幕 has been left.
        assertTrue(app.waitFor(() -> app.current() == home && app.shows("发现新版本") && app.shows("V1.4.0"), 5000));
        app.find("更新").performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/download/toolbox-1.4.0.apk"));
    }

    private static void write(File file, String text) throws Exception {
        // mkdirs creates confi/ when the app storage is still empty.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
