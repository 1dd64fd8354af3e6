/*
 * Lists a folder on LanzouLibraryActivity, opens the 记账本 entry's details and downloads it. After
 * 下载软件 the test walks the view tree from the root to the web view that has loaded a URL. It then
 * calls that view's DownloadListener itself with the URL and the APK MIME type. It waits for
 * 记账本.apk under 蓝奏云软件库 and checks that the library starts an ACTION_VIEW for that file.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.ui.list.FileUtils;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanzouLibraryTest {
    @Test
    public void listsAFolderShowsAnAppsDetailsAndDownloadsIt() {
        AppDriver.startServers();
        FileUtils.copyAsset(RuntimeEnvironment.getApplication(), "通用/配置.json", SplashPage.toolboxDir + "/confi/confi.json");
        AppDriver app = new AppDriver();
        Activity library = app.start(LanzouLibraryActivity.class);
        // Waiting for the size-and-time line as well as the name means the listing's details have
        // loaded.
        assertTrue(app.waitFor(() -> app.shows("记账本") && app.shows("3.2 M/上传时间："), 5000));
        app.click("记账本");
        assertTrue(app.waitFor(() -> app.shows("简单好用的记账工具\n支持分类统计和月度报表"), 5000));
        app.click("下载软件");
        // The hidden web view is handed the download page's address; a browser would then hand
        // that download to the view's DownloadListener, which is what this does.
        WebView page = loaded(app.root());
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded address must be the entry's download path with an e= query parameter.
        assertTrue(url.contains("/lanzou/dl/iTool01a?e="));
        shadowOf(page).getDownloadListener().onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
        File apk = new File(SplashPage.toolboxDir + "/蓝奏云软件库/记账本.apk");
        assertTrue(app.waitFor(apk::exists, 5000));
        // Leaves time for the step after the file appears to start its intent.
        app.settle(500);
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The intent's data path equals the saved APK's path, so the open targets the file just
        // written.
        assertEquals(apk.getPath(), open.getData().getPath());
    }

    private static WebView loaded(View view) {
        // Only a WebView with a loaded URL counts, which passes over any other web view; the first
        // match in depth-first order is returned.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = loaded(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
