/*
 * Mutable width and height pair, both ints that stay 0 until set; Camera1Config and Camera2Config
 * each hold one as their size.
 */
package tw.com.renritia.sdk.algo.configuration;

public final class FrameSize {
    /**
     * 宽
     */
    private int frameWidth;

    /**
     * 高
     */
    private int frameHeight;

    public final int getFrameHeight() {
        return this.frameHeight;
    }

    public final int getFrameWidth() {
        return this.frameWidth;
    }

    public final void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public final void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }


    @Override
    public String toString() {
        // For width 1280 and height 720 this returns FrameSize{FrameWidth=1280, FrameHeight=720}.
        return "FrameSize{FrameWidth=" + this.frameWidth + ", FrameHeight=" + this.frameHeight + "}";
    }
}
