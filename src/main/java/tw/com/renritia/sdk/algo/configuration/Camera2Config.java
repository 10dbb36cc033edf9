/*
 * Holds a Camera2 picture size, readable only through getPicSize because no setter is declared.
 */
package tw.com.renritia.sdk.algo.configuration;

public final class Camera2Config {
    /**
     * 图片尺寸
     */
    private FrameSize picSize;

    public final FrameSize getPicSize() {
        return this.picSize;
    }
}
