/*
 * Receives cropped camera frame bytes with their size, rotation and a relative size value.
 */
package tw.com.renritia.sdk.algo.interfaces;

public interface ICameraDataCallback {
    void originData(byte[] data, int cropWidth, int cropHeight, int rotation, int relativeSize);
}
