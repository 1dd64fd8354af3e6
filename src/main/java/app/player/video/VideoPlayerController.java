/*
 * Wraps a VideoView as a list ViewComponent and turns its play-state changes into four optional
 * callbacks. onCreateView builds the view and hooks a state listener that maps the completed,
 * error, preparing and prepared states onto the notify methods, which call whichever listener was
 * registered, if any. Every other public method reaches the view through getView, so onCreateView
 * must have run before setPlayerType, setUrlAndTitle, play or the others are used. The player
 * factory, the URL and its controller overlay are set on the view before play starts it.
 */
package app.player.video;

import android.content.Context;
import app.ui.list.ViewComponent;
import xyz.doikki.dkplayer.util.Utils;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
public class VideoPlayerController extends ViewComponent {

    /**
     * Null until the first setUrlAndTitle call, then replaced by a fresh StandardVideoController
     * on every later call.
     */
    StandardVideoController controller;

    VideoView view;

    public VideoPlayerController(Context context) {
        super(context);
    }

    @Override
    public VideoView onCreateView(Context context) {
        // Stored in the field so getView, and through it every other method, reaches this same
        // instance.
        view = new VideoView(context);

        view.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {

            @Override
            public void onPlayStateChanged(int playState) {
                // Any play state other than these four, such as playing or paused, fires no
                // callback.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    notifyCompleted();
                } 
                else if (playState == VideoView.STATE_ERROR) {
                    notifyError();
                }
                 else if (playState == VideoView.STATE_PREPARING) {
                    notifyPreparing();
                } 
                else if (playState == VideoView.STATE_PREPARED) {
                    notifyPrepared();
                }
            }
        });

        return view;
    }

    @Override
    public VideoView getView() {
        return view;
    }

    /**
     * Names the engine by the type of the view's current factory; a factory of none of the three
     * types, or a null one, yields unknown.
     */
    protected String getCurrentPlayer() {
        Object playerFactory = Utils.getCurrentPlayerFactoryInVideoView(getView());

        String name = playerFactory instanceof ExoMediaPlayerFactory
                ? "ExoPlayer" :
                playerFactory instanceof IjkPlayerFactory
                        ? "IjkPlayer" :
                        playerFactory instanceof AndroidMediaPlayerFactory
                                ? "MediaPlayer"
                                : "unknown";

        return String.format("%s", name);
    }
    
    /**
     * The URL is set first, then a new controller carrying the given title replaces whatever
     * controller the view had before.
     */
    public final void setUrlAndTitle(String url, String title) {
        getView().setUrl(url);
        controller = new StandardVideoController(getContext());
        controller.addDefaultControlComponent(title, false);
        getView().setVideoController(controller);
    }    
    
    /**
     * 1 系统播放器，2 IjkPlayer，3 ExoPlayer
     */    
    
    public final void setPlayerType(int type) {
        // Any type other than 1, 2 or 3 leaves the view's current factory unchanged.
        if (type == 1) {
            getView().setPlayerFactory(AndroidMediaPlayerFactory.create()); 
        }
        else if (type == 2) {
            getView().setPlayerFactory(IjkPlayerFactory.create());   
        }
        else if (type == 3) {
            getView().setPlayerFactory(ExoMediaPlayerFactory.create());  
        }
    }    
    
    public final void play() {
        getView().start();
    }    
    
    public final void pausePlayer() {
        getView().pause();
    }

    public final void release2() {
        getView().release();
    }     
    
    public final void replay2(boolean resetPosition) {
        getView().replay(resetPosition);
    }    
    
    /**
     * Each listener slot holds at most one callback: a later set call replaces the earlier one,
     * and setting null silences it because the notify method checks for null.
     */
    private CompletedListener completedListener;

    public interface CompletedListener {

        void dispatch();
    }

    public final void setOnCompletedListener(CompletedListener listener) {
        this.completedListener = listener;
    }

    /**
     * Fired by the state listener on playback completion; with no listener set it does nothing.
     */
    public final void notifyCompleted() {
        if (completedListener != null) {
            completedListener.dispatch();
        }
    }    
    
    private PreparingListener preparingListener;

    public interface PreparingListener {

        void dispatch();
    }

    public final void setOnPreparingListener(PreparingListener listener) {
        this.preparingListener = listener;
    }

    public final void notifyPreparing() {
        if (preparingListener != null) {
            preparingListener.dispatch();
        }
    }    
    
    private PreparedListener preparedListener;

    public interface PreparedListener {

        void dispatch();
    }

    public final void setOnPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    public final void notifyPrepared() {
        if (preparedListener != null) {
            preparedListener.dispatch();
        }
    }

    private ErrorListener errorListener;

    public interface ErrorListener {

        void dispatch();
    }

    public final void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public final void notifyError() {
        if (errorListener != null) {
            errorListener.dispatch();
        }
    }       
}
