/*
 * Opens RandomVideoPage, waits for the first clip's title, switches to the next clip and saves it.
 * A ShadowMediaPlayer create listener collects every player the app makes, and the last one is
 * checked for the second clip's data source and a STARTED state. Saving must produce a file of
 * over 1000 bytes, named after the title, under video.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RandomVideoPageTest {
    @Test
    public void showsARandomVideoSwitchesToTheNextAndSavesIt() {
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before the page starts, so the first player is captured too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.start(RandomVideoPage.class); // HomePage3's 随机小姐姐 cell
        assertTrue(app.waitFor(() -> "海边的日落".equals(playerTitle(app)), 20000));

        app.click("换一个视频");
        assertTrue(app.waitFor(() -> "街角的咖啡店".equals(playerTitle(app)), 20000));
        // The most recent shadow is the player made for the clip shown after the switch.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(server + "/media/clip-2.mp4"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        app.click("保存到本地");
        File saved = new File(SplashPage.toolboxDir + "/video/街角的咖啡店.mp4");
        assertTrue(app.waitFor(() -> ("保存成功：" + saved.getPath()).equals(AppDriver.latestToast()), 20000));
        assertTrue(saved.length() > 1000);
    }

    /** The title in the player's title bar (DKPlayer's TitleView). */
    static String playerTitle(AppDriver app) {
        TextView title = app.current().findViewById(xyz.doikki.videocontroller.R.id.title);
        // Returns null while the title view is absent, so the waits keep polling instead of
        // throwing.
        return title == null ? null : title.getText().toString();
    }
}
