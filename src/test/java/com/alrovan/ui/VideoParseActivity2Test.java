/*
 * Opens 短视频解析2 through the app's first dynamic shortcut after putting shared text with a link on
 * the clipboard. The page offers that link in a 温馨提示 dialog; confirming parses an image set, and
 * tapping its second tile opens ImageDetailActivity on index 1, with the title and image URLs held
 * in GalleryParseActivity's static fields. Back on the page, a typed video link is parsed, the
 * newest media player must use the server's clip, and the download is checked as a file named by
 * the clip's title.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * 短视频解析2 opened from its launcher shortcut: a link on the clipboard is offered once, an image
 * set opens the image pager, and back on the screen a typed video link plays and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivity2Test {
    @Test
    public void parsesTheClipboardImageSetThenATypedVideoLink() {
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        // The shortcut only exists after startApp, which publishes it during start.
        ShortcutInfo shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().get(0);
        assertEquals("短视频解析", shortcut.getShortLabel().toString());
        // The link sits between a title and trailing words, so the page must pick it out of the
        // text.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("share", "【周末手账拼贴合集】 https://v.douyin.example/dP3mX9c 复制此链接"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before the page starts, so the player created for the typed link is the last
        // one recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.start(shortcut.getIntent());

        assertTrue(app.waitFor(() -> app.shows("温馨提示"), 20000));
        app.click("确定");
        // Waits for the tiles to be laid out; they are labelled with numbers.
        assertTrue(app.waitFor(() -> app.shows("4"), 20000));
        // The dialog is gone after one confirm, so the clipboard link is offered once.
        assertFalse(app.shows("温馨提示"));
        // Tiles are numbered from 1 but indexed from 0, so tile 2 selects index 1.
        app.click("2");
        ImageDetailActivity pager = (ImageDetailActivity) app.current();
        assertEquals(1, pager.galleryList.getSelectedIndex());
        assertEquals("周末手账拼贴合集", GalleryParseActivity.galleryTitle);
        // The second image's URL keeps the post id, its position and a size parameter.
        assertEquals(server + "/img/post/dP3mX9c-2.png?s=720x960", GalleryParseActivity.imageUrls.get(1));

        app.back();
        assertTrue(app.current() instanceof VideoParseActivity2);
        app.type("请输入要解析视频链接", "https://v.kuaishou.example/kS5rT1b");
        app.click("一键解析");
        assertTrue(app.waitFor(() -> "老家院子里的柿子熟了".equals(RandomVideoPageTest.playerTitle(app)), 20000));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(server + "/media/post-kS5rT1b.mp4"), player.getDataSource());
        app.click("下载视频");
        assertTrue(app.waitFor(() -> "视频下载成功！！！".equals(AppDriver.latestToast()), 20000));
        // The download is named by the clip's title under 视频解析/视频, and more than 1000 bytes shows
        // the body was written.
        assertTrue(new File(SplashPage.toolboxDir + "/视频解析/视频/老家院子里的柿子熟了.mp4").length() > 1000);
    }
}
