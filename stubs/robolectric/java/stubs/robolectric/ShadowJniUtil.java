// Stand-in for the native library "lightIDSDK" behind tw.com.renritia.sdk.algo.jni.JniUtil: a
// Robolectric shadow, so the class initializes without the library, and its detect calls find a
// light tag in the luma (Y) plane of a camera frame. A tag is a row of square cells on a dark
// background; each cell's brightness (64, 128, 192, 255) is one base-4 symbol, most significant
// first. The symbols go out as the result's buf (what the decode service reads) and, read as a
// base-4 number, as its quicmo id. The pose assumes a pinhole camera with a focal length of the
// frame width and tag cells of CELL_METERS.
package stubs.robolectric;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo;
import tw.com.renritia.sdk.algo.jni.CameraParams;
import tw.com.renritia.sdk.algo.jni.JniUtil;

@Implements(value = JniUtil.class)
public class ShadowJniUtil {
    /** Side of one tag cell in meters. */
    static final float CELL_METERS = 0.05f;
    private static final int DARK = 32;

    /** The native image queue: luma planes with their width and height. */
    private static final Deque<Object[]> sQueue = new ArrayDeque<>();

    @Resetter
    public static synchronized void reset() {
        sQueue.clear();
    }

    @Implementation
    protected static void __staticInitializer__() {
        // the library is not loaded, and no capture folder is made for it
    }

    @Implementation
    protected static synchronized int _pushImgQueue(int width, int height, long stamp, ByteBuffer y,
                                                    ByteBuffer u, ByteBuffer v, int stride) {
        sQueue.add(new Object[]{luma(y, width, height, stride), width, height});
        return 0;
    }

    @Implementation
    protected static synchronized boolean isImgQueueEmpty() {
        return sQueue.isEmpty();
    }

    @Implementation
    protected static synchronized void _clearImageQueue() {
        sQueue.clear();
    }

    @Implementation
    protected static List<BaseQuicmoInfo> _detectQuicmo(float[] orientation, ByteBuffer bufY0, ByteBuffer bufU0,
                                                      ByteBuffer bufV0, long timeStamp, int cameraWidth,
                                                      int cameraHeight, int stride, int format,
                                                      CameraParams cameraParams, String cameraParamsPath,
                                                      int appMode) {
        return detect(luma(bufY0, cameraWidth, cameraHeight, stride), cameraWidth, cameraHeight);
    }

    @Implementation
    protected static List<BaseQuicmoInfo> _detectQuicmoByCache(float[] orientation, int cameraWidth,
                                                             int cameraHeight, CameraParams cameraParams) {
        Object[] frame;
        synchronized (ShadowJniUtil.class) {
            frame = sQueue.poll();
        }
        if (frame == null) {
            return new ArrayList<>();
        }
        return detect((byte[]) frame[0], (Integer) frame[1], (Integer) frame[2]);
    }

    private static byte[] luma(ByteBuffer y, int width, int height, int stride) {
        byte[] out = new byte[width * height];
        ByteBuffer buffer = y.duplicate();
        for (int row = 0; row < height; row++) {
            buffer.position(row * stride);
            buffer.get(out, row * width, width);
        }
        return out;
    }

    /** Finds the tag's bounding box, reads one symbol a cell and estimates its position. */
    static List<BaseQuicmoInfo> detect(byte[] luma, int width, int height) {
        List<BaseQuicmoInfo> result = new ArrayList<>();
        int left = width, right = -1, top = height, bottom = -1;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if ((luma[row * width + col] & 0xff) > DARK) {
                    left = Math.min(left, col);
                    right = Math.max(right, col);
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        if (right < 0) {
            return result;
        }
        int cell = bottom - top + 1;
        int cells = Math.round((right - left + 1) / (float) cell);
        if (cells < 2) {
            return result;
        }
        int[] symbols = new int[cells];
        long id = 0;
        for (int i = 0; i < cells; i++) {
            // the middle half of the cell, away from its edges
            int x0 = left + i * cell + cell / 4, y0 = top + cell / 4;
            long sum = 0;
            int count = 0;
            for (int row = y0; row < y0 + Math.max(1, cell / 2); row++) {
                for (int col = x0; col < x0 + Math.max(1, cell / 2) && col < width; col++) {
                    sum += luma[row * width + col] & 0xff;
                    count++;
                }
            }
            int level = Math.round(sum / (float) count / 64f) - 1;
            symbols[i] = Math.max(0, Math.min(3, level));
            id = id * 4 + symbols[i];
        }
        float centerX = (left + right) / 2f, centerY = (top + bottom) / 2f;
        float focal = width;
        float z = focal * CELL_METERS / cell;

        BaseQuicmoInfo info = ReflectionHelpers.callConstructor(BaseQuicmoInfo.class);
        ReflectionHelpers.callInstanceMethod(info, "setInnerIndex", ClassParameter.from(int.class, 0));
        ReflectionHelpers.callInstanceMethod(info, "setPositioningAreaValid",
                ClassParameter.from(boolean.class, true));
        info.setBuf(symbols);
        info.setQuicmo(id);
        info.setQcmPosX(centerX);
        info.setQcmPosY(centerY);
        info.setWidth(width);
        info.setHeight(height);
        info.isDetected = true;
        info.x = (centerX - width / 2f) * z / focal;
        info.y = (centerY - height / 2f) * z / focal;
        info.z = z;
        info.setPoseStatus(true);
        info.timeDetection = System.currentTimeMillis();
        result.add(info);
        return result;
    }
}
