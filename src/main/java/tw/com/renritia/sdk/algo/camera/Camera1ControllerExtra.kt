/*
 * Drives the legacy android.hardware.Camera API on camera 0 at a fixed 1280x720 NV21 preview,
 * cycling two callback buffers through the camera, and moves the sensor ISO to values pushed in
 * through JniUtil's camera-params listener. Control enters through onResume, which either opens
 * the camera at once or defers to the TextureView surface listener; initCamera then checks size
 * support, initializes the light-detect interface, applies parameters, allocates buffers and
 * starts preview, in that order. setParameters finds the vendor ISO key and supported ISO list,
 * starts from the lowest ISO and locks auto-exposure. Later native updates are snapped to the
 * nearest supported ISO. release, or destruction of the surface, stops both handler threads and
 * the preview and frees the camera; mCamera, mParameters, mISOValueList and mCurrentISO are the
 * state these paths share.
 */
package tw.com.renritia.sdk.algo.camera

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.TextureView
import java.io.IOException
import java.util.regex.Pattern
import tw.com.renritia.sdk.algo.engine.QuicmoManager
import tw.com.renritia.sdk.algo.engine.SdkException
import tw.com.renritia.sdk.algo.jni.CameraParams
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.utils.LogUtils

/**
 * Lifecycle controller whose detector receives the preview size and format in initCamera before
 * any parameters are applied.
 */
class Camera1ControllerExtra(private val mLightDetectInterface: LightDetectInterface<*>) :
    ICameraCycleLife {
    private var mCamera: Camera? = null
    private var mIsStartPreview = false
    private var mIsStopAll = false

    /**
     * Two equally sized frame buffers registered with the camera; replaced wholesale each time
     * addTextureBuffer runs.
     */
    private var mPreviewBuffer = arrayOfNulls<ByteArray>(2)

    private var mSurfaceTexture: SurfaceTexture? = null

    private var mParameters: Camera.Parameters? = null
    private var mTextureView: TextureView? = null

    private var mBackgroundThread: HandlerThread? = null
    private var mBackgroundHandler: Handler? = null

    private var mAlgThread: HandlerThread? = null
    private var mAlgHandler: Handler? = null

    /**
     * Counts callbacks to pick which buffer to re-queue; release resets it so a new session starts
     * again at buffer 0.
     */
    private var mFrameIndex = 0

    // Hands the two preview buffers back to the camera alternately
    private val mPreviewCallback =
        Camera.PreviewCallback { data: ByteArray?, camera: Camera ->
            LogUtils.e("onPreviewFrame PreviewFormat:" + mCamera!!.getParameters().getPreviewFormat())
            // Index alternates 0,1,0,1 by parity, so the camera always has one of the two
            // registered arrays queued for the next frame.
            camera.addCallbackBuffer(mPreviewBuffer[mFrameIndex % 2])
            mFrameIndex++
        }

    private val mSurfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            try {
                // Deferred path from onResume when the TextureView was not yet available; an
                // unsupported size or missing camera is only logged here.
                initCamera()
            } catch (e: SdkException) {
                LogUtils.printStackTrace(e)
            }
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        // The camera is released first; returning true lets TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            release()
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Vendor parameter name for writing ISO; queryISOKey resolves it and may set it to null, which
     * disables ISO writes.
     */
    private var iso_key: String? = "iso"
    private var mCurrentISO = 0
    /**
     * Supported ISO numbers parsed from the camera's ISO list; loadISOList appends on every
     * setParameters call, so entries can repeat, which does not change getNearest's answer.
     */
    private val mISOValueList: MutableList<Int?> = ArrayList()
    private val mCameraParamsListener: ICameraParamsListener = object : ICameraParamsListener {
        override fun onParamsChange(cameraParams: CameraParams) {
            val iso_value = cameraParams.getCurIosValue()
            if (cameraParams.isUp()) {
                LogUtils.i("onParamsChange~~~~~ isUp")
            } else if (cameraParams.isDown()) {
                LogUtils.i("onParamsChange~~~~~ isDown")
            }
            // The native value is snapped to a supported step, e.g. list [100,200,400] and 260
            // gives 200, and is written only when it differs from the current ISO.
            val iso: Int = iso_value.toInt()
            val nearestISO = getNearest(iso)
            if (mCurrentISO != nearestISO) {
                setCameraIso(nearestISO)
            }
        }

        private fun setCameraIso(iso: Int) {
            // -1 is getNearest's result for an empty ISO list, so nothing is written when no ISO
            // values were found.
            if (mCamera != null && iso != -1) {
                if (iso_key != null) {
                    val params = mCamera!!.getParameters()
                    params.set(iso_key, "ISO" + iso)
                    mCamera!!.setParameters(params)
                }
                LogUtils.i("onParamsChange  mCurrentISO::$mCurrentISO")
                // mCurrentISO is updated even when iso_key is null and no parameter was written;
                // the log above prints the previous value.
                mCurrentISO = iso
            }
        }
    }

    private fun addTextureBuffer() {
        try {
            if (mSurfaceTexture == null) {
                // Offscreen texture is created once and kept across camera reopenings;
                // startPreview later points the camera at the TextureView's own texture when one
                // is set.
                mSurfaceTexture = SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
                mSurfaceTexture!!.setDefaultBufferSize(mExpectWidth, mExpectHeight)
            }
            mCamera!!.setPreviewTexture(mSurfaceTexture)
            var previewFormat = mCamera!!.getParameters().getPreviewFormat()
            // A format of 0 (ImageFormat.UNKNOWN) falls back to NV21 so the size calculation below
            // still has a valid bit depth.
            if (previewFormat == 0) {
                previewFormat = sImageFormat
            }
            val bytesPerPixel = ImageFormat.getBitsPerPixel(previewFormat)
            // getBitsPerPixel returns bits, hence the division by 8; for NV21 at 12 bits this is
            // 1280*720*12/8 = 1,382,400 bytes.
            val previewBuffer = ByteArray(mExpectWidth * mExpectHeight * bytesPerPixel / 8)
            mPreviewBuffer = arrayOfNulls(2)
            mPreviewBuffer[0] = previewBuffer
            mPreviewBuffer[1] = ByteArray(previewBuffer.size)
            mCamera!!.addCallbackBuffer(mPreviewBuffer[0])
            mCamera!!.addCallbackBuffer(mPreviewBuffer[1])
        } catch (ioe: IOException) {
            // On failure the camera is released and nulled, which makes startPreview return early
            // for this attempt.
            mCamera!!.release()
            mCamera = null
            LogUtils.printStackTrace(ioe)
        }
    }

    // Different vendors expose the supported ISO list under different keys
    private fun getISOValues(params: Camera.Parameters): String? {
        // Keys are tried in order and the first non-null value wins; null means the device reports
        // no ISO list under any of them.
        var iso_values = params["iso-values"]
        if (iso_values == null) {
            iso_values = params["iso-mode-values"]
            if (iso_values == null) {
                iso_values = params["iso-speed-values"]
                if (iso_values == null) {
                    iso_values = params["nv-picture-iso-values"]
                }
            }
        }
        return iso_values
    }

    private fun initCamera() {
        // Throws SdkException NO_CAMERA if camera 0 cannot be opened; callers catch and log it.
        mCamera = openCamera(0)
        // Parameters are captured only on the first open; later opens reuse this cached object in
        // setParameters and setMinISO.
        if (mParameters == null) {
            mParameters = mCamera!!.getParameters()
        }
        val previewSize = Size(mExpectWidth, mExpectHeight)
        // Only an exact 1280x720 entry is accepted; there is no fallback to a nearby size.
        if (!isPreviewSize) {
            LogUtils.output("camera  preview size: ${previewSize}not support")
            throw SdkException(SdkException.StatusCode.INIT_ERROR_NOT_SUPPORT.ordinal)
        }
        mLightDetectInterface.init(previewSize, sImageFormat)
        setParameters()
        addTextureBuffer()
        startPreview()
    }

    private val isPreviewSize: Boolean
        get() {
            val supportedSizes = mParameters!!.getSupportedPreviewSizes()
            for (size in supportedSizes) {
                if (size.width == mExpectWidth && size.height == mExpectHeight) {
                    return true
                }
            }
            return false
        }

    private fun loadISOList(params: Camera.Parameters) {
        val iso_values = getISOValues(params)
        if (iso_values != null) {
            for (key in iso_values.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                // Only entries shaped like "ISO<number>" are kept, so entries such as "auto" are
                // skipped.
                if (key.startsWith("ISO")) {
                    val isoNumber = key.substring(3, key.length)
                    if (isSignedDigits(isoNumber)) {
                        val iso = isoNumber.toInt()
                        mISOValueList.add(iso)
                        LogUtils.i("mISOValueList:$iso")
                    }
                }
            }
        }
    }

    private fun lockExposure(lock: Boolean) {
        if (mCamera != null) {
            val params = mCamera!!.getParameters()
            params.setAutoExposureLock(lock)
            // Cancelling autofocus before applying the lock is done together with the parameter
            // push in one step.
            mCamera!!.cancelAutoFocus()
            mCamera!!.setParameters(params)
        }
    }

    private fun openCamera(cameraId: Int): Camera {
        val mCamera: Camera
        try {
            mCamera = Camera.open(cameraId)
        } catch (e: Exception) {
            throw SdkException(SdkException.StatusCode.NO_CAMERA.ordinal)
        }
        return mCamera
    }

    private fun queryISOKey() {
        iso_key = "iso"
        // Key lookup falls through "iso", "iso-speed" and "nv-picture-iso"; if none exists, "iso"
        // is kept only when Build.MODEL contains "Z00", else the key becomes null.
        if (mParameters!!["iso"] == null) {
            iso_key = "iso-speed"
            if (mParameters!![iso_key] == null) {
                iso_key = "nv-picture-iso"
                if (mParameters!![iso_key] == null) {
                    val MODEL = Build.MODEL
                    iso_key = if (MODEL.contains("Z00")) {
                        "iso"
                    } else {
                        null
                    }
                }
            }
        }
    }

    private fun setMinISO() {
        if (mCamera == null) {
            return
        }
        // Unlike getISOValues, only the "iso-values" key is read here, so other vendor keys leave
        // the minimum unset.
        val iso_values = mParameters!!["iso-values"]
        if (iso_values == null) {
            return
        }
        val array = iso_values.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Starting value 10000 remains if no entry parses, e.g. "auto,ISO100,ISO400" yields 100,
        // while a list without ISO entries leaves 10000.
        var minISO = 10000
        for (key in array) {
            if (key.startsWith("ISO")) {
                try {
                    val isoNumber = key.substring(3, key.length)
                    if (isSignedDigits(isoNumber)) {
                        val iso = isoNumber.toInt()
                        if (minISO > iso) {
                            minISO = iso
                        }
                    }
                } catch (ex: Exception) {
                    LogUtils.printStackTrace(ex)
                }
            }
        }
        mCurrentISO = minISO
        if (iso_key != null) {
            mParameters!!.set(iso_key, "ISO$minISO")
        }
        LogUtils.e("miniso:$minISO")
        // The cached parameters already hold the new ISO, but they are pushed to the camera only
        // when the minimum is below 1000.
        if (minISO < 1000) {
            mCamera!!.setParameters(mParameters)
        }
    }

    private fun setParameters() {
        if (mCamera == null) {
            return
        }
        // Fixed 90-degree display rotation, independent of the device's current orientation.
        mCamera!!.setDisplayOrientation(90)
        mParameters!!.setFlashMode("off")
        mParameters!!.setPreviewFormat(sImageFormat)
        val focusModes = mParameters!!.getSupportedFocusModes()
        val focusMode: String = if (focusModes
                .contains("continuous-picture")
        ) {
            "continuous-picture"
        } else {
            "auto"
        }
        mParameters!!.setFocusMode(focusMode)
        mParameters!!.setPreviewSize(mExpectWidth, mExpectHeight)
        // Exposure compensation is pinned to its lowest supported value before exposure is locked.
        mParameters!!.setExposureCompensation(mParameters!!.minExposureCompensation)

        // Camera1 fps ranges are scaled by 1000, so 25000 is 25 fps; the range is fixed at 25-25
        // when any supported range has 25000 as its minimum or maximum.
        val fpss = mParameters!!.supportedPreviewFpsRange
        for (range in fpss) {
            for (number in range) {
                val fps = number
                if (fps == FPS_VALUE) {
                    mParameters!!.setPreviewFpsRange(FPS_VALUE, FPS_VALUE)
                    break
                }
            }
        }

        // Base parameters must be applied before ISO discovery, because setMinISO pushes the same
        // cached object again and lockExposure then reads fresh parameters from the camera.
        mCamera!!.setParameters(mParameters)
        queryISOKey()
        loadISOList(mParameters!!)
        setMinISO()
        lockExposure(true)
    }

    private fun startBackgroundThread() {
        LogUtils.e("startBackgroundThread")
        // Each thread is created only when its field is null, so repeated calls keep the running
        // threads.
        if (mBackgroundThread == null) {
            mBackgroundThread = HandlerThread("Camera Background")
            mBackgroundThread!!.start()
            mBackgroundHandler = Handler(mBackgroundThread!!.getLooper())
        }
        if (mAlgThread == null) {
            mAlgThread = HandlerThread("Camera Background")
            mAlgThread!!.start()
            mAlgHandler = Handler(mAlgThread!!.getLooper())
        }
    }

    private fun startPreview() {
        if (mCamera == null) {
            return
        }
        startBackgroundThread()
        try {
            if (mTextureView != null) {
                mCamera!!.setPreviewTexture(mTextureView!!.getSurfaceTexture())
            }
        } catch (e: IOException) {
            LogUtils.printStackTrace(e)
        }
        mCamera!!.setPreviewCallbackWithBuffer(mPreviewCallback)
        mCamera!!.startPreview()
        mIsStartPreview = true
    }

    private fun stopBackgroundThread() {
        LogUtils.e("stopBackgroundThread")
        if (mBackgroundThread != null) {
            if (mBackgroundHandler != null) {
                mBackgroundHandler!!.removeCallbacksAndMessages(null)
            }
            // quitSafely lets messages already due finish, and join waits for the thread to exit;
            // the fields are cleared only if join completes without interruption.
            mBackgroundThread!!.quitSafely()
            try {
                mBackgroundThread!!.join()
                mBackgroundThread = null
                mBackgroundHandler = null
            } catch (e: InterruptedException) {
                LogUtils.printStackTrace(e)
            }
        }
        if (mAlgThread != null) {
            if (mAlgHandler != null) {
                mAlgHandler!!.removeCallbacksAndMessages(null)
            }
            mAlgThread!!.quitSafely()
            try {
                mAlgThread!!.join()
                mAlgThread = null
                mAlgHandler = null
            } catch (e: InterruptedException) {
                LogUtils.printStackTrace(e)
            }
        }
    }

    private fun stopCamera() {
        if (mCamera == null) {
            return
        }
        // Stops both threads and detaches callback and texture before the final stopPreview and
        // release.
        stopPreviewDisplay()
        mCamera!!.stopPreview()
        mCamera!!.release()
        mCamera = null
    }

    private fun stopPreviewDisplay() {
        if (mCamera == null) {
            return
        }
        // Calling this after release's own stopBackgroundThread is a no-op, because the thread
        // fields are already null.
        stopBackgroundThread()
        try {
            mCamera!!.setPreviewCallbackWithBuffer(null)
            mCamera!!.setPreviewTexture(null)
            mCamera!!.stopPreview()
        } catch (e: Exception) {
            Log.e(TAG, "Error while STOP preview for mCamera", e)
        }
        // Cleared even if stopping threw, so getStatus and onResume treat preview as stopped.
        mIsStartPreview = false
    }

    /**
     * Linear scan with strict less-than, so on a tie the earlier list entry wins; returns -1 for
     * an empty list.
     */
    fun getNearest(iso: Int): Int {
        var nearest_value = -1
        var min_diff = Int.MAX_VALUE
        for (iv in mISOValueList) {
            val dif = Math.abs(iv!! - iso)
            if (dif < min_diff) {
                min_diff = dif
                nearest_value = iv
            }
        }
        return nearest_value
    }

    /**
     * No camera maps to FINISH; an open camera is PREVIEWING only while preview runs and stop-all
     * is not flagged, otherwise READY.
     */
    override fun getStatus(): QuicmoManager.STATUS {
        return if (mCamera != null) {
            if (mIsStartPreview && !mIsStopAll) {
                QuicmoManager.STATUS.STATUS_PREVIEWING
            } else {
                QuicmoManager.STATUS.STATUS_READY
            }
        } else {
            QuicmoManager.STATUS.STATUS_FINISH
        }
    }

    override fun init() {
        mIsStopAll = false
    }

    fun onResume() {
        // The params listener is registered on every resume, before the early return below.
        JniUtil.addCameraParamsChangeListener(mCameraParamsListener)

        // Skips reopening when preview is already running or a stop-all is flagged.
        if (mIsStopAll || mIsStartPreview) {
            return
        }
        // With no TextureView the camera renders to the offscreen texture from addTextureBuffer,
        // so it can open immediately.
        if (mTextureView == null || mTextureView!!.isAvailable) {
            try {
                initCamera()
            } catch (e: SdkException) {
                LogUtils.printStackTrace(e)
            }
        } else {
            mTextureView!!.setSurfaceTextureListener(mSurfaceTextureListener)
        }
    }

    /**
     * Does nothing when no camera is open, so repeated calls are harmless.
     */
    fun release() {
        if (mCamera == null) {
            return
        }
        LogUtils.e("reloadCameraConfiguration releaseQuicmo@")
        stopBackgroundThread()
        stopCamera()
        mFrameIndex = 0
    }

    override fun setPreview(textureView: TextureView) {
        mTextureView = textureView
    }

    override fun stopAll() {}

    companion object {
        private const val TAG = "CameraEngine"
        /**
         * The preview size is fixed and must appear exactly in the camera's supported list, or
         * initCamera throws INIT_ERROR_NOT_SUPPORT.
         */
        private const val mExpectWidth = 1280
        private const val mExpectHeight = 720
        private const val sImageFormat = ImageFormat.NV21
        private const val FPS_VALUE = 25000
        fun isSignedDigits(str: String?): Boolean {
            // Accepts an optional leading sign followed by digits only, so entries with suffixes
            // or decimals are rejected before toInt.
            val pattern = Pattern.compile("^[-\\+]?[\\d]*$")
            return pattern.matcher(str).matches()
        }
    }
}
