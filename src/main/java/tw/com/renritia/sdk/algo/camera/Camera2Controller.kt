/*
 * Runs one Camera2 device with fully manual exposure and passes its YUV frames, each with the
 * nearest IMU sample, to native light detection through JniUtil. init, or a later CAMERA_CONFIG
 * notice, runs initCamera to pick the first camera and an output size. onResume or the TextureView
 * callback then opens the camera, and onOpened builds a session whose only target is an
 * ImageReader. Frames arrive on the background thread and are either queued as Images for
 * mAlgRunnable or drained into JniUtil's image queue for mCacheAlgRunnable; both run on a separate
 * algorithm thread and report to the LightDetectInterface. Detection timeouts open a debug window
 * of 32 frames, after which cached captures are uploaded, with byte totals in shared preferences
 * capping further capture.
 */
package tw.com.renritia.sdk.algo.camera

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.LruCache
import android.util.Range
import android.util.Size
import android.util.SparseArray
import android.view.Surface
import android.view.TextureView

import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tw.com.renritia.sdk.algo.configuration.Constant
import tw.com.renritia.sdk.algo.engine.QuicmoManager
import tw.com.renritia.sdk.algo.engine.SdkException
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo
import tw.com.renritia.sdk.algo.jni.CameraParams
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.network.retrofit.RetrofitService
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.FileUtils
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil
import tw.com.renritia.sdk.algo.utils.ThreadPoolManager

/**
 * Implements ICameraCycleLife for the owning engine and subscribes to EngineDataProvider, so
 * camera setup can wait until a camera config is available.
 */
class Camera2Controller(private val mLightDetectInterface: LightDetectInterface<BaseQuicmoInfo>?) : ICameraCycleLife, EngineDataProvider.AsynSubscribe {

    /**
     * Runs on mBackgroundHandler for each frame the reader has ready; sFrameIndex advances even
     * for frames that are dropped after a stop.
     */
    private val mOnImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        val initNow = System.currentTimeMillis()
        sFrameIndex++

        if (!mIsStopAll) {
            // detected either queues this frame for direct detection or drains every pending frame
            // into the native queue.
            detected(reader)
        } else {
            val image = reader.acquireNextImage()
            // After a stop the next frame is still acquired and closed, so the reader does not
            // fill its four slots; if no image is available, the elvis branch closes the reader
            // itself.
            image?.close() ?: reader.close()
        }
        val timeElapsed = System.currentTimeMillis() - initNow

        LogUtils.i("grpc single frame cost: $timeElapsed ms")
    }
    private var mCurrentFocus: Float = 0f
    @Volatile
    var mRequstDecetNums = 0
    /**
     * camera and picture parameters
     */
    private var mCharacteristics: CameraCharacteristics? = null

    /**
     * Default of 25 for both ends of CONTROL_AE_TARGET_FPS_RANGE; setCaptureRequest overwrites it
     * when the device brand has an entry in Constant.Devices.DEFAULT_MAP, and the new value stays
     * for later calls.
     */
    private var FPS_RANGE = 25       //fps range
    /**
     * Sent as SENSOR_FRAME_DURATION, which Camera2 reads in nanoseconds: 40,000,000 ns is 40 ms,
     * i.e. 1000 / 40 = 25 frames per second, matching the default FPS_RANGE.
     */
    private val FPS_VALUES = 40000000L //fps duration
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private val CAPTURE_UPPER_LIMIT: Long = 10485760L // 10M
    /**
     * The camera params listener. Receives params changes and clamps the ISO into the supported range.
     */
    private val mCameraParamsListener = object : ICameraParamsListener {
        // mISORange is dereferenced with !!, so this listener depends on
        // retrieveCameraCharacteristics having run during initCamera before any params change
        // arrives.
        override fun onParamsChange(cameraParams: CameraParams) {
            // Caps mMaxISO at the sensor's upper ISO and raises mMinISO to at least its lower ISO;
            // for example, with a sensor range of 100..3200, an mMaxISO of 4000 becomes 3200.
            this@Camera2Controller.mMaxISO = if (this@Camera2Controller.mMaxISO < this@Camera2Controller.mISORange!!.upper) this@Camera2Controller.mMaxISO else this@Camera2Controller.mISORange!!.upper
            this@Camera2Controller.mMinISO = if (this@Camera2Controller.mMinISO > this@Camera2Controller.mISORange!!.lower) this@Camera2Controller.mMinISO else this@Camera2Controller.mISORange!!.lower

            LogUtils.e("mMinISO mMaxISO" + this@Camera2Controller.mMinISO + "   " + this@Camera2Controller.mMaxISO)
            val cur_ios_value = cameraParams.getCurIosValue()
            LogUtils.e("CameraParams cur_ios_value" + cur_ios_value)
            // An ISO strictly between the bounds is adopted. At or beyond a bound, the bound is
            // used, but if mCurrentISO already sits on that bound the method returns early and no
            // new repeating request is sent. Example: with bounds 80..800 and mCurrentISO 800, a
            // reported 900 changes nothing.
            if (cur_ios_value < this@Camera2Controller.mMaxISO && cur_ios_value > this@Camera2Controller.mMinISO) {
                this@Camera2Controller.mCurrentISO = cur_ios_value.toInt()
            } else if (cur_ios_value >= this@Camera2Controller.mMaxISO) {
                if (this@Camera2Controller.mCurrentISO >= this@Camera2Controller.mMaxISO) {
                    return
                }
                this@Camera2Controller.mCurrentISO = this@Camera2Controller.mMaxISO
            } else if (cur_ios_value <= this@Camera2Controller.mMinISO) {
                if (this@Camera2Controller.mCurrentISO <= this@Camera2Controller.mMinISO) {
                    return
                }
                this@Camera2Controller.mCurrentISO = this@Camera2Controller.mMinISO
            } else {
                return
            }

            // The request built here still carries the old ISO; mCaptureCallback.onCaptureStarted
            // then calls resetCameraParams, which writes mCurrentISO into the builder and reissues
            // the request.
            updatePreview()
        }
    }
    /**
     * True once both the manual and the auto upload totals reach their daily byte thresholds;
     * while true, native capture is switched off and checkDebugState no longer schedules uploads.
     */
    internal var isUpperLimit: Boolean = false
    /**
     * Set while a frame is being handed to native code; release closes the image reader only when
     * this is false, and otherwise a runnable closes it after its own detection returns.
     */
    @Volatile
    private var isDetecting: Boolean = false
    /**
     * Set by stopAll and by CameraDevice.onClosed, cleared by onOpened; together with
     * isCameraSessionsClosed, it stops setRepeatingRequest on a device that is closing.
     */
    @Volatile
    private var isCameraDevicesClosed = false
    /**
     * Cleared in onConfigured when a new session becomes current.
     */
    @Volatile
    private var isCameraSessionsClosed = false
    /**
     * Size actually given to the ImageReader and to getOutputMinFrameDuration; it may differ from
     * the configured size when the camera lacks that exact YUV size.
     */
    private var mOutputSize: Size? = null
    /**
     * Sensor timestamp in nanoseconds of the previous frame; 0 means no frame has been seen yet,
     * and detected then makes the first frame duration 0.
     */
    private var lastTs: Long = 0
    /**
     * Camera state: Showing camera preview.
     */
    private var mIsStartPreview: Boolean = false

    /**
     * preview surface and callback of the surface
     */
    private var mTextureView: TextureView? = null
    /**
     * The preview surface is not added to the capture session; it only signals when the camera may
     * be opened.
     */
    private val mTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Fires only when the surface becomes available after setPreview; onResume covers a
            // surface that already exists.
            this@Camera2Controller.openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

        }
    }
    /**
     * capture current frame from camera
     */
    private var mImageReader: ImageReader? = null
    /**
     * Recomputed for each frame in detected: true means the native queue is empty and fewer than
     * four detections are outstanding, so the frame takes the direct path.
     */
    @Volatile
    private var noQueueBuf: Boolean = false

    /**
     * Wall-clock time in ms stamped on frames; seeded on the first frame with the current time
     * plus serviceTimeOffset × 1000, then advanced by each frame's duration. Example: an offset of
     * 2 at 10,000 ms gives 12,000, and a 40 ms frame gap moves it to 12,040.
     */
    private var baseUtc: Long = 0

    /**
     * Posted once for each frame that pushAllDataInQueue hands to JniUtil.pushImgQueue. It calls
     * the detectQuicmo overload that takes no pixel buffers and decrements mRequstDecetNums once
     * per run, balancing the increment made in detected.
     */
    private val mCacheAlgRunnable = Runnable {
        isDetecting = true
        // Capture picture if necessary
        JniUtil.isCapture(sIsCapturePicture && !isUpperLimit)
        if (sIsDebugLog) {
            LogUtils.i("ImgBase64 mLogLevel:" + sIsDebugLog)
        }
        LogManager.instance?.setLogLevel(if (sIsDebugLog) Log.DEBUG else EngineDataProvider.getProvider().logLevel)
        checkDebugState()
        val cameraParams = CameraParams()
        cameraParams.setPreIosValue(mCurrentISO)
        // Takes one IMU sample per run; the sample was queued by getSensorData for a frame, and
        // poll returns null when none was found.
        val imuData = mImuQueue.poll()
        mRequstDecetNums--
        val list = JniUtil.detectQuicmo(imuData, ImageFormat.YUV_420_888, sFrameIndex, cameraParams)
        isDetecting = false
        // isDetecting was just cleared, so this closes the reader whenever a stop has been
        // requested; release skipped that close while detection was running.
        if (!isDetecting && mIsStopAll) {
            closeImageReader()
        }
        // needUploadCapture is set by checkDebugState when a debug window ends; the upload runs on
        // the thread pool so file reads and network calls stay off the algorithm thread.
        if (needUploadCapture) {
            needUploadCapture = false
            val threadPoolInstance = ThreadPoolManager.getInstance()
            if (threadPoolInstance != null) {
                threadPoolInstance!!.execute(Runnable { transCapture() })
            }
        }
        // Runs the per-light timeout bookkeeping before results go to the listener; a null list is
        // skipped.
        checkStatusCapture(list)
        if (mLightDetectInterface != null && !mIsStopAll) {
            // The listener receives a new CopyOnWriteArrayList holding the detected elements, or
            // null when detection returned nothing; results are dropped once a stop has been
            // requested.
            mLightDetectInterface.detectResponse(if (list != null) CopyOnWriteArrayList(list) else null)
        }

    }

    @Volatile
    private var mIsStopAll: Boolean = false

    /**
     * Clears the stop flag so frames are detected again; initCamera also clears it.
     */
    fun enable() {
        this.mIsStopAll = false
    }

    /**
     * Threads start first, because openCamera's callbacks, the image listener and the detection
     * tasks all post to mBackgroundHandler and mAlgHandler. After stopAll, the threads are
     * restarted but the camera stays closed until mIsStopAll is cleared.
     */
    fun onResume() {
        startBackgroundThread()
        // Without a preview view and before the preview has started, the camera is opened from here
        var needOpen = mTextureView == null && !mIsStartPreview
        LogUtils.e("onResume:" + needOpen)
        if (mIsStopAll) {
            return
        }
        if (needOpen) {
            openCamera()
        } else {
            // Only the branch with a preview view registers mCameraParamsListener, so ISO
            // adjustments from native code happen only in that mode; stopAll removes the listener.
            JniUtil.addCameraParamsChangeListener(mCameraParamsListener)
            debugPreviewFunction()
            // A view whose surface already exists gets no onSurfaceTextureAvailable.
            if (!mIsStartPreview && mTextureView?.isAvailable == true) openCamera()
        }
    }

    /**
     * Opening is deferred to the surface callback or to onResume, which checks isAvailable for a
     * surface that already exists.
     */
    override fun setPreview(textureView: TextureView) {
        this.mTextureView = textureView
        textureView.surfaceTextureListener = mTextureListener
    }

    //将图片帧在队列里的图片处理掉
    override fun stopAll() {
        LogUtils.e("stopAll@@")
        isCameraSessionsClosed = true
        isCameraDevicesClosed = true
        this.mIsStopAll = true
        this.mTextureView = null
        // Clearing mImageQueue drops Images acquired by detected without closing them here.
        mImageQueue.clear()
        mImuQueue.clear()
        JniUtil.removeCameraParamsChangeListener()
        EngineDataProvider.getProvider().removeAsynSubscribe(this)
        if (mAlgHandler != null) {
            mAlgHandler!!.removeMessages(0)
            mAlgHandler!!.removeCallbacksAndMessages(null)
        }
        if (mAlgThread != null) {
            // quitSafely lets messages that are already due finish; join then waits, so no
            // detection task is touching the reader while release closes it.
            mAlgThread!!.quitSafely()
            try {
                mAlgThread!!.join()
                mAlgThread = null
                mAlgHandler = null
            } catch (e: InterruptedException) {
                LogUtils.printStackTrace(e)
            } finally {
                // Runs even when the join is interrupted, so camera and background thread cleanup
                // still happen.
                clearDataRemoveTasks()
                stopBackgroundThread()
            }
        }
    }

    /**
     * ID of the current [CameraDevice].
     */
    private var mCameraId: String? = null
    /**
     * A [Semaphore] to prevent the app from exiting before closing the camera.(avoid the conflict
     * of camera)
     */
    private val mCameraOpenCloseLock = Semaphore(1)
    /**
     * camera session
     */
    private var mCameraCaptureSessions: CameraCaptureSession? = null

    /**
     * A reference to the open [CameraDevice].
     */
    private var mCameraDevice: CameraDevice? = null
    /**
     * setting builder parameters
     */
    private var mCaptureRequestBuilder: CaptureRequest.Builder? = null
    /**
     * iso parameters
     */
    private var mCurrentISO: Int = 0
    /**
     * Upper ISO bound: the configured ISO, capped at the sensor maximum by mCameraParamsListener.
     */
    private var mMaxISO: Int = 0
    /**
     * Lower ISO bound: about a tenth of the configured ISO, raised to the sensor minimum by
     * mCameraParamsListener.
     */
    private var mMinISO: Int = 0
    /**
     * Sensor ISO range from SENSOR_INFO_SENSITIVITY_RANGE; null until
     * retrieveCameraCharacteristics runs.
     */
    private var mISORange: Range<Int>? = null
    /**
     * exposure parameters
     */
    private var mCurrentExposure: Long = 0
    /**
     * An additional thread for running tasks that shouldn't block the UI.
     */
    private var mBackgroundThread: HandlerThread? = null
    /**
     * A [Handler] for running tasks in the background.
     */
    private var mBackgroundHandler: Handler? = null

    /**
     * Written and read on the algorithm thread only: set by checkDebugState, consumed by the next
     * run of either runnable.
     */
    private var needUploadCapture = false
    /**
     * Once set, later timeouts still record and log but start no new debug window; nothing in this
     * class clears it, so each instance opens at most one window.
     */
    private var mCompleteDebug: Boolean = false
    /**
     *  Runnable of the task when it need capture & return the detected pictures's quicmo info
     */

    private val mAlgRunnable = Runnable {
        // Each run takes at most one Image and one IMU sample from the queues filled by detected;
        // when mImageQueue is empty, no native detection runs and the listener gets null.
        try {
            isDetecting = true
            JniUtil.isCapture(sIsCapturePicture && !isUpperLimit)
            if (sIsDebugLog) {
                LogUtils.i("ImgBase64 mLogLevel:" + sIsDebugLog)
            }
            LogManager.instance?.setLogLevel(if (sIsDebugLog) Log.DEBUG else EngineDataProvider.getProvider().logLevel)
            checkDebugState()
            val cameraParams = CameraParams()
            cameraParams.setPreIosValue(mCurrentISO)
            val imuData = mImuQueue.poll()
            val image = mImageQueue.poll()
            var list: List<BaseQuicmoInfo>? = null
            if (null != image) {
                val planes = image.planes
                // Despite its name, frameSize holds the image width in pixels; the native call
                // receives width, height and the Y row stride separately.
                val frameSize = image.width
                val height = image.height
                // This timestamp is baseUtc in ms, written by detected, not the sensor's
                // nanosecond value.
                val timeStamp = image.timestamp
                val yBuffer = planes[0].buffer
                val uBuffer = planes[1].buffer
                val yStride = planes[0].rowStride
                // When the Y plane is not twice the U plane, the V plane is passed separately
                var vBuffer: ByteBuffer? = null
                // Integer division of plane sizes tells interleaved chroma from planar chroma. For
                // 640×480 with interleaved U/V, Y has 307,200 bytes and the U view about 153,600,
                // giving 2, so V is not passed; with planar chroma U has 76,800 bytes, giving 4,
                // so V is passed.
                if (yBuffer.remaining() / uBuffer.remaining() != 2) {
                    vBuffer = planes[2].buffer
                    LogUtils.i("vBuf:$vBuffer")
                }
                LogUtils.i("run detect ms 2:$timeStamp")
                list = JniUtil.detectQuicmo(imuData,
                        yBuffer, uBuffer, vBuffer, timeStamp,
                        ImageFormat.YUV_420_888, frameSize, height,
                        sFrameIndex, cameraParams, yStride)
                // Closing returns the slot to the ImageReader, which holds at most MAX_IMG_BUFFER
                // images; acquiring beyond that limit throws IllegalStateException in detected and
                // pushAllDataInQueue.
                image.close()
                isDetecting = false
                if (!isDetecting && mIsStopAll) {
                    closeImageReader()
                }
                // The counter is decremented only when an image was actually processed, matching
                // the increment made in detected for that frame.
                mRequstDecetNums--
            }
            if (needUploadCapture) {
                needUploadCapture = false
                val threadPoolInstance = ThreadPoolManager.getInstance()
                if (threadPoolInstance != null) {
                    threadPoolInstance!!.execute(Runnable { transCapture() })
                }
            }
            checkStatusCapture(list)
            if (mLightDetectInterface != null && !mIsStopAll) {
                mLightDetectInterface.detectResponse(if (list != null) CopyOnWriteArrayList(list) else null)
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Runs once per detection while a debug window is active, i.e. while debug logging or capture
     * is on. Example: a window of 32 counts down from 32 to 0; at 0 it switches logging, capture
     * and sIsPerforming off, resets the count to 32 for the next window and, unless the upload cap
     * is reached, flags an upload.
     */
    private fun checkDebugState() {
        if (sDebugFrameCounts > 0 && (sIsDebugLog || sIsCapturePicture)) {
            sDebugFrameCounts--
            LogUtils.i("uploadImage current sDebugFrameCounts:" + sDebugFrameCounts)
            if (sDebugFrameCounts == 0) {
                sIsPerforming = false
                sIsDebugLog = false
                sIsCapturePicture = false
                // Reset to default
                sDebugFrameCounts = MAX_IMG_BUFFER * 8
                if (!isUpperLimit) {
                    // Upload the captured images
                    needUploadCapture = true
                }
            }
        }
    }

    /**
     * Tracks the local detection time of each light and starts debug capture on timeout.
     */
    private fun checkStatusCapture(detectedList: List<BaseQuicmoInfo>?) {
        // A light's first sighting only records a start time. Later sightings with getQuicmo() ==
        // 0 check the elapsed time until either a nonzero value marks success or 6 s pass and mark
        // a timeout, and either mark ends further checks for that id. Example: first seen at t =
        // 0, still 0 at t = 6,100 ms, so a timeout is logged and the single debug window starts.
        if (detectedList != null) {
            for (info in detectedList) {
                val uniqueId = info.getInnerIndex()
                // mLocalDetect is an LruCache of 100 entries, so an id evicted by newer ids starts
                // its timer over when it is seen again; the two SparseArrays are not bounded.
                val startTime = mLocalDetect.get(uniqueId)
                if (startTime == null) {
                    mLocalDetect.put(uniqueId, System.currentTimeMillis())
                    continue
                }
                val success = mLocalDetectSuccess.get(uniqueId)
                val timeout = mTimeoutCounter.get(uniqueId)
                val ledON = info.getQuicmo()
                if (ledON == 0L && success == null && timeout == null) {
                    val timeElapsed = System.currentTimeMillis() - startTime
                    LogUtils.i("timeout message:$timeElapsed")
                    if (timeElapsed >= sLocalDetectTimeout) {
                        mTimeoutCounter.put(uniqueId, 0)
                        if (!mCompleteDebug) {
                            sIsPerforming = true
                            mCompleteDebug = true
                            sDebugFrameCounts = MAX_IMG_BUFFER * 8
                            sIsDebugLog = true
                            LogUtils.i("ImgBase64 detected timeout collect image...")
                        }
                        val serviceTimeOffset = EngineDataProvider.getProvider().serviceTimeOffset
                        val stringLog = String.format("sdk log: lidFrameIndex:%d. local detection timeout=%sms frame timeStamp:%sms, Offset:%ss\\n",
                                info.getInnerIndex(), timeElapsed.toString(), baseUtc.toString(), serviceTimeOffset.toString())
                        LogUtils.i("timeout message:$stringLog")
                        LogManager.e(Log.DEBUG, stringLog)
                    }
                    continue
                }
                LogUtils.i("timeout message:$uniqueId Detect:$ledON Success:${success != null}")
                if (ledON != 0L && success == null) {
                    mLocalDetectSuccess.put(uniqueId, 0)
                }
            }
        }
    }

    /**
     * Synchronized because onCaptureStarted can fire for several frames in a row. Replacing the
     * repeating request with one that has no callback ends the chain begun by updatePreview, so
     * the manual settings are applied once per update.
     */
    @Synchronized
    private fun resetCameraParams() {
        setCaptureRequest()
        repeatCameraCaptureSessions()
    }

    private val mCaptureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureStarted(cameraCaptureSession: CameraCaptureSession, captureRequest: CaptureRequest, l: Long, l1: Long) {
            super.onCaptureStarted(cameraCaptureSession, captureRequest, l, l1)
            LogUtils.i("frame duration resetCameraParams onCaptureStarted@")
            resetCameraParams()
        }

        override fun onCaptureProgressed(cameraCaptureSession: CameraCaptureSession, captureRequest: CaptureRequest, captureResult: CaptureResult) {
            super.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult)
            LogUtils.i("frame duration resetCameraParams onCaptureProgressed...")

        }

        override fun onCaptureCompleted(cameraCaptureSession: CameraCaptureSession,
                                        captureRequest: CaptureRequest,
                                        totalCaptureResult: TotalCaptureResult) {
            super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult)
            LogUtils.i("frame duration resetCameraParams onCaptureCompleted...")

        }

        override fun onCaptureFailed(cameraCaptureSession: CameraCaptureSession,
                                     captureRequest: CaptureRequest,
                                     captureFailure: CaptureFailure) {
            super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure)
            LogUtils.i("frame duration resetCameraParams onCaptureFailed...")

        }
    }

    /**
     * repeat Camera Capture Sessions
     */
    private fun repeatCameraCaptureSessions() {
        // Unlike updatePreview, no capture callback is attached, so onCaptureStarted no longer
        // triggers resetCameraParams.
        try {
            if (mCameraCaptureSessions != null && mCameraDevice != null && !isCameraDevicesClosed && !isCameraSessionsClosed) {
                mCameraCaptureSessions!!.setRepeatingRequest(mCaptureRequestBuilder!!.build(), null, mBackgroundHandler)
            }
        } catch (e: Exception) {
            LogUtils.e("repeatCameraCaptureSessions:" + e)
            LogUtils.printStackTrace(e)
        }

    }

    /**
     * update Preview
     */
    private fun updatePreview() {
        try {
            // The guard skips the request while a stop or device close is in progress; exceptions
            // such as a session closing concurrently are logged, not rethrown.
            if (mCameraCaptureSessions != null && mCameraDevice != null && !isCameraDevicesClosed && !isCameraSessionsClosed) {
                mCameraCaptureSessions!!.setRepeatingRequest(mCaptureRequestBuilder!!.build(), mCaptureCallback, mBackgroundHandler)
            }
        } catch (e: Exception) {
            LogUtils.i("isCameraSessionsClosed：$isCameraSessionsClosed exception:$e")
            LogUtils.printStackTrace(e)
        }

    }

    /**
     * session state callback
     */
    private val mCaptureSessionCallback = object : CameraCaptureSession.StateCallback() {
        // Returns if the device was dropped by onDisconnected or onError while the session was
        // being configured. The builder must already exist, and createCameraCaptureSession created
        // it before requesting the session.
        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
            if (mCameraDevice == null) return
            LogUtils.i("CameraCaptureSession.StateCallback session onConfigured.....")
            mCameraCaptureSessions = cameraCaptureSession
            isCameraSessionsClosed = false
            // Autofocus is switched off here except when the device brand string contains the one
            // listed model; setCaptureRequest later sets AF off unconditionally anyway.
            if (!DeviceUtil.getDeviceBrand().contains("vivo_V1963A")) {
                mCaptureRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_OFF)
            }
            updatePreview()
        }

        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
           LogUtils.i("onConfigureFailed@@")
        }
    }

    /**
     * state of camera
     */
    private val mStateCallback = object : CameraDevice.StateCallback() {
        // The lock is released first so that release, which acquires it, can proceed; if a stop
        // arrived during opening, the device is closed immediately instead of starting a session.
        override fun onOpened(camera: CameraDevice) {
            LogUtils.e("mStateCallback onOpened")
            isCameraDevicesClosed = false
            mCameraOpenCloseLock.release()
            this@Camera2Controller.mCameraDevice = camera
            if (mIsStopAll) {
                mCameraDevice?.close()
                mCameraDevice = null
                return
            }
            createCameraCaptureSession()
            mIsStartPreview = true
            LogUtils.i("openCamera X")
        }

        override fun onDisconnected(camera: CameraDevice) {
            LogUtils.e("mStateCallback onDisconnected")
            // The lock is released here only when onOpened never stored a device, that is, when
            // the open attempt holding the lock failed before completing.
            if (mCameraDevice == null) mCameraOpenCloseLock.release()
            mCameraDevice?.close()
            this@Camera2Controller.mCameraDevice = null
            LogUtils.output("camera onDisconnected  try open camera...")
        }

        override fun onError(camera: CameraDevice, error: Int) {
            LogUtils.e("mStateCallback onError error:$error")
            if (mCameraDevice == null) mCameraOpenCloseLock.release()
            mCameraDevice?.close()
            this@Camera2Controller.mCameraDevice = null
        }

        // Marks the device closed so later updatePreview or repeatCameraCaptureSessions calls skip
        // setRepeatingRequest.
        override fun onClosed(camera: CameraDevice) {
            super.onClosed(camera)
            LogUtils.i("CameraDevice.StateCallback  session onClosed...")
            isCameraDevicesClosed = true
        }
    }

    /**
     * Inner indices of lights whose timeout has already been logged.
     */
    private val mTimeoutCounter = SparseArray<Int>()
    /**
     * Inner indices of lights that reported a nonzero quicmo value at least once.
     */
    private val mLocalDetectSuccess = SparseArray<Int>()
    /**
     * Inner index to the time in ms when the light was first seen.
     */
    private val mLocalDetect = LruCache<Int, Long>(MAX_CACHE_ENTRIES)

    // Used to buffer the current detecting images and imu data

    private val mImageQueue = ConcurrentLinkedQueue<Image>()
    /**
     * IMU samples queued in frame order by getSensorData; each runnable run consumes one.
     */
    private val mImuQueue = ConcurrentLinkedQueue<FloatArray>()

    /**
     * Shared by all instances; the volatile flags are written on the algorithm thread and read on
     * the background thread.
     */
    companion object {
        /**
         * The cache maximum storage entries
         */
        const val MAX_CACHE_ENTRIES = 100

        /**
         * The number of image stream is maintained to 4
         */
        private const val MAX_IMG_BUFFER = 4

        /**
         * If a light is not detected locally within 6 seconds, debug images are collected
         */
        private const val sLocalDetectTimeout: Long = 6 * 1000L

        /**
         * The cycle frame of upload capture picture
         */
        @Volatile
        var sDebugFrameCounts = MAX_IMG_BUFFER * 8

        @Volatile
        var sIsPerforming = false

        /**
         * The sign of the debugging phase
         */
        @Volatile
        var sIsDebugLog = false
        /**
         * Global camera manager to manage camera device detection and connection
         */
        var sysCameraManager: android.hardware.camera2.CameraManager? = null
        // Milliseconds between the last two sensor timestamps: 33,333,333 ns / 1000 / 1000 = 33
        // ms, truncated by integer division.
        var sFrameDuration: Long = 0
        @Volatile
        var sIsCapturePicture = false
        // Incremented by the image listener for each frame and reset to 0 in release; detected
        // uses it to log every 32nd cache-path frame.
        @Volatile
        var sFrameIndex: Int = 0
    }

    private fun debugPreviewFunction() {
    }

    /**
     * Thread and handler running the detection tasks
     */
    private var mAlgHandler: Handler? = null
    private var mAlgThread: HandlerThread? = null

    /**
     * Background handler tasks are removed before release so none of them runs against a device
     * that is being closed.
     */
    private fun clearDataRemoveTasks() {
        LogUtils.e("clearDataRemoveTasks@@@~~~")
        removeAsynTasks()
        release()
    }

    /**
     * Posts NO_CAMERA through EventBus when the system lists no camera and otherwise always uses
     * the first id. It returns silently if the characteristics, the stream map or the camera
     * config are missing, leaving mOutputSize unset, and openCamera then depends on it.
     */
    @Throws(CameraAccessException::class)
    private fun initCamera() {
        calculateUpperLimit()
        LogUtils.e("init camera...")
        mIsStopAll = false
        if (null == sysCameraManager) {
            return
        }
        val cameraIds = sysCameraManager!!.cameraIdList
        if (null == cameraIds || cameraIds.size <= 0) {
            // System no camera device is detected
            val eventBus = EventBus.getDefault()
            eventBus?.post(EventMessage(SdkException.StatusCode.NO_CAMERA.ordinal))
            return
        }
        // Find target camera
        mCameraId = cameraIds[0]
        if (mCameraId == null) return
        // Read camera features
        mCharacteristics = sysCameraManager!!.getCameraCharacteristics(mCameraId!!)
        if (mCharacteristics == null) return
        val streamConfigMap = mCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: return
        // The iso and exposure of the camera is initialized
        val cameraConfig = EngineDataProvider.getProvider().cameraConfig ?: return
        mCurrentISO = cameraConfig.iso
        mCurrentExposure = cameraConfig.exposure
        mCurrentFocus = cameraConfig.focus
        LogManager.e(Log.VERBOSE, "outside parameter ["
                + (0.001 * mCurrentISO) + "," + (0.001 * mCurrentExposure) + "," + (0.001 * mCurrentFocus) + "]")
        mMaxISO = mCurrentISO
        // Integer division: ISO 800 gives 800 - 720 = 80, and ISO 105 gives 105 - 94 = 11.
        mMinISO = mCurrentISO - mCurrentISO * 9 / 10
        val size = Size(cameraConfig.width,
                cameraConfig.height)
        mOutputSize = size
        // Size equality compares both width and height; only when there is no exact match does
        // getDetectFrame choose a fallback.
        if (!streamConfigMap.getOutputSizes(ImageFormat.YUV_420_888).toList()
                        .contains(size)) {
            val sizeList = streamConfigMap.getOutputSizes(ImageFormat.YUV_420_888)
            mOutputSize = getDetectFrame(sizeList, size)
        }
        LogUtils.v("OutputSize:$mOutputSize")
        // The listener is told the configured size, even when mOutputSize was replaced by a
        // fallback size.
        mLightDetectInterface?.init(size, ImageFormat.YUV_420_888)
        retrieveCameraCharacteristics()

    }

    /**
     * Check whether image queue is empty or not
     *
     * @return empty or not
     */
    private val isQueueEmpty: Boolean
        get() = JniUtil.isImgQueueEmpty()

    /**
     * Creates the image reader for the output size
     */
    private fun newImageReader() {
        // The reader is created once and reused on later opens; closeImageReader nulls it so the
        // next openCamera builds a new one. Its four slots cap how many frames can be held at
        // once.
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mOutputSize!!.width, mOutputSize!!.height, ImageFormat.YUV_420_888, MAX_IMG_BUFFER)
            mImageReader?.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler)
        }
    }

    /**
     * Opens the camera
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // The reader must exist before the camera opens, because createCaptureSessions only builds
        // a session when mImageReader is set; newImageReader needs mOutputSize from initCamera.
        newImageReader()
        try {
            // Waits up to 2.5 s for a previous open or close to finish, then reports
            // CAMERA_ACCESS_EXCEPTION through EventBus instead of blocking longer.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                LogUtils.e("Time out waiting to lock camera opening.")
                val event = SdkException.StatusCode.CAMERA_ACCESS_EXCEPTION.ordinal
                val eventBus = EventBus.getDefault()
                eventBus?.post(EventMessage(event))
                return
            }
            if (mCameraId == null || sysCameraManager == null) {
                mCameraOpenCloseLock.release()
                return
            }
            sysCameraManager?.openCamera(mCameraId!!, mStateCallback, mBackgroundHandler)
        } catch (e: CameraAccessException) {
            mCameraOpenCloseLock.release()
            LogUtils.printStackTrace(e)
            LogUtils.e("CameraAccessException:$e")
        } catch (e: SecurityException) {
            mCameraOpenCloseLock.release()
            LogUtils.printStackTrace(e)
            LogUtils.e("SecurityException:$e")
        } catch (e: InterruptedException) {
            LogUtils.printStackTrace(e)
            LogUtils.e("CameraAccessException:$e")
        }

    }

    /**
     * Handles a new frame: detects it directly while the native queue is free, else pushes it to the queue
     */
    @Synchronized
    private fun detected(reader: ImageReader) {
        // Synchronized with pushAllDataInQueue on this object, so a frame cannot be pushed while
        // another is being queued.
        try {
            if (baseUtc == 0L) {
                baseUtc = System.currentTimeMillis() + EngineDataProvider.getProvider().serviceTimeOffset * 1000
            }
            mRequstDecetNums++
            val queueEmpty = isQueueEmpty
            // Example: with the native queue empty and the counter at 3 after its increment, the
            // frame goes straight to mAlgRunnable; at 4, or with the native queue busy, all
            // pending frames go through the cache path.
            noQueueBuf = queueEmpty && mRequstDecetNums < MAX_IMG_BUFFER
            LogUtils.i(" noQueueBuf : $noQueueBuf mRequstDecetNums : $mRequstDecetNums queueEmpty : $queueEmpty")

            // if current cpu has free buffer can process
            if (noQueueBuf && !mIsStopAll) {
                var image: Image? = null
                try {
                    // acquireLatestImage discards older pending frames and keeps only the newest
                    // one.
                    image = reader.acquireLatestImage()
                } catch (ex: IllegalStateException) {
                    //ignore
                }

                if (null == image) {
                    // Undoes the increment made above, because no runnable will be posted for this
                    // frame.
                    mRequstDecetNums--
                    return
                }
                val ts = image.timestamp
                if (lastTs == 0L) {
                    lastTs = ts
                }
                // Looks up IMU data with the raw sensor timestamp before it is overwritten below.
                getSensorData(ts)
                // Frame duration in ms
                sFrameDuration = (ts - lastTs) / 1000 / 1000

                LogUtils.i("base_utc:$baseUtc")
                baseUtc += sFrameDuration
                lastTs = ts
                LogUtils.e("frame duration:" + sFrameDuration + " ms" + " noQueueBuf:" + noQueueBuf)
                // The Image now carries baseUtc in ms; mAlgRunnable passes this value to native
                // code as the frame time.
                image.timestamp = baseUtc
                mImageQueue.add(image)
                // Task to detect
                mAlgHandler?.post(mAlgRunnable)
            } else {
                if (sFrameIndex % (MAX_IMG_BUFFER * 8) == 0)
                    LogManager.e(Log.DEBUG, "detect by cache current frame size：$sFrameIndex")
                // The counter incremented above is balanced by the mCacheAlgRunnable posted for
                // each pushed frame.
                pushAllDataInQueue(reader)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // Retrieve new imu data

    private fun getSensorData(timestamp: Long) {
        // Nothing is queued when no sample is found, so the queue may hold fewer entries than
        // frames.
        val imuData = EngineDataProvider.getProvider().getNearestSensor(timestamp)
        if (imuData != null) {
            mImuQueue.add(imuData)
        }
    }

    @Synchronized
    private fun pushAllDataInQueue(reader: ImageReader?) {
        if (mIsStopAll) return
        var frameSize = 0
        var height = 0
        var timeStamp: Long = 0
        var yBuffer: ByteBuffer? = null
        var uBuffer: ByteBuffer? = null
        var vBuffer: ByteBuffer? = null
        var image: Image? = null
        try {
            image = reader!!.acquireNextImage()
        } catch (ex: IllegalStateException){
            //ignore
        }
        // Acquiring returns null once the reader has no pending frame, and that ends the
        // recursion.
        if (null == image) {
            return
        }
        isDetecting = true
        timeStamp = image.timestamp
        getSensorData(timeStamp)
        sFrameDuration = (timeStamp - lastTs) / 1000 / 1000
        baseUtc += sFrameDuration
        lastTs = timeStamp
        frameSize = image.width
        height = image.height
        val planes = image.planes

        yBuffer = planes[0].buffer
        uBuffer = planes[1].buffer

        // When the Y plane is not twice the U plane, the V plane is passed separately
        if (yBuffer.remaining() / uBuffer.remaining() != 2) {
            vBuffer = planes[2].buffer
            LogUtils.i("vBuf:$vBuffer")
        }
        isDetecting = false
        // The native queue receives the frame with baseUtc as its time and the Y row stride; V is
        // null for interleaved chroma, decided as in mAlgRunnable.
        val status = JniUtil.pushImgQueue(
                frameSize, height,
                baseUtc, yBuffer, uBuffer, vBuffer,
                planes[0].rowStride)

        // The image goes back to the reader as soon as the push returns.
        image.close()
        mAlgHandler?.post(mCacheAlgRunnable)
        LogUtils.i("pushAllDataInQueue after push:" + mRequstDecetNums + " is ok?:" + status)
        pushAllDataInQueue(reader)
    }

    /**
     * real Release
     */
    private fun release() {
        // The native queue is cleared before the camera closes. The lock is acquired without a
        // timeout, so this waits for any open attempt to finish through onOpened or an error
        // callback.
        JniUtil.clearImageQueue()
        var acquired = false
        try {
            mCameraOpenCloseLock.acquire()
            acquired = true
            if (null != mCameraCaptureSessions) {
                mCameraCaptureSessions!!.close()
                mCameraCaptureSessions = null
            }
            if (null != mCameraDevice) {
                mCameraDevice!!.close()
                mCameraDevice = null
            }
            // When a detection is still running, the runnable closes the reader after it returns,
            // since mIsStopAll is already set.
            if (!isDetecting) {
                closeImageReader()
            }
        } catch (e: InterruptedException) {
            LogManager.e(Log.VERBOSE, "Interrupted while trying to lock camera closing.$e")
        } finally {
            if (acquired) {
                mCameraOpenCloseLock.release()
            }
        }
        mCameraCaptureSessions = null
        // Resets preview state and shared statics so getStatus reports READY and frame counting
        // restarts on the next open.
        mIsStartPreview = false
        sFrameIndex = 0
        sIsCapturePicture = false
        sFrameDuration = 0
        LogUtils.e("release: 拍照线程结束了 ")
    }

    /**
     * Nulling the field lets newImageReader create a fresh reader on the next openCamera.
     */
    private fun closeImageReader() {
        if (null != mImageReader) {
            mImageReader!!.close()
            mImageReader = null
        }
    }

    /**
     * Remove all the asynchronous tasks
     */
    private fun removeAsynTasks() {
        // Removes everything queued on the background handler, including pending image callbacks.
        if (mBackgroundHandler != null) {
            mBackgroundHandler!!.removeMessages(0)
            mBackgroundHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Returns the first size whose pixel count equals the target, which may have another shape:
     * for a target of 1280×720, a listed 960×960 also has 921,600 pixels. Otherwise it returns the
     * largest size listed, or null for an empty array.
     */
    private fun getDetectFrame(sizeList: Array<Size>, sizeBestFit: Size): Size? {
        var tmpSize: Size? = null
        for (size in sizeList) {
            if (tmpSize == null) {
                tmpSize = size
            } else if (tmpSize.width * tmpSize.height < size.width * size.height) {
                tmpSize = size
            }
            LogUtils.e(
                    "getDetectFrame support pic width: "
                            + size.width + ",support pic  Height: "
                            + size.height)
            if (size.height * size.width == sizeBestFit.width * sizeBestFit.height) {
                return size
            }
        }
        if (tmpSize != null) {
            LogUtils.e("Resolution： $tmpSize")
        }
        return tmpSize
    }

    /**
     * User Specifics camera iso / capture parameters
     */

    private fun setCaptureRequest() {
        // Puts the camera in full manual mode: AF and AE off, with the configured ISO, exposure
        // time in ns and focus distance in diopters. It requires mCaptureRequestBuilder,
        // mCharacteristics and mOutputSize, all dereferenced with !!.
        LogUtils.e("getPreIosValue setCaptureRequest $mCurrentISO")
        mCaptureRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_MODE,
                CameraMetadata.CONTROL_AF_MODE_OFF)
        // 摄像头ae模式
        mCaptureRequestBuilder!!.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF)
        // 摄像头iso值
        mCaptureRequestBuilder!!.set(CaptureRequest.SENSOR_SENSITIVITY, mCurrentISO)
        // 摄像头曝光值
        mCaptureRequestBuilder!!.set(CaptureRequest.SENSOR_EXPOSURE_TIME, mCurrentExposure)
        // 手机镜头焦距
        mCaptureRequestBuilder!!.set(CaptureRequest.LENS_FOCUS_DISTANCE, mCurrentFocus)
        // 还是曝光相关
        mCharacteristics!!.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)?.let {
            // Uses the lowest supported exposure compensation value when the camera reports a
            // range.
            mCaptureRequestBuilder!!.set(
                    CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                    it.lower)
        }
        val streamMap: StreamConfigurationMap? = mCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        mCaptureRequestBuilder!!.set(
                CaptureRequest.SENSOR_FRAME_DURATION,
                FPS_VALUES)

        // The representing FPS values for specific model of phones
        val tmpMap = Constant.Devices.DEFAULT_MAP
        // The brand lookup replaces FPS_RANGE only for listed devices; others keep the current
        // value.
        if (tmpMap.containsKey(DeviceUtil.getDeviceBrand())) {
            FPS_RANGE = tmpMap[DeviceUtil.getDeviceBrand()]!!
        }

        // Static camera, use fixed FPS mode
        mCaptureRequestBuilder!!.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                Range(FPS_RANGE, FPS_RANGE))

        // The minimum frame duration and the maximum frame duration are only logged; neither
        // changes the request, and maxDuration!! throws when the key is absent.
        val optimalFrameDuration = streamMap!!.getOutputMinFrameDuration(ImageFormat.YUV_420_888, mOutputSize)
        LogUtils.i("duration :" + mOutputSize!!.width + "*" +
                mOutputSize!!.height + " optMinFrameDuration：" + optimalFrameDuration)
        val maxDuration = mCharacteristics!!.get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION)
        LogUtils.i("duration :  maxDuration:" + maxDuration!!)

    }

    /**
     * get Camera Characteristics
     */
    private fun retrieveCameraCharacteristics() {
        // Must run before mCameraParamsListener receives any change, because that listener
        // dereferences mISORange with !!.
        mISORange = mCharacteristics?.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
        LogUtils.e("ISORange: " + DeviceUtil.getDeviceBrand() + " " + mISORange + " " + mCurrentISO)
    }

    /**
     * Create [CameraCaptureSession] for camera preview.
     */
    @SuppressLint("NewApi")
    private fun createCameraCaptureSession() {
        // Creates the request builder before the session, because onConfigured and
        // setCaptureRequest both dereference it.
        try {
            mCaptureRequestBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            createCaptureSessions()
        } catch (e: CameraAccessException) {
            LogUtils.e("CameraAccessException：$e")
            LogUtils.printStackTrace(e)
        }

    }

    private fun createCaptureSessions() {
        try {
            // The session has a single output, the reader's surface, which is also the request's
            // only target; without a reader no session is created and onConfigured never fires.
            if (mImageReader != null) {
                val surface = mImageReader!!.surface
                val list = ArrayList<Surface>()
                list.add(surface)
                mCaptureRequestBuilder!!.addTarget(surface)
                mCameraDevice!!.createCaptureSession(list, mCaptureSessionCallback, mBackgroundHandler)
            }
        } catch (e: CameraAccessException) {
            LogUtils.printStackTrace(e)
        }

    }

    /**
     * Starts a background thread and its [Handler].
     */
    private fun startBackgroundThread() {
        // Does nothing for threads that already exist. Camera callbacks and the image listener use
        // the first thread; both detection runnables use the second.
        LogUtils.d("startBackgroundThread")
        if (mBackgroundThread == null) {
            mBackgroundThread = HandlerThread("Camera Background")
            mBackgroundThread!!.start()
            mBackgroundHandler = Handler(mBackgroundThread!!.looper)
        }
        if (mAlgThread == null) {
            mAlgThread = HandlerThread("Camera Algo")
            mAlgThread!!.start()
            mAlgHandler = Handler(mAlgThread!!.looper)
        }

    }

    /**
     * Stops the background thread and its [Handler].
     */
    private fun stopBackgroundThread() {
        // quitSafely lets messages that are already due run, and join waits for them, before the
        // handler is dropped.
        LogUtils.e("stopBackgroundThread")
        if (null != mBackgroundThread) {
            mBackgroundThread!!.quitSafely()
        }
        try {
            if (null != mBackgroundThread) mBackgroundThread!!.join()
        } catch (e: InterruptedException) {
            LogUtils.printStackTrace(e)
        }
        mBackgroundThread = null
        mBackgroundHandler = null

    }

    /**
     * Needs LightLibEngine.engine to be set. A pending manual capture is answered first, true when
     * any cached file exists; each file is then read fully into memory and uploaded on the thread
     * pool.
     */
    private fun transCapture() {
        val cacheFilePath = JniUtil.getCaptureCachePath()
        val fileNameList = FileUtils.getFileNameList(cacheFilePath)
        LogUtils.i("uploadImage:" + fileNameList.size)
        val instance = LightLibEngine.engine!!
        if (instance.isManualCapture) {
            instance.isManualCapture = false
            val mUploadStatusCallback = instance.mUploadStatusCallback!!
            if (!fileNameList.isEmpty()) {
                mUploadStatusCallback.upload(true)
            } else {
                mUploadStatusCallback.upload(false)
            }
        }
        for (fileName in fileNameList) {
            val fileFullPath = cacheFilePath + "/" + fileName
            LogUtils.i("uploadImage name:$fileFullPath")
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(fileFullPath)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val threadPoolInstance = ThreadPoolManager.getInstance()
                if (threadPoolInstance != null) {
                    threadPoolInstance!!.execute(Runnable { uploadImage(fileName, fileFullPath, buffer) })
                }
                inputStream.close()
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        LogUtils.printStackTrace(e)
                    }

                }
            }
        }
    }

    /**
     * A non-2xx response leaves the file for a later attempt; success or transport failure deletes
     * it. On success the file size is read before deletion and added to the running total.
     */
    private fun uploadImage(fileName: String, fileFullPath: String, buffer: ByteArray) {
        val apiService = RetrofitService.getInstance().getServer()
        val call = apiService?.uploadImage(System.currentTimeMillis(), buffer)
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    LogManager.e(Log.INFO, String.format("picName=%s code=%d upload failed.", fileName, response.code()))
                    return
                }
                try {
                    // The body text is logged as the hash; a read error logs the exception text in
                    // its place.
                    val hash = if (response.body() != null) response.body()!!.string() else "response decode err"
                    val infoLog = String.format("picName=%s hash=%s upload successful.", fileName, hash)
                    LogManager.e(Log.INFO, infoLog)
                } catch (e: IOException) {
                    val infoLog = String.format("picName=%s hash=%s upload successful.", fileName, e.toString())
                    LogManager.e(Log.INFO, infoLog)
                    LogUtils.printStackTrace(e)
                }

                LogUtils.i("uploadImage:$response")
                val length = FileUtils.getFileSize(fileFullPath)
                // Both keys are set to the same total, derived from the manual counter plus this
                // file.
                val sum = SharedPreferencesUtil.get("Manual_CAPTURE_SIZE", 0L) as Long + length
                SharedPreferencesUtil.post("Manual_CAPTURE_SIZE", sum)
                SharedPreferencesUtil.post("AUTO_CAPTURE_SIZE", sum)
                FileUtils.deleteFile(fileFullPath)
                val logConfig = EngineDataProvider.getProvider().logConfig ?: return
                // Thresholds come from element 1 of each configured list and are multiplied by
                // 1024 × 1024 before comparison; capture stops only when both totals reach their
                // limits.
                val debugPicDayMax = logConfig.thresholdDebugPicDayMax?.get(1)?.toLong() ?: return
                val exceptionPicDayMax = logConfig.thresholdExceptionPicDayMax?.get(1)?.toLong() ?: return
                val manual = (SharedPreferencesUtil.get("Manual_CAPTURE_SIZE", 0L) as Long
                        >= debugPicDayMax * 1024 * 1024)
                val auto = (SharedPreferencesUtil.get("AUTO_CAPTURE_SIZE", 0L) as Long
                        >= exceptionPicDayMax * 1024 * 1024)
                isUpperLimit = manual && auto
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                LogUtils.i("uploadImage onFailure:" + call.request())
                val infoLog = String.format("picName=%s throwable=%s upload failed.", fileName, throwable.toString())
                LogManager.e(Log.INFO, infoLog)
                FileUtils.deleteFile(fileFullPath)
            }
        })
    }

    /**
     * Clamps the manual limit to 10..100 and the auto limit to 0..50, writes the clamped values
     * back into the config as strings and recomputes isUpperLimit. Example: "5" becomes 10 and
     * "80" becomes 50, so the totals are compared against 10,485,760 and 52,428,800.
     */
    private fun calculateUpperLimit() {
        val config = EngineDataProvider.getProvider().logConfig ?: return
        val thresholdDebugPicDayMax = config.thresholdDebugPicDayMax?.get(1)
        if (thresholdDebugPicDayMax != null) {
            var manualCaptureSize = thresholdDebugPicDayMax.toLong()
            val thresholdExceptionPicDayMax = config.thresholdExceptionPicDayMax?.get(1)
            if (thresholdExceptionPicDayMax != null) {
                var autoCaptureSize = thresholdExceptionPicDayMax.toLong()
                manualCaptureSize = manualCaptureSize.coerceAtMost(100L).coerceAtLeast(10L)
                autoCaptureSize = autoCaptureSize.coerceAtMost(50L).coerceAtLeast(0L)
                config.thresholdDebugPicDayMax = config.thresholdDebugPicDayMax?.apply {
                    set(1, manualCaptureSize.toString())
                } ?: return
                config.thresholdExceptionPicDayMax = config.thresholdExceptionPicDayMax?.apply {
                    set(1, autoCaptureSize.toString())
                } ?: return
                val manual = (SharedPreferencesUtil.get("Manual_CAPTURE_SIZE", 0L) as Long
                        >= manualCaptureSize * 1024 * 1024)
                val auto = (SharedPreferencesUtil.get("AUTO_CAPTURE_SIZE", 0L) as Long
                        >= autoCaptureSize * 1024 * 1024)
                isUpperLimit = manual && auto
                LogUtils.i("ImgBase64 isUpperLimit:$isUpperLimit")
                LogUtils.i("logConfig${config}manualCaptureSize:$manualCaptureSize autoCaptureSize:$autoCaptureSize ")
            }
        }

    }

    /**
     * FINISH when no system camera manager is set; PREVIEWING only after onOpened while no stop is
     * active; READY otherwise.
     */
    override fun getStatus(): QuicmoManager.STATUS {
        if (sysCameraManager != null) {
            return if (mIsStartPreview && !mIsStopAll) {
                QuicmoManager.STATUS.STATUS_PREVIEWING
            } else {
                QuicmoManager.STATUS.STATUS_READY
            }
        } else {
            return QuicmoManager.STATUS.STATUS_FINISH
        }
    }

    /**
     * Only CAMERA_CONFIG triggers setup; initCamera may throw CameraAccessException while reading
     * characteristics.
     */
    override fun notice(event: EngineDataProvider.AsynSubscribe.ASYN_EVENT) {
        LogUtils.e("ASYN_EVENT notice:")
        when (event) {
            EngineDataProvider.AsynSubscribe.ASYN_EVENT.CAMERA_CONFIG -> initCamera()
            else -> {
            }
        }

    }

    /**
     * When the camera config is already present, setup runs now; otherwise this subscribes and
     * notice runs initCamera later, and stopAll removes the subscription.
     */
    @Throws(SdkException::class)
    override fun init() {
        if (null != EngineDataProvider.getProvider().cameraConfig) {
            initCamera()
        } else {
            EngineDataProvider.getProvider().addAsynSubscribe(this)
        }

    }
}
