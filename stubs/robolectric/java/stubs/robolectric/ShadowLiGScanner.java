// Stand-in for the native library "ligscanner" behind tw.com.renritia.sdk.scanner.LiGScanner: a
// Robolectric shadow playing the scanner with its camera. The device here has no camera sensor, so
// frames come in through frame(...) (showLightId draws a light tag showing an ID); while the
// scanner runs, each frame goes through the SDK's JniUtil.detectQuicmo (the light ID SDK's detect
// call, see ShadowJniUtil) and every tag found is handed to the result listener as a LightID.
// Tag IDs go through the SDK's QuicmoManager; statuses are reported as the class documents.
package stubs.robolectric;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import tw.com.renritia.sdk.algo.engine.QuicmoManager;
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo;
import tw.com.renritia.sdk.algo.jni.CameraParams;
import tw.com.renritia.sdk.algo.jni.JniUtil;
import tw.com.renritia.sdk.scanner.LiGScanner;
import tw.com.renritia.sdk.scanner.LightID;
import tw.com.renritia.sdk.scanner.ScannerResultListener;
import tw.com.renritia.sdk.scanner.ScannerStatusListener;
import tw.com.renritia.sdk.scanner.ScannerStatusListener.Status;

@Implements(value = LiGScanner.class)
public class ShadowLiGScanner {
    /** Frame size of the camera stand-in. */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static final int CELL = 24;
    private static final int SYMBOLS = 16;

    private Application application;
    private String accessToken;
    private final String uuid = UUID.randomUUID().toString();
    private boolean initialized;
    private boolean running;
    private ScannerStatusListener statusListener;
    private ScannerResultListener resultListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Implementation
    protected void initialize(Application application, String accessToken) {
        this.application = application;
        this.accessToken = accessToken;
        initialized = true;
    }

    @Implementation
    protected void deinitialize(Context context) {
        running = false;
        initialized = false;
    }

    @Implementation
    protected void setLigTagID(long tagID) {
        QuicmoManager.setLigTagID(tagID);
    }

    @Implementation
    protected void clearLigTagID() {
        QuicmoManager.clearLigTagID();
    }

    @Implementation
    protected void setStatusListener(ScannerStatusListener listener) {
        statusListener = listener;
    }

    @Implementation
    protected void setResultListener(ScannerResultListener listener) {
        resultListener = listener;
    }

    @Implementation
    protected void start() {
        if (!initialized) {
            report(Status.INIT_LACK);
        } else if (application.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            report(Status.LACK_CAMERA_PERMISSION);
        } else {
            running = true;
            report(Status.CORRECT);
        }
    }

    @Implementation
    protected void stop() {
        running = false;
    }

    @Implementation
    protected boolean isRunning() {
        return running;
    }

    @Implementation
    protected boolean isInitialized() {
        return initialized;
    }

    @Implementation
    protected String getUUID() {
        return uuid;
    }

    @Implementation
    protected String getAccessToken() {
        return accessToken;
    }

    /** The scanner object outlives a test; each test starts with a scanner not yet initialized. */
    @Resetter
    public static void reset() {
        ShadowLiGScanner scanner = Shadow.extract(LiGScanner.INSTANCE);
        scanner.initialized = false;
        scanner.running = false;
        scanner.statusListener = null;
        scanner.resultListener = null;
    }

    private void report(Status status) {
        ScannerStatusListener listener = statusListener;
        if (listener != null) {
            main.post(() -> listener.onScannerStatus(status));
        }
    }

    /** The camera delivers one frame (a luma plane of WIDTH x HEIGHT) to the scanner. */
    public static void frame(byte[] luma) {
        ShadowLiGScanner scanner = Shadow.extract(LiGScanner.INSTANCE);
        if (!scanner.running) {
            return;
        }
        byte[] chroma = new byte[WIDTH * HEIGHT / 4];
        Arrays.fill(chroma, (byte) 128);
        CameraParams params = new CameraParams();
        List<BaseQuicmoInfo> found = JniUtil.detectQuicmo(new float[3], ByteBuffer.wrap(luma),
                ByteBuffer.wrap(chroma), ByteBuffer.wrap(chroma), System.currentTimeMillis(), WIDTH, HEIGHT,
                WIDTH, ImageFormat.YUV_420_888, params, 0);
        if (found == null) {
            return;
        }
        List<LightID> ids = new ArrayList<>();
        for (BaseQuicmoInfo info : found) {
            if (info.getQuicmo() == 0) {
                continue;
            }
            // the camera looks down -z with y up; the detector measures y down and z forward
            float[] pose = new float[16];
            android.opengl.Matrix.setIdentityM(pose, 0);
            android.opengl.Matrix.translateM(pose, 0, info.x, -info.y, -info.z);
            ids.add(new LightID(info.getQuicmo(), pose));
        }
        ScannerResultListener listener = scanner.resultListener;
        if (listener != null && !ids.isEmpty()) {
            LightID[] result = ids.toArray(new LightID[0]);
            scanner.main.post(() -> listener.onScannerResult(result));
        }
    }

    /** A light tag showing the ID in front of the camera: one frame of it. */
    public static void showLightId(long id) {
        byte[] luma = new byte[WIDTH * HEIGHT];
        int left = (WIDTH - SYMBOLS * CELL) / 2, top = (HEIGHT - CELL) / 2;
        long rest = id;
        for (int i = SYMBOLS - 1; i >= 0; i--) {
            int level = Math.min(255, 64 * ((int) (rest % 4) + 1));
            rest /= 4;
            for (int row = top; row < top + CELL; row++) {
                Arrays.fill(luma, row * WIDTH + left + i * CELL, row * WIDTH + left + (i + 1) * CELL, (byte) level);
            }
        }
        frame(luma);
    }
}
