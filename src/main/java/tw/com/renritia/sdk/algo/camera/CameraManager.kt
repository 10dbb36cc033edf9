/*
 * Connects the camera controllers to quicmo detection and turns each frame's native results into
 * QuicmoInfo lists for one attached QuicmoCallBack. setup must run before initCamera, because
 * initCamera chooses Camera2Controller only when setup found Camera2 support; otherwise it uses
 * Camera1ControllerExtra. Both controllers get mLightDetectInterface, whose init must deliver the
 * frame size before any result arrives. detectResponse keeps a 32-slot sliding window with one
 * slot per frame. The window moves a DEFAULT/START/STOP state machine, writes statistics log lines
 * and can switch on Camera2Controller debug flags. mQuicMoInfoList is shared: it is cleared and
 * refilled on every callback and handed to the callback as the same instance.
 */
package tw.com.renritia.sdk.algo.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.util.LruCache
import android.util.Size
import android.view.TextureView
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.CopyOnWriteArrayList
import tw.com.renritia.sdk.algo.DetectStatus
import tw.com.renritia.sdk.algo.engine.QuicmoInfo
import tw.com.renritia.sdk.algo.engine.QuicmoManager
import tw.com.renritia.sdk.algo.engine.SdkException
import tw.com.renritia.sdk.algo.interfaces.QuicmoCallBack
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo
import tw.com.renritia.sdk.algo.jni.CameraParams
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.network.grpc.GrpcClient
import tw.com.renritia.sdk.algo.network.grpc.GrpcManager
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil
import tw.com.renritia.sdk.algo.utils.StringUtil
import tw.com.renritia.sdk.scanner.BuildConfig

class CameraManager : IEngine {
    /**
     * Set only by setup: true when the API level is at least LOLLIPOP and the first camera reports
     * LIMITED or better.
     */
    private var usingCamera2 = false
    private var mIsHardLevelSupported = false
    /**
     * Set by the listener's init; generateQuicmoInfo dereferences it with !!, so a frame result
     * that arrives before init throws.
     */
    private var mOutputImgSize: Size? = null
    private var mCameraCycleLife: ICameraCycleLife? = null
    private var mEngineCallBack: QuicmoCallBack? = null
    private var mGrpcManager: GrpcManager? = null
    @Volatile
    var mQuicMoInfoList: MutableList<QuicmoInfo> = CopyOnWriteArrayList()
    private var mDetectStatus = DetectStatus.DEFAULT
    /**
     * Maps innerIndex to the time it was first seen with a valid positioning area but a failed
     * pose; past 100 keys the least recently used is evicted.
     */
    private val mQuicmoReversePosCache = LruCache<Int, Long>(100)
    private val WINDOW_LENGTH = 32
    /**
     * Holds at most WINDOW_LENGTH slots, oldest at the head. A non-empty frame adds the innerIndex
     * of its first entry; an empty frame adds -1. Every slot that is not -1 counts as active.
     */
    private val activeCount: Deque<Int?> = ArrayDeque(WINDOW_LENGTH)
    /**
     * Camera2Controller.sFrameIndex at the moment the state last moved to START.
     */
    private var mFrameIndexStart = 0
    /**
     * Counts non-empty detectResponse calls since the last reset.
     */
    private var activeFrameCounts = 0
    /**
     * Counts window evaluations in which all 32 slots were active.
     */
    private var full32FrameCounts = 0
    /**
     * Counts frames in START that carried a non-zero quicmo, at most one per frame; only the first
     * one writes a log line.
     */
    private var hasIDCounts = 0
    private var hasPositionCounts = 0
    /**
     * Run counters that checkDetectedWINState updates over the oldest eight and newest eight slots
     * of a full window.
     */
    private var checkWindowLast8 = 0
    private var checkWindowHead8 = 0
    /**
     * Spread (max minus min) of the active innerIndex values in the window at the last evaluation.
     */
    private var maxIndexDuration = 0
    /**
     * Zero means no timer is running; otherwise it holds the time the no-ID wait in START began.
     */
    private var unDetectedStart: Long = 0

    @Volatile
    private var isStableStatusChange = false

    /**
     * 监听外部接口
     */
    private val mLightDetectInterface: LightDetectInterface<BaseQuicmoInfo> = object : LightDetectInterface<BaseQuicmoInfo> {
        /**
         * Init.
         *
         * @param frameSize the output frame size.
         * @param rgbaFormat    the rgba format.
         */
        override fun init(frameSize: Size, rgbaFormat: Int) {
            // Only stores the size; the rgba format is ignored here.
            mOutputImgSize = frameSize
        }

        /**
         * 对每一帧数据做识别并回调结果
         *
         * @param imu          the imu data.
         * @param data         the frame data.
         * @param imgWidth     the img width.
         * @param imgHeight    the img height.
         * @param rgbaFormat   the rgba format.
         * @param gravOrien    the grav orien.
         * @param cameraParams the camera params.
         */
        override fun frameOnResult(
            imu: FloatArray, data: ByteArray,
            imgWidth: Int, imgHeight: Int, rgbaFormat: Int, gravOrien: Int,
            cameraParams: CameraParams
        ) {
            // This path decodes and converts each result but leaves the window statistics
            // untouched.
            val infoList =
                JniUtil.detectQuicmo(imu, data, imgWidth, imgHeight, rgbaFormat, gravOrien, cameraParams)
            // Clearing first means a null or empty native result reaches the callback as an empty
            // list.
            mQuicMoInfoList.clear()
            if (infoList != null && infoList.size > 0) {
                for (info in infoList) {
                    val quicmoInfo = decodeFrameBufPackage(info)
                    val convertInfo = generateQuicmoInfo(quicmoInfo, info)
                    // Overrides the isDetected that evaluation copied: an entry counts as detected
                    // only when its buffer is non-null.
                    convertInfo.isDetected = info.buf != null
                    mQuicMoInfoList.add(convertInfo)
                }
            } else {
                LogUtils.e("infoList is null")
            }
            // Reports CORRECT on every frame, including frames with no results.
            mEngineCallBack?.result(SdkException.StatusCode.CORRECT.ordinal, mQuicMoInfoList)
        }


        /**
         * 识别相机协议回调请求
         *
         * @param infoList    the info list, might be null
         */
        override fun detectResponse(infoList: List<BaseQuicmoInfo>?) {
            var isHasId = false
            var isHasPotition = false
            var isPoseStatus = false
            var netQuicmo: Long = 0
            // When the config is incomplete, the method returns before clearing the list and
            // before touching the window, so the callback gets null and the previous frame's list
            // stays in place.
            if (!EngineDataProvider.getProvider().isConfigComplete) {
                mEngineCallBack?.result(SdkException.StatusCode.CONFIG_FILE_ERROR.ordinal, null)
                return
            }
            mQuicMoInfoList.clear()
            if (infoList != null && infoList.isNotEmpty()) {
                activeFrameCounts++
                for (index in infoList.indices) {
                    val baseInfo = infoList[index]
                    //记录每一次的Index
                    if (index == 0) {
                        // Only the first entry of a frame feeds the window, so a frame with three
                        // entries still adds one slot.
                        if (activeCount.size == WINDOW_LENGTH) {
                            activeCount.remove()
                        }
                        activeCount.add(baseInfo.innerIndex)
                    }
                    // Keeps the last non-zero quicmo seen so far in this frame; later entries
                    // whose quicmo is zero do not reset it.
                    if (baseInfo.quicmo != 0L) {
                        netQuicmo = baseInfo.quicmo
                    }
                    val quicmoInfo = decodeFrameBufPackage(baseInfo)
                    val convertInfo = generateQuicmoInfo(quicmoInfo, baseInfo)

                    //目标识别状态
                    isPoseStatus = if (quicmoInfo != null) {
                        quicmoInfo.poseStatus
                    } else {
                        false
                    }
                    convertInfo.isDetected = baseInfo.buf != null
                    LogUtils.i(
                        ("plain:"
                                + "isDetected:" + convertInfo.isDetected
                                + " isPoseStatus:" + isPoseStatus
                                + " quicmo:" + baseInfo.quicmo
                                + " innerIndex:" + baseInfo.innerIndex
                                + " frameIndex:" + Camera2Controller.sFrameIndex)
                    )
                    mQuicMoInfoList.add(convertInfo)
                    // Counts the active slots without touching the window statistics; the call
                    // after the loop updates them once per frame.
                    val activeIn32Counts = activeCount.count { it == null || it != -1 }
                    //识别ID
                    if (netQuicmo != 0L && !isHasId) {
                        isHasId = true
                        if (mDetectStatus == DetectStatus.START) hasIDCounts++
                        if ((mDetectStatus == DetectStatus.START) && (hasIDCounts == 1)) {
                            val text = StringUtil.format(
                                ("statistics:type=%1\$d first quicmo ID"
                                        + " timestamp=%2\$d frameIndexStart=%3\$d frameIndex=%4\$d activeFrameIn32Counts=%5\$d activeFrameCounts=%6\$d full32FrameCounts=%7\$d hasIDCounts=%8\$d hasPositionCounts=%9\$d netDecodeCounts=%10\$d id=%11\$d "
                                        + " X=%12\$.2f Y=%13\$.2f "),
                                5,
                                System.currentTimeMillis(),
                                mFrameIndexStart,
                                Camera2Controller.sFrameIndex,
                                activeIn32Counts,
                                activeFrameCounts,
                                full32FrameCounts,
                                hasIDCounts,
                                hasPositionCounts,
                                GrpcClient.Companion.netDecodeCounts,
                                netQuicmo,
                                convertInfo.iconPosInCameraFrameX,
                                convertInfo.iconPosInCameraFrameY
                            )
                            LogUtils.i("activeCount:$text")
                            LogManager.e(3, text)
                        }
                    }
                    //计算Position
                    if (isPoseStatus && !isHasPotition) {
                        isHasPotition = true
                        if (mDetectStatus == DetectStatus.START) hasPositionCounts++
                        if ((mDetectStatus == DetectStatus.START) && (hasPositionCounts == 1)) {
                            val builder = StringBuffer()
                                .append("statistics:type=6")
                                .append(" first quicmo Position timestamp=" + System.currentTimeMillis())
                                .append(" frameIndexStart=" + mFrameIndexStart)
                                .append(" frameIndex=" + Camera2Controller.sFrameIndex)
                                .append(" activeFrameIn32Counts=" + activeIn32Counts)
                                .append(" activeFrameCounts=" + activeFrameCounts)
                                .append(" full32FrameCounts=" + full32FrameCounts)
                                .append(" hasIDCounts=" + hasIDCounts)
                                .append(" hasPositionCounts=" + hasPositionCounts)
                                .append(" netDecodeCounts=" + GrpcClient.Companion.netDecodeCounts)
                                .append(" id=" + netQuicmo)
                                .append(" X=" + convertInfo.iconPosInCameraFrameX)
                                .append(" Y=" + convertInfo.iconPosInCameraFrameY)
                            // Requires at least two coordinate entries whose position, rotation
                            // and translation are all non-null; otherwise the !! operators throw
                            // NullPointerException.
                            val coordinatesList = baseInfo.coordinateInfoList
                            val left = coordinatesList!![0]
                            val right = coordinatesList[1]
                            val leftPoint = left.positionInWorld
                            val leftRotation = left.rotationVector
                            val leftTranslation = left.translationVector
                            builder.append(" P0(" + leftPoint!!.x + " " + leftPoint.y + " " + leftPoint.z + ")")
                            builder.append(" R0(" + leftRotation!!.value1 + " " + leftRotation.value2 + " " + leftRotation.value3 + ")")
                            builder.append(" T0(" + leftTranslation!!.value1 + " " + leftTranslation.value2 + " " + leftTranslation.value3 + ")")
                            val rightPoint = right.positionInWorld
                            val rightRotation = right.rotationVector
                            val rightTranslation = right.translationVector
                            builder.append(" P1(" + rightPoint!!.x + " " + rightPoint.y + " " + rightPoint.z + ")")
                            builder.append(" R1(" + rightRotation!!.value1 + " " + rightRotation.value2 + " " + rightRotation.value3 + ")")
                            builder.append(" T1(" + rightTranslation!!.value1 + " " + rightTranslation.value2 + " " + rightTranslation.value3 + ")")
                            val text = builder.toString()
                            LogUtils.i("activeCount:$text")
                            LogManager.e(3, text)
                        }
                    }
                }
            } else {
                // An empty frame still shifts the window. In STOP the oldest slot is dropped but
                // no -1 is added, so a full window shrinks by one.
                if (activeCount.size == WINDOW_LENGTH) {
                    activeCount.remove()
                }
                if (mDetectStatus != DetectStatus.STOP) {
                    activeCount.add(-1)
                }
                LogUtils.e("activeCount not found quicmo ...")
            }
            // Runs after this frame's slot is in place, so the count and the run counters cover
            // the updated window.
            val activeIn32Counts = checkDetectedWINState()
            LogUtils.i(("activeCount:" + activeCount.size + " active:" + activeIn32Counts + " checkWindowLast8:" + checkWindowLast8))
            // Starts the timer on the first START frame without any ID. It fires on the first
            // frame at least 8000 ms later; for example, a start at 1000 ms fires at 9000 ms or
            // after. It then resets to 0, so the next frame starts a new 8-second wait.
            if (hasIDCounts == 0 && (mDetectStatus == DetectStatus.START)) {
                if (unDetectedStart == 0L) {
                    unDetectedStart = System.currentTimeMillis()
                }
                if ((System.currentTimeMillis() - unDetectedStart) >= 8 * 1000L) {
                    val text = StringUtil.format(
                        ("statistics:type=%1\$d timeout quicmo"
                                + " timestamp=%2\$d frameIndexStart=%3\$d frameIndex=%4\$d activeFrameIn32Counts=%5\$d activeFrameCounts=%6\$d full32FrameCounts=%7\$d hasIDCounts=%8\$d hasPositionCounts=%9\$d netDecodeCounts=%10\$d"), 3,
                        System.currentTimeMillis(),
                        mFrameIndexStart,
                        Camera2Controller.sFrameIndex,
                        activeIn32Counts,
                        activeFrameCounts,
                        full32FrameCounts,
                        hasIDCounts,
                        hasPositionCounts,
                        GrpcClient.netDecodeCounts
                    )
                    LogUtils.i("activeCount:$text")
                    LogManager.e(3, text)
                    LogManager.instance?.uploadCacheLog()
                    unDetectedStart = 0
                }
            }

            // 窗口内活跃帧 >= 16 时进入 START；窗口内没有活跃帧时进入 STOP 并重置统计
            if (activeIn32Counts >= 16 && (mDetectStatus == DetectStatus.DEFAULT || mDetectStatus == DetectStatus.STOP)) {
                mDetectStatus = DetectStatus.START
                mFrameIndexStart = Camera2Controller.sFrameIndex
                val text = StringUtil.format(
                    ("statistics:type=%1\$d start quicmo timestamp=%2\$d frameIndexStart=%3\$d frameIndex=%4\$d activeFrameIn32Counts=%5\$d activeFrameCounts=%6\$d singleID=%7\$d"),
                    2, System.currentTimeMillis(), mFrameIndexStart, Camera2Controller.sFrameIndex, 16, activeFrameCounts,
                    LightLibEngine.engine?.singleID ?: 0L
                )
                LogUtils.i("activeCount:$text")
                LogManager.e(3, text)
            } else if (activeIn32Counts <= 0 && (mDetectStatus == DetectStatus.START || mDetectStatus == DetectStatus.UNSTABLE)) {
                mDetectStatus = DetectStatus.STOP
                val text = StringUtil.format(
                    ("statistics:type=%1\$d stop quicmo timestamp=%2\$d frameIndexStart=%3\$d frameIndex=%4\$d activeFrameIn32Counts=%5\$d activeFrameCounts=%6\$d full32FrameCounts=%7\$d hasIDCounts=%8\$d hasPositionCounts=%9\$d netDecodeCounts=%10\$d"),
                    4,
                    System.currentTimeMillis(),
                    mFrameIndexStart,
                    Camera2Controller.sFrameIndex,
                    0,
                    activeFrameCounts,
                    full32FrameCounts,
                    hasIDCounts,
                    hasPositionCounts,
                    GrpcClient.netDecodeCounts
                )
                LogUtils.i("activeCount:$text")
                LogManager.e(3, text)
                // resetDetectStatus sets the state to DEFAULT right away and clears the window, so
                // STOP lasts only until this call.
                clearCycleLife()
            }

            //---------------------------------------------------------------------------------- 自动截图条件
            val isInterval5 = maxIndexDuration >= 5
            // True when either end of a full window holds a run of at least eight -1 markers, as
            // counted by checkDetectedWINState.
            val continusIdNere0 = (checkWindowLast8 >= 8
                    || checkWindowHead8 >= 8)
            // True for a full window with 16 to 24 active slots and no long run of -1 markers at
            // either end.
            val isExceptionDect = ((activeIn32Counts >= 16) && (activeIn32Counts < 25)
                    && (activeCount.size == WINDOW_LENGTH) && !continusIdNere0)
            // Uploads cached logs once, then sets the latch so later frames skip this block.
            if ((isExceptionDect || isInterval5) && !isStableStatusChange) {
                LogManager.instance?.uploadCacheLog()
                // 读取每日上限与计数，目前结果未被使用
                var size = 10000L
                val logConfig = EngineDataProvider.getProvider().logConfig
                val sizeArray = logConfig?.thresholdExceptionPicDayMax
                if (sizeArray != null) {
                    val obj = sizeArray[1]
                    size = obj?.toLong() ?: 10000
                }
                val countByDay = SharedPreferencesUtil.get("AUTO_CAPTURE_SIZE", 0L) as Long
                LogUtils.i("activeCount  type=3 is DetectStatus.UNSTABLE..." + isExceptionDect + " moreThenMaxInterval:" + maxIndexDuration + " length:" + activeCount.size + " index " + Camera2Controller.sFrameIndex)
                isStableStatusChange = isExceptionDect || isInterval5
            }
            // Copying to a local keeps the null check valid for the calls below, even if detach
            // clears the field in the meantime.
            val callBack = mEngineCallBack
            if (null != callBack) {
                if (infoList != null) {
                    for (baseQuicmoInfo in infoList) {
                        // Stops at the first entry with a zero quicmo; entries after it are not
                        // checked.
                        if (baseQuicmoInfo.quicmo == 0L) break
                        val quicmoIndex = baseQuicmoInfo.innerIndex
                        val positionTimeRecord = mQuicmoReversePosCache[quicmoIndex]
                        // The first sighting only stores a timestamp and skips the entry. The
                        // timestamp is never refreshed, so if the area stays valid with a failed
                        // pose past 1000 ms (first seen at 2000 ms, seen again at 3100 ms), every
                        // later frame takes this branch, and sIsPerforming keeps the flags from
                        // being set again while it is true.
                        if (baseQuicmoInfo.isPositioningAreaValid && !baseQuicmoInfo.poseStatus) {
                            //先记录计算的时间戳
                            if (positionTimeRecord == null) {
                                mQuicmoReversePosCache.put(quicmoIndex, System.currentTimeMillis())
                                continue
                            }

                            //大于1秒开始记录日志
                            if (System.currentTimeMillis() - positionTimeRecord > 1000) {
                                if (!Camera2Controller.sIsPerforming) {
                                    Camera2Controller.sIsDebugLog = true
                                    Camera2Controller.sDebugFrameCounts = 5
                                    Camera2Controller.sIsPerforming = true
                                    LogUtils.i("ImgBase64 positioningAreaValid timeout ...")
                                }
                            }
                        }
                    }
                }
                // Reports CORRECT with the list even for empty frames; with no callback attached,
                // the timeout check above is skipped as well.
                callBack.result(SdkException.StatusCode.CORRECT.ordinal, mQuicMoInfoList)
            }
        }
    }

    /**
     * Counts active slots and recomputes maxIndexDuration on each call. With an empty window it
     * returns 0 and leaves every field as it was.
     */
    private fun checkDetectedWINState(): Int {
        if (activeCount.isEmpty()) {
            return 0
        }
        // With no active slot, min stays -1 and max stays 0, so maxIndexDuration becomes 1. For a
        // window [3, 9, -1], the count is 2 and the spread is 6.
        var max = 0
        // A min of -1 means no value yet, so the first active index becomes the minimum.
        var min = -1
        var activeIn32Counts = 0
        var index = 0
        // ArrayDeque iterates from head to tail, so index 1 is the oldest slot and index 32 is the
        // newest.
        for (count in activeCount) {
            index++
            if (count == null || count != -1) {
                activeIn32Counts++
                max = Math.max(max, count!!)
                min = if (min == -1) {
                    count
                } else {
                    Math.min(min, count)
                }
            }

            //-------------------------------------------------------------------Last UNStable 8
            if (activeCount.size == WINDOW_LENGTH) {
                // Counts -1 runs over the oldest eight slots, and any active slot resets the run.
                // The field is not zeroed before the loop, so a run at the tail of the last call's
                // first eight slots carries into this call.
                if (index <= 8) {
                    if (count != null && count == -1) {
                        checkWindowLast8++
                    } else {
                        checkWindowLast8 = 0
                    }
                }

                //-------------------------------------------------------------------Head UNStable 8
                if (index >= 25) {
                    if (count != null && count == -1) {
                        checkWindowHead8++
                    } else {
                        checkWindowHead8 = 0
                    }
                }
            } else {
                // A window that is not yet full zeroes both run counters.
                checkWindowLast8 = 0
                checkWindowHead8 = 0
            }
        }
        maxIndexDuration = max - min
        if (maxIndexDuration >= 5) {
            LogUtils.i(
                "type=?" +
                        "+max:" + max + " min:" + min
            )
        }
        // Increments once per evaluation, so 10 frames in a row with a fully active window add 10.
        if (activeIn32Counts >= 32) {
            full32FrameCounts++
        }
        return activeIn32Counts
    }

    private fun clearCycleLife() {
        resetDetectStatus()
    }

    /**
     * Does not reset the run counters, maxIndexDuration, the auto-capture latch or the position
     * cache. It does zero GrpcClient.netDecodeCounts, which is shared outside this class.
     */
    private fun resetDetectStatus() {
        mDetectStatus = DetectStatus.DEFAULT
        activeCount.let {
            it.clear()
        }
        activeFrameCounts = 0
        full32FrameCounts = 0
        hasIDCounts = 0
        hasPositionCounts = 0
        mFrameIndexStart = 0
        GrpcClient.netDecodeCounts = 0
        unDetectedStart = 0
    }

    private fun collectDeviceInfo() {
    }

    /**
     * 设置渲染Surface
     *
     * @param textureView
     */
    override fun setPreview(textureView: TextureView) {
        // Does nothing until initCamera has created a controller.
        if (mCameraCycleLife != null) {
            mCameraCycleLife!!.setPreview(textureView)
        }
    }

    /**
     * 初始化SDK
     *
     * @param context
     */
    fun setup(context: Context) {
        try {
            // Only the first camera id is examined. An empty id list throws NO_CAMERA to the
            // caller, because only CameraAccessException is caught; on that exception usingCamera2
            // keeps its previous value.
            val CM = context.getSystemService(Context.CAMERA_SERVICE) as? android.hardware.camera2.CameraManager
            if (CM != null) {
                val cameraList = CM.getCameraIdList()
                if (cameraList.size == 0) {
                    LogManager.e(2, "cameraIdList is null .")
                    throw SdkException(SdkException.StatusCode.NO_CAMERA.ordinal)
                }
                val characteristics = CM.getCameraCharacteristics(cameraList[0])
                mIsHardLevelSupported = isHardwareLevelSupported(
                    characteristics, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
                )
                //只有API 21以上并且支持Camera2才使用Camera2
                usingCamera2 = (DeviceUtil.isUpperVersion(Build.VERSION_CODES.LOLLIPOP) && mIsHardLevelSupported)
                if (usingCamera2) {
                    // The shared system CameraManager is handed to Camera2Controller only when
                    // Camera2 will be used.
                    Camera2Controller.sysCameraManager = CM
                }
            }
        } catch (e: CameraAccessException) {
            LogUtils.printStackTrace(e)
        }
    }

    /**
     * Acts only on a Camera2Controller, calling enable before onResume; a Camera1 controller is
     * left untouched.
     */
    override fun init() {
        val camera2Controller = mCameraCycleLife as? Camera2Controller
        if (camera2Controller != null) {
            camera2Controller.enable()
            camera2Controller.onResume()
        }
    }

    /**
     * 判断相机硬件支持水平是否满足要求：
     * 设备为 LEGACY 时只有要求同为 LEGACY 才满足，其它情况要求级别不高于设备级别
     *
     * @param characteristics
     * @param requiredLevel
     * @return
     */
    private fun isHardwareLevelSupported(
        characteristics: CameraCharacteristics,
        requiredLevel: Int
    ): Boolean {
        val bool = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        // A missing key becomes -1, which fails any required level of 0 or above.
        val deviceLevel = bool ?: -1

        if (LogUtils.isDebuggable) {
            when (deviceLevel) {
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> LogUtils.e("Camera has FULL Camera2 support")
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> LogUtils.e("Camera has LIMITED Camera2 support")
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> LogUtils.e("Camera has LEGACY Camera2 support")
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> LogUtils.e("Camera has Level 3 Camera2 support")
                else -> LogUtils.e("Camera has unknown Camera2 support: $deviceLevel")
            }
        }
        // LEGACY is 2, above LIMITED (0) and FULL (1), so a plain comparison would accept it for
        // LIMITED. For example, a FULL device passes for LIMITED (0 <= 1), while a LEGACY device
        // passes only when LEGACY itself is required.
        return if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            requiredLevel == deviceLevel
        } else {
            requiredLevel <= deviceLevel
        }
    }

    override fun isUsedCamera2(): Boolean {
        return usingCamera2
    }

    /**
     * Camera2Controller is chosen only when the device supports Camera2 and the caller prefers it;
     * every other case uses Camera1ControllerExtra.
     */
    override fun initCamera(preferCamera2: Boolean) {
        //如果手机硬件支持camera2 也设置了打开camera2 各种条件都满足
        //则打开Camera2 否则一律打开Camera1
        mCameraCycleLife = if (usingCamera2 && preferCamera2) {
            Camera2Controller(mLightDetectInterface)
        } else if (usingCamera2) {
            collectDeviceInfo()
            Camera1ControllerExtra(mLightDetectInterface)
        } else {
            Camera1ControllerExtra(mLightDetectInterface)
        }
        // An SdkException from the controller's init is only logged, and the controller stays
        // assigned.
        try {
            mCameraCycleLife!!.init()
        } catch (e: SdkException) {
            LogUtils.printStackTrace(e)
        }
    }

    @Throws(SdkException::class)
    override fun stopAll() {
        // Statistics are reset first, so they are cleared even if the controller's stopAll then
        // throws to the caller.
        resetDetectStatus()
        if (mCameraCycleLife != null) {
            mCameraCycleLife!!.stopAll()
        }
    }

    override fun getStatus(): QuicmoManager.STATUS {
            // Returns STATUS_UNKNOWN until initCamera has run or after release.
            return mCameraCycleLife?.status ?: QuicmoManager.STATUS.STATUS_UNKNOWN
        }

    override fun attach(engineCallBack: QuicmoCallBack) {
        // Only one callback is held; attaching replaces the previous one.
        mEngineCallBack = engineCallBack
    }


    override fun detach() {
        mEngineCallBack = null
    }

    /**
     * Exceptions from stopAll are swallowed so that both references are always dropped;
     * decodeFrameBufPackage fetches the GrpcManager again on its next call.
     */
    override fun release() {
        try {
            stopAll()
        } catch (e: SdkException) {
            LogUtils.printStackTrace(e)
        }
        mCameraCycleLife = null
        mGrpcManager = null
    }

    /**
     * Fetches the shared GrpcManager lazily. DETECT_LOCAL chooses local detection or network
     * decoding, and a null result makes generateQuicmoInfo fall back to the raw entry.
     */
    private fun decodeFrameBufPackage(baseInfo: BaseQuicmoInfo): BaseQuicmoInfo? {
        if (mGrpcManager == null) {
            mGrpcManager = GrpcManager.sharedInstance()
        }

        //decode quicmo id
        var quicmoInfo: BaseQuicmoInfo? = null
        quicmoInfo = if (BuildConfig.DETECT_LOCAL) {
            if (mGrpcManager != null) {
                mGrpcManager!!.detectIdByLocal(baseInfo)
            } else {
                null
            }
        } else {
            if (mGrpcManager != null) {
                mGrpcManager!!.decodeIdByNetwork(baseInfo)
            } else {
                null
            }
        }
        return quicmoInfo
    }

    /**
     * Created eagerly together with the class, so every caller of instance shares one detection
     * state.
     */
    companion object {
        /**
         * 返回引擎单实例对象
         */
        val instance = CameraManager()
    }

    private fun generateQuicmoInfo(
        quicmoInfo: BaseQuicmoInfo?,
        baseInfo: BaseQuicmoInfo
    ): QuicmoInfo {
        val convertInfo = QuicmoInfo()
        // X is divided by the frame height, while Y is doubled and divided by the width. For a
        // 1920x1080 size, qcmPosX 540 gives 0.5 and qcmPosY 480 gives 960/1920 = 0.5.
        val xPercent = baseInfo.qcmPosX.toFloat() / mOutputImgSize!!.height.toFloat()
        convertInfo.iconPosInCameraFrameX = xPercent

        val value = (baseInfo.qcmPosY * 2).toFloat()
        val yPercent = value / mOutputImgSize!!.width.toFloat()
        LogUtils.i("generateQuicmoInfo: xPercent:" + xPercent + " yPercent:" + yPercent)
        convertInfo.iconPosInCameraFrameY = yPercent

        // Decoded values take precedence; the raw native entry is used only when decoding produced
        // nothing.
        if (quicmoInfo != null) {
            evaluation(quicmoInfo, convertInfo)
        } else {
            evaluation(baseInfo, convertInfo)
        }
        return convertInfo
    }

    private fun evaluation(info: BaseQuicmoInfo, convertInfo: QuicmoInfo) {
        // Copies fields one by one. Callers then overwrite isDetected from the raw buffer, so the
        // value copied here does not survive.
        convertInfo.quicmo = info.quicmo
        convertInfo.qcmPosX = info.qcmPosX
        convertInfo.qcmPosY = info.qcmPosY
        convertInfo.x = info.x
        convertInfo.y = info.y
        convertInfo.z = info.z
        convertInfo.rotaionInfos = info.rotationVector
        convertInfo.translationInfos = info.translationVector
        /** 定位区域有效且姿态计算成功时才视为定位区域有效 */
        convertInfo.isPositioningAreaValid = info.isPositioningAreaValid && info.poseStatus
        convertInfo.timeDetection = info.timeDetection
        convertInfo.timeNetworkDecode = info.timeNetworkDecode
        convertInfo.isDetected = info.isDetected
        convertInfo.quicmoStatus = info.quicmoStatus
    }
}
