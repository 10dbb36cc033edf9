// Stand-in for media3 ExoPlayer's VideoSize (androidx.media3 is not served here): a video's size in pixels.
package androidx.media3.common;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
