package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 6: 网络功能 loads the link tool, strips ads with 删除广告.js, downloads on confirm, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Test
    public void browserLoadsTheLinkRemovesAdsDownloadsAndHasItsMenu() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);
        ToolsTabSteps.tap(app, page, "日常工具");
        ToolsTabSteps.tap(app, page, "百度一下");
        网络功能 browser = (网络功能) app.current();
        WebView web = browser.browserView.getView();
        ShadowWebView shadow = shadowOf(web);
        // The tool's link is loaded as soon as the page opens.
        assertEquals("https://m.baidu.com/", shadow.getLastLoadedUrl());
        assertTrue(app.shows("百度一下"));

        // Each finished page gets the ad-removal script of the assets.
        shadow.getWebViewClient().onPageFinished(web, "https://m.baidu.com/");
        try (InputStream in = browser.getAssets().open("删除广告.js")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), shadow.getLastEvaluatedJavascript());
        }

        // A download asks first and then lands in 工具箱/Download.
        String url = AppDriver.startServers() + "/download/report.zip";
        shadow.getDownloadListener().onDownloadStart(url, "UA", "attachment; filename=report.zip", "application/zip", 1536);
        assertTrue(app.shows("接收到下载请求："));
        // 1536 bytes is shown as 1.50K: 1536 / 1024 = 1.5, printed with two decimals.
        assertTrue(app.shows("【文件大小】：1.50K"));
        app.click("确定");
        File saved = new File(SplashPage.toolboxDir + "/Download/report.zip");
        // The file is fetched in the background, so the toast is polled for up to 5 seconds.
        assertTrue(app.waitFor(() -> ("下载完成：" + saved.getPath()).equals(AppDriver.latestToast()), 5000));
        assertTrue(saved.length() > 0);

        // The menu: copy the address, clear the cache, full screen.
        app.click(browser.menuContainer.getView());
        app.click("复制网页");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.baidu.com/", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        // The menu closes after each choice, so it is opened again before the next one.
        app.click(browser.menuContainer.getView());
        app.click("清除缓存");
        assertTrue(shadow.wasClearCacheCalled());
        app.click(browser.menuContainer.getView());
        app.click("全屏模式");
        assertFalse(browser.toolbar.getView().isShown());
    }
}
