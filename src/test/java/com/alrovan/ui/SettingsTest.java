/*
 * Exercises the settings page after logging in as 10086. Each switch flips its flag under 应用配置 in
 * the config. Clearing the cache deletes a planted file and shows 0B. The version label leads to
 * an update dialog whose button opens a browser on the APK path. A colour picked on the
 * ColorPickerView becomes the stored 主题颜色. Settings are read again from the config after each
 * click, so each assertion sees what was written.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.kandan.music.aa.ColorPickerView;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Goes back to Accounts.config on each call, so every assertion reads what the page has saved
     * so far.
     */
    private static JSONObject settings() throws Exception {
        return Accounts.config().getJSONObject("应用配置");
    }

    /**
     * Depth-first search that returns the first shown ColorPickerView, or null if there is none.
     * Children are scanned from last to first, so a picker in a dialog added on top is found
     * before any view beneath it.
     */
    private static ColorPickerView picker(View view) {
        if (view instanceof ColorPickerView && view.isShown()) return (ColorPickerView) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                ColorPickerView found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void switchesColourVersionCheckAndClearCache() throws Exception {
        // Set before the app starts; the update dialog title and the download file name below both
        // expect 1.4.0.
        System.setProperty("toolbox.stub.appVersion", "1.4.0");
        AppDriver app = Accounts.startApp();
        Accounts.logIn(app, "10086", "123456");
        app.click("软件设置");
        SettingsPage page = (SettingsPage) app.current();

        // Each switch is compared with its own value read just before the click, so the test
        // passes from either starting state.
        boolean autoUpdate = settings().getBoolean("自动检测更新");
        app.click(page.autoUpdateSwitch.getView());
        assertEquals(!autoUpdate, settings().getBoolean("自动检测更新"));
        boolean splash = settings().getBoolean("启动图倒计时");
        app.click(page.splashSwitch.getView());
        assertEquals(!splash, settings().getBoolean("启动图倒计时"));

        File cached = new File(page.getCacheDir(), "thumb.png");
        // 2048 zero bytes give the cache a nonzero size, so reading 0B afterwards shows the file
        // was counted and then removed.
        Files.write(cached.toPath(), new byte[2048]);
        app.click("清除缓存");
        app.click("确定");
        assertEquals("清除缓存成功！！！", AppDriver.latestToast());
        assertFalse(cached.exists());
        assertEquals("0B", page.cacheSizeText.getView().getText().toString());

        app.click("V 1.3.59");
        assertTrue(app.waitFor(() -> app.shows("会点工具箱 V1.4.0 更新内容"), 3000));
        app.find("更新").performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/download/toolbox-1.4.0.apk"));

        String theme = settings().getString("主题颜色");
        app.click("主题颜色");
        ColorPickerView colours = picker(app.root());
        // A single down touch a third of the way across and down the picker chooses its colour;
        // event time and meta state are 0.
        colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, colours.getWidth() / 3f, colours.getHeight() / 3f, 0));
        app.click("确定");
        // The colour is stored as eight upper-case hex digits with alpha first: an opaque red,
        // 0xFFFF0000, becomes "#FFFF0000".
        assertEquals(String.format("#%08X", colours.getColor()), settings().getString("主题颜色"));
        assertNotEquals(theme, settings().getString("主题颜色"));
        // Confirming a new theme colour also finishes the settings page.
        assertTrue(page.isFinishing());
    }
}
