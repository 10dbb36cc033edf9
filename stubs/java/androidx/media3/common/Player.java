// Stand-in for media3 ExoPlayer's Player (androidx.media3 is not served here): a player's state and listener.
package androidx.media3.common;

import android.view.Surface;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }

    void addListener(Listener listener);

    void prepare();

    int getPlaybackState();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    void setVideoSurface(Surface surface);

    void release();
}
