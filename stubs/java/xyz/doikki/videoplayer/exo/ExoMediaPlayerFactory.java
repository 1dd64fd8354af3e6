// Stand-in for DKPlayer's ExoMediaPlayerFactory (player-exo and ExoPlayer are not served here):
// a distinct factory type the app can select and test with instanceof; it plays through Android's
// MediaPlayer (DKPlayer's AndroidMediaPlayer), since no ExoPlayer engine is available.
package xyz.doikki.videoplayer.exo;

import android.content.Context;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
