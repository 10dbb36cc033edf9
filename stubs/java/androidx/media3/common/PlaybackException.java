// Stand-in for media3 ExoPlayer's PlaybackException (androidx.media3 is not served here): a playback failure.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
