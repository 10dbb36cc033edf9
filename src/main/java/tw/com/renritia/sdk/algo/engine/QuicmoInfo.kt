/*
 * Holds one detection result from the native layer: id, position values, the frame size, rotation
 * and translation vectors, timings and status. fromBaseObject copies these from a BaseQuicmoInfo
 * and adds the given image size. Because the setter of outPutImgSize is private, fromBaseObject is
 * the only place that sets it.
 */
package tw.com.renritia.sdk.algo.engine

import android.util.Size

import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo

class QuicmoInfo {
    @JvmField
    var quicmo: Long = 0
    @JvmField
    var x: Float = 0.toFloat()
    @JvmField
    var y: Float = 0.toFloat()
    @JvmField
    var z: Float = 0.toFloat()
    @JvmField
    var qcmPosX: Float = 0.toFloat()
    @JvmField
    var qcmPosY: Float = 0.toFloat()

    /**
     * 輸入圖像的宽高
     */
    var outPutImgSize: Size? = null
        private set

    /**
     * icon显示在当前图片（相机图片）上的x坐标
     */
    var iconPosInCameraFrameX: Float = 0.toFloat()

    /**
     * icon显示在图片上的坐标
     */
    var iconPosInCameraFrameY: Float = 0.toFloat()

    /**
     * 旋转和位移
     */
    @JvmField
    var rotaionInfos: QCMVector3? = null
    @JvmField
    var translationInfos: QCMVector3? = null

    /**
     * 定位区域是否有效
     */
    @JvmField
    var isPositioningAreaValid: Boolean = false

    @JvmField
    var timeDetection: Long = 0
    /* 辨识用时 */

    @JvmField
    var timeNetworkDecode: Long = 0
    /* 上网查询+解码用时 */

    @JvmField
    var isDetected: Boolean = false
    /**
     * This stays NOT_DETECTED until fromBaseObject copies in the native status.
     */
    @JvmField
    var quicmoStatus = QuicmoStatus.NOT_DETECTED

    companion object {

        fun fromBaseObject(base: BaseQuicmoInfo, size: Size): QuicmoInfo {
            val info = QuicmoInfo()

            info.quicmo = base.quicmo
            info.x = base.x
            info.y = base.y
            info.z = base.z
            info.qcmPosX = base.qcmPosX
            info.qcmPosY = base.qcmPosY
            info.outPutImgSize = size
            // The icon position starts with the same values as qcmPosX and qcmPosY, so both pairs
            // match right after the copy.
            info.iconPosInCameraFrameX = base.qcmPosX
            info.iconPosInCameraFrameY = base.qcmPosY
            info.rotaionInfos = base.rotationVector
            info.translationInfos = base.translationVector
            info.isPositioningAreaValid = base.isPositioningAreaValid
            info.timeDetection = base.timeDetection
            info.timeNetworkDecode = base.timeNetworkDecode
            info.isDetected = base.isDetected
            info.quicmoStatus = base.quicmoStatus
            return info
        }
    }
}
