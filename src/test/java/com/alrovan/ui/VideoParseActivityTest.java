/*
 * Drives the short-video parsing screen from start to finish under Robolectric, against the local
 * servers. A share text with an embedded link is parsed into video and audio links and a title.
 * The clip goes to a media player, the video link is copied by long press, and the video is
 * downloaded into the toolbox folder. A second link must then end in the 作品不存在或已被删除 toast.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** 短视频解析: a Douyin share text parsed, played, its link copied and its video downloaded; a bad link. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {
    @Test
    public void parsesAShareTextPlaysCopiesAndDownloadsTheVideo() {
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on adds its shadow to players, so the later check
        // can read the data source of the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.start(VideoParseActivity.class); // HomePage3's 短视频解析 cell

        app.type("请输入内容", "8.95 复制打开抖音，看看【江边的风的作品】傍晚的江边散步 https://v.douyin.example/dY7kQ2a/ 08/15 Kj:/");
        app.click("一键解析");
        // The expected links reuse the code dY7kQ2a from the share link, prefixed with the server
        // address that startServers returned.
        String video = server + "/media/post-dY7kQ2a.mp4";
        assertTrue(app.waitFor(() -> app.shows("视频链接：" + video), 20000));
        assertTrue(app.shows("音频链接：" + server + "/media/post-dY7kQ2a.wav"));
        assertEquals("傍晚的江边散步", RandomVideoPageTest.playerTitle(app));
        // The clip is loaded at once, and its prepared state closes the loading dialog.
        assertTrue(app.waitFor(() -> !app.shows("加载中..."), 20000));
        assertEquals(DataSource.toDataSource(video), players.get(players.size() - 1).getDataSource());

        app.longClick("视频链接：");
        assertEquals(video, app.current().getSystemService(android.content.ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());

        app.click("下载视频");
        assertTrue(app.waitFor(() -> "视频下载成功！！！".equals(AppDriver.latestToast()), 20000));
        // The file is named after the parsed title and must hold more than 1000 bytes, so an empty
        // or cut-off download fails the test.
        assertTrue(new File(SplashPage.toolboxDir + "/视频解析/视频/傍晚的江边散步.mp4").length() > 1000);

        app.type("复制打开抖音", "https://v.douyin.example/gone000/");
        app.click("一键解析");
        assertTrue(app.waitFor(() -> "作品不存在或已被删除".equals(AppDriver.latestToast()), 20000));
        // The failed parse must also close the loading dialog.
        assertFalse(app.shows("加载中..."));
    }
}
