/*
 * Drives the favourites backup round trip from the home screen: it seeds the favourites file with
 * one fixed and one deletable entry, tries a backup while logged out, then logs in and uploads,
 * removes an entry, and restores it from the backup named by the refreshed profile. The steps
 * depend on their order, because the restore can only bring 百度一下 back when the upload happened
 * before it was removed.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.list.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Reads the file from disk, so the assertions check what was saved and not only what the list
     * shows.
     */
    private static String favourites() {
        return FileUtils.readText(SplashPage.collectionPath, "UTF-8");
    }

    @Test
    public void backsUpRemovesRestoresAndOpensFavourites() throws Exception {
        AppDriver.startServers();
        // Written before the app starts, so the 收藏 tab lists exactly these two entries: UUid生成
        // cannot be deleted and has no link, while 百度一下 can be deleted and has a link.
        FileUtils.writeText(SplashPage.collectionPath, "[{\"名称\":\"UUid生成\",\"可删除\":false,\"页面\":true,\"链接\":\"\"},"
                + "{\"名称\":\"百度一下\",\"可删除\":true,\"页面\":false,\"链接\":\"https://m.baidu.com/\"}]");
        AppDriver app = Accounts.startApp();
        app.click(Accounts.home(app).favoriteTab.getView());
        assertTrue(app.shows("UUid生成") && app.shows("百度一下"));

        // Logged out, the backup asks for a login first.
        app.click(Accounts.home(app).updateModule.thirdInner.getView());
        app.click("确定");
        assertEquals("你个铁憨憨，请你先登录再点备份！！！", AppDriver.latestToast());
        Accounts.submitLogin(app, "10086", "123456");
        // The later steps use this home screen, fetched again after the login.
        HomeForm home = Accounts.home(app);
        app.click(home.favoriteTab.getView());

        app.click(home.updateModule.thirdInner.getView());
        app.click("确定");
        // The upload finishes in the background, so the toast is polled for up to 3 seconds.
        assertTrue(app.waitFor(() -> "备份上传成功".equals(AppDriver.latestToast()), 3000));

        app.longClick("百度一下");
        app.click("取消收藏");
        assertEquals("百度一下：收藏取消成功", AppDriver.latestToast());
        assertFalse(favourites().contains("百度一下"));

        // A pull on the 我的 tab reloads the profile, which names the uploaded backup.
        home.settingsModule.refreshButton.notifyRefresh();
        // The restore below needs CacheSlots.backup to hold a path under /data/backup/u, so the
        // test waits for it.
        assertTrue(app.waitFor(() -> CacheSlots.backup.contains("/data/backup/u"), 3000));
        app.click(home.updateModule.restoreInner.getView());
        app.click("确定");
        assertTrue(app.waitFor(() -> "备份恢复成功！".equals(AppDriver.latestToast()), 3000));
        assertTrue(favourites().contains("百度一下"));
        assertTrue(app.shows("百度一下"));

        // Clicking the restored UUid生成 entry opens an activity whose class name is that same text.
        app.click("UUid生成");
        assertEquals("UUid生成", app.current().getClass().getSimpleName());
    }
}
