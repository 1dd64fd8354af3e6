// Stand-in for the DKPlayer sample app's Utils (sample code, not a served library): reads the player
// factory a VideoView is using, from BaseVideoView's protected field mPlayerFactory.
package xyz.doikki.dkplayer.util;

import java.lang.reflect.Field;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public final class Utils {

    private Utils() {
    }

    /** Returns the view's PlayerFactory, or null if it cannot be read. */
    public static Object getCurrentPlayerFactoryInVideoView(VideoView videoView) {
        try {
            Field field = BaseVideoView.class.getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            return field.get(videoView);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
