/*
 * Static gateway to the native detection library: it loads the library, sets up capture storage
 * and the detection mode, and wraps native calls for image queueing, region capture, quicmo
 * detection, configuration, logging and teardown. Detection results come back as lists of
 * BaseQuicmoInfo. Listener registration is delegated to EventPublisher, whose static callbacks
 * native code invokes.
 */
package tw.com.renritia.sdk.algo.jni;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import tw.com.renritia.sdk.algo.camera.EngineDataProvider;
import tw.com.renritia.sdk.algo.camera.ICameraParamsListener;
import tw.com.renritia.sdk.algo.camera.LightLibEngine;
import tw.com.renritia.sdk.algo.network.grpc.IAlgLogCallbackListener;
import tw.com.renritia.sdk.algo.network.retrofit.APIService;
import tw.com.renritia.sdk.algo.utils.FileUtils;
import tw.com.renritia.sdk.algo.utils.LogUtils;

public class JniUtil {
    static {
        // The library must be loaded before the two calls below, since both end in native methods;
        // capture files default to a WH_CAPTURE folder under the external cache directory, and
        // local detection starts off.
        System.loadLibrary("lightIDSDK");
        setCaptureCachePath("WH_CAPTURE");
        detectByLocal(false);
    }

    /**
     * Cleared just before and set just after each native detection call in the first two
     * detectQuicmo overloads, so other threads can tell whether a detection is running; if the
     * native call throws, it stays false.
     */
    public static volatile boolean sCompleteDetect = false;

    public static void C1ROI(int type, int w, int h, int stride, int roi_x, int roi_y, byte[] buffer, String path) {
        // Forwards the arguments unchanged and adds the current time in milliseconds as the last
        // native argument.
        _C1ROI(type, w, h, stride, roi_x, roi_y, buffer, path, System.currentTimeMillis());
    }

    public static void C2ROI(int w, int h, float x, float y, int roiWidth, int roiHeight,
                             ByteBuffer yBuf, ByteBuffer uBuf, ByteBuffer vBuf, String path, int dataType) {
        // Resolves path relative to the external cache directory, creating it and any parents when
        // missing, so native code receives the full directory path plus the current time in
        // milliseconds.
        File cache = FileUtils.getInstance().getExternalCacheDir();
        File file = new File(cache, path);
        if (!file.exists()) {
            file.mkdirs();
            LogUtils.e("C2ROI path2:" + path);
        }
        String fullPath = file.getPath();
        LogUtils.e("C2ROI path:" + fullPath);
        _C2ROI(w, h, x, y, roiWidth, roiHeight, yBuf, uBuf, vBuf, fullPath, System.currentTimeMillis(), dataType);
    }

    public static void clearImageQueue() {
        _clearImageQueue();
    }

    private static void detectByLocal(Boolean isLocal) {
        _detectByLocal(isLocal);
    }

    /**
     * @param orientation 方向
     * @param width       宽
     * @param height      高
     * @param cameraParams  画面曝光ISO等信息
     */
    public static List<BaseQuicmoInfo> detectQuicmo(float[] orientation, int width, int height, CameraParams cameraParams) {
        // Returns the native list as is, with no ID stamping or empty-to-null conversion, unlike
        // the buffer overload.
        sCompleteDetect = false;
        List<BaseQuicmoInfo> list = _detectQuicmoByCache(orientation, width, height, cameraParams);
        sCompleteDetect = true;
        return list;
    }

    public static List<BaseQuicmoInfo> detectQuicmo(float[] orientation, ByteBuffer bufY0, ByteBuffer bufU0, ByteBuffer bufV0,
                                                    long timeStamp, int cameraWidth, int cameraHeight, int stride, int format,
                                                    CameraParams cameraParams, int mode) {
        // A missing parameter object is replaced by a fresh one with only the previous ISO value
        // set to 701, so native code always receives a non-null object.
        if (cameraParams == null) {
            cameraParams = new CameraParams();
            cameraParams.setPreIosValue(701);
            LogUtils.e("detectQuicmo cameraParams is null!!!");
        }

        sCompleteDetect = false;

        // Passed to native code as its camera parameter path argument.
        String dataPath = "save";
        List<BaseQuicmoInfo> baseQuicmo = _detectQuicmo(orientation, bufY0, bufU0, bufV0, timeStamp, cameraWidth, cameraHeight, stride, format, cameraParams, dataPath, mode);

        sCompleteDetect = true;

        // When the engine reports a single ID above zero, it overwrites the quicmo of every
        // result; for example, an ID of 0 or -1 leaves the natively filled values unchanged.
        long quicmo = LightLibEngine.getEngine().getSingleID();
        if (quicmo > 0 && baseQuicmo != null) {
            for (int i = 0; i < baseQuicmo.size(); i++) {
                baseQuicmo.get(i).setQuicmo(quicmo);
            }
        }

        LogUtils.e("nativeLightIDS size: " + baseQuicmo);
        // Null and empty results both become null, so callers need only a null check.
        if (baseQuicmo == null || baseQuicmo.isEmpty()) {
            LogUtils.e("nativeLightIDS is null ");
            return null;
        } else {
            LogUtils.e("nativeLightIDS size: " + baseQuicmo + " id :" + baseQuicmo.get(0).getQuicmo());
            return baseQuicmo;
        }
    }

    public static synchronized List<BaseQuicmoInfo> detectQuicmo(float[] orientation, byte[] imageData, int stride, int format,
                                                                 int width, int height, CameraParams cameraParams) {

        if (cameraParams == null) {
            cameraParams = new CameraParams();
            cameraParams.setPreIosValue(701);
            LogUtils.e("detectQuicmo cameraParams is null!!!");
        }

        return null;
    }

    public static native void releaseAlg();

    public static int getBitMask() {
        return _getBitMask();
    }

    public static CameraConfig getCameraParams() {
        return _getCameraParams();
    }

    public static String getCaptureCachePath() {
        return _getCaptureCachePath();
    }

    public static native void releaseImageQueue();

    public static void isCapture(boolean isCodingRun) {
        _isCapture(isCodingRun);
    }

    public static native boolean isImgQueueEmpty();

    public static int loadConfig(byte[] config, int type, APIService.ConfigType from) {
        // The source is sent as its enum ordinal, so reordering the APIService.ConfigType
        // constants changes what native code receives.
        int ret = _lidAlgInit(config, type, from.ordinal());
        // Only a successful load (return 0) from ConfigType.TYPE refreshes the camera
        // configuration stored in EngineDataProvider, which is read back from native code.
        if (from.equals(APIService.ConfigType.TYPE) && ret == 0) {
            EngineDataProvider.getProvider()
                    .setCameraConfig(getCameraParams());
        }
        return ret;
    }

    /**
     * Returns the native status code unchanged.
     */
    public static int pushImgQueue(int width, int height, long stamp, ByteBuffer y, ByteBuffer u, ByteBuffer v, int stride) {
        return _pushImgQueue(width, height, stamp, y, u, v, stride);
    }


    public static String queryLog() {
        return _queryLog();
    }

    /**
     * The log listener is detached before native teardown; then the algorithm is released, and the
     * image queue is cleared before it is released.
     */
    public static void release() {
        removeLogListener();
        releaseAlg();
        _clearImageQueue();
        releaseImageQueue();
    }

    public static void removeCameraParamsChangeListener() {
        EventPublisher.removeCameraParamsChangeListener();
    }

    public static void removeLogListener() {
        EventPublisher.removeLogListener();
    }

    public static void addCameraParamsChangeListener(ICameraParamsListener iCameraParamsListener) {
        EventPublisher.addCameraParamsChangeListener(iCameraParamsListener);
    }

    public static void addLogListener(IAlgLogCallbackListener logListener) {
        EventPublisher.addLogListener(logListener);
    }

    public static void setAlgLogLevel(int level) {
        _setAlgLogLevel(level);
    }

    public static void setCameraOptimization(float exp, float iso, float focus, float ev) {
        _setCameraOptimization(exp, iso, focus, ev);
    }

    /**
     * 设置存放采集的图片及数据的文件目录，路径：外部存储(缓存目录)/文件夹命
     *
     * @param path 存放文件夹
     */
    private static void setCaptureCachePath(String path) {
        // Uses the same directory resolution as C2ROI, but the resulting path is handed to native
        // code as the capture cache location.
        File cache = FileUtils.getInstance().getExternalCacheDir();
        File file = new File(cache, path);
        if (!file.exists()) {
            file.mkdirs();
            LogUtils.e("C2ROI path2:" + path);
        }
        String fullPath = file.getPath();
        LogUtils.e("C2ROI path:" + fullPath);
        _setCaptureCachePath(fullPath);
    }

    /**
     * Forwards the ID to native single mode; detectQuicmo separately reads the single ID from
     * LightLibEngine.
     */
    public static void setSingleID(long id) {
        _setSingleModeWithID(id);
    }

    /**
     * The final argument receives the call time from C1ROI.
     */
    private static native void _C1ROI(int type, int w, int h, int stride, int roi_x, int roi_y, byte[] buffer,
                                      String path, long rawImageInfo);

    /**
     * Only the V plane is declared as a plain Buffer; C2ROI passes a ByteBuffer there.
     */
    private static native void _C2ROI(int w, int h, float x, float y, int roiWidth, int roiHeight,
                                      ByteBuffer yBuf, ByteBuffer uBuf, Buffer vB, String path, long rawImageId, int dataType);

    private static native void _clearImageQueue();

    private static native void _detectByLocal(boolean iSLocal);

    private static native List<BaseQuicmoInfo> _detectQuicmo(float[] orientation, ByteBuffer bufY0, ByteBuffer bufU0, ByteBuffer bufV0,
                                                             long timeStama, int cameraWidth, int cameraHeight, int stride, int format,
                                                             CameraParams cameraParams, String cameraParamsPath, int appMode);

    public static native List<BaseQuicmoInfo> _detectQuicmoByCache(float[] orientation, int cameraWidth, int cameraHeight, CameraParams cameraParams);

    private static native int _getBitMask();

    private static native CameraConfig _getCameraParams();

    private static native String _getCaptureCachePath();

    private static native void _isCapture(boolean isCodingRun);

    private static native int _lidAlgInit(byte[] cameraParams, int size, int type);

    private static native int _pushImgQueue(int width, int height, long stamp, ByteBuffer y, ByteBuffer u, ByteBuffer v, int stride);

    private static native String _queryLog();

    private static native void _setAlgLogLevel(int level);

    private static native void _setCameraOptimization(float exp, float iso, float focus, float ev);

    private static native void _setCaptureCachePath(String path);

    private static native void _setSingleModeWithID(long id);
}
