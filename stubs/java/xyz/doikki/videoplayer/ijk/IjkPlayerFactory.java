// Stand-in for DKPlayer's IjkPlayerFactory (player-ijk and its native IjkPlayer are not served here):
// a distinct factory type the app can select and test with instanceof; it plays through Android's
// MediaPlayer (DKPlayer's AndroidMediaPlayer), since no IjkPlayer engine is available.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
