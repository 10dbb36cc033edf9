// Stand-in for media3 ExoPlayer's ExoPlayer (androidx.media3 is not served here): a player with no decoder: preparing it buffers and never becomes ready, so nothing plays.
package androidx.media3.exoplayer;

import android.content.Context;
import android.view.Surface;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayer implements Player {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private Surface surface;

    private ExoPlayer() {
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setState(STATE_IDLE);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare() {
        // Without a media source the state stays put; media3 moves a player with an empty playlist
        // to STATE_ENDED.
        if (mediaSource != null) {
            setState(STATE_BUFFERING);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onPlaybackStateChanged(newState);
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void release() {
        listeners.clear();
        setState(STATE_IDLE);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }
}
