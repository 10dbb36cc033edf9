/*
 * Converts poses between the Quicmo frame and an AR world frame, using column-major 4x4 matrices
 * in android.opengl.Matrix layout. Callers set mC0, and set mRT through quicoRTToMat.
 * quicmoToARworld chains mC0, the 180-degree X flip mRX, mRT and mRX again. It keeps only the yaw
 * and translation of that product, stores them in Quicmo2ARcoreRT and applies them to the given
 * matrix. ARworldToQuicmo undoes that stored transform, so it needs quicmoToARworld to have run
 * first; a synchronized lazy singleton holds this shared state.
 */
package tw.com.renritia.sdk.algo.third

import android.opengl.Matrix

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class WHQuicmoToARworld private constructor() {

    var mC0 = FloatArray(16)
    private var Quicmo2ARcoreRT = FloatArray(16)
    var mRT = FloatArray(16)
    var mRX = FloatArray(16)


    init {
        // A 180-degree turn about X is its own inverse, so mRX·mRT·mRX expresses mRT with its Y
        // and Z axes flipped.
        Matrix.setRotateM(mRX, 0, 180f, 1f, 0f, 0f)
    }

    companion object {
        private var instance: WHQuicmoToARworld? = null
        private val TAG = WHQuicmoToARworld::class.java.simpleName
        @Synchronized
        fun getInstance(): WHQuicmoToARworld {
            if (instance == null) {
                instance = WHQuicmoToARworld()
            }
            return instance!!
        }
    }



    fun ARworldToQuicmo(matrix: FloatArray?): FloatArray {
        val result = FloatArray(16)
        val Quicmo2ARcoreRTInverted = FloatArray(16)
        Matrix.invertM(Quicmo2ARcoreRTInverted, 0, Quicmo2ARcoreRT, 0)
        // The inverse is recomputed on each call, so a later quicmoToARworld call changes what the
        // same input maps to.
        Matrix.multiplyMM(result, 0, Quicmo2ARcoreRTInverted, 0, matrix, 0)
        return result
    }

    /**
     * Keeps only the rotation about Y. The angle comes from mt[0]+mt[10] and mt[8]-mt[2]. Because
     * atan lies in (-π/2, π/2), y first falls in (0, π), and values from π/2 up are shifted down
     * by π. If mt[8] equals mt[2], y stays 0. For example, an identity mt gives 2 and 0, hence an
     * identity rotation. The last column, mt[12..15], is copied unchanged.
     */
    fun getCorrectY(mt: FloatArray): FloatArray {
        var y2 = mt[0] + mt[10]
        var y1 = mt[8] - mt[2]
        var y = 0.0
        if (y1 != 0f) {
            y = 90 * Math.PI / 180 - atan((y2 / y1).toDouble())
            if (y >= Math.PI / 2) {
                y -= Math.PI
            }
        }
        // The columns are (cos, 0, -sin), (0, 1, 0) and (sin, 0, cos), which is a rotation by y
        // about the Y axis.
        return floatArrayOf(
            cos(y).toFloat(),
            0f,
            -sin(y).toFloat(),
            0f,
            0f,
            1f,
            0f,
            0f,
            sin(y).toFloat(),
            0f,
            cos(y).toFloat(),
            0f,
            mt[12],
            mt[13],
            mt[14],
            mt[15]
        )
    }

    fun quicmoToARworld(matrix: FloatArray?): FloatArray {
        val tmp = FloatArray(16)
        val tmp2 = FloatArray(16)
        val tmp3 = FloatArray(16)

        Matrix.multiplyMM(tmp, 0, mC0, 0, mRX, 0)
        Matrix.multiplyMM(tmp2, 0, tmp, 0, mRT, 0)
        Matrix.multiplyMM(tmp3, 0, tmp2, 0, mRX, 0)

        val result = FloatArray(16)
        Quicmo2ARcoreRT=getCorrectY(tmp3)
        Matrix.multiplyMM(result, 0, getCorrectY(tmp3), 0, matrix, 0)

        return result
    }

    fun quicoRTToMat(Rx: Float, Ry: Float, Rz: Float, Tx: Float, Ty: Float, Tz: Float) {
        val doubleArray = rotation2Matrix(Rx.toDouble(), Ry.toDouble(), Rz.toDouble())
        // The rows of [R | T/1000] are built row-major, and trans2SceneFormMatrix then transposes
        // them into the column-major mRT.
        mRT = trans2SceneFormMatrix(
            arrayOf(
                doubleArrayOf(
                    doubleArray[0], doubleArray[1], doubleArray[2], (Tx / 1000).toDouble()
                ),
                doubleArrayOf(
                    doubleArray[3], doubleArray[4], doubleArray[5], (Ty / 1000).toDouble()
                ),
                doubleArrayOf(
                    doubleArray[6], doubleArray[7], doubleArray[8], (Tz / 1000).toDouble()
                ),
                doubleArrayOf(
                    0.0, 0.0, 0.0, 1.0
                )

            )
        )

    }

    /**
     * 旋转向量转矩阵
     */
    fun rotation2Matrix(x: Double, y: Double, z: Double): DoubleArray {
        // Axis-angle to rotation matrix (Rodrigues), row-major. A zero vector makes theta 0 and
        // gives the identity matrix.
        val theta = sqrt(x * x + y * y + z * z)
        if (theta == 0.0) return doubleArrayOf(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0)
        val costheta = cos(theta)
        val sintheta = sin(theta)
        val rx: Double = x / theta
        val ry: Double = y / theta
        val rz: Double = z / theta
        val result = DoubleArray(9)
        result[0] = costheta + (1 - costheta) * rx * rx
        result[1] = (1 - costheta) * rx * ry + -rz * sintheta
        result[2] = (1 - costheta) * rx * rz + ry * sintheta
        result[3] = (1 - costheta) * ry * rx + rz * sintheta
        result[4] = costheta + (1 - costheta) * ry * ry
        result[5] = (1 - costheta) * ry * rz + -rx * sintheta
        result[6] = (1 - costheta) * rz * rx + -ry * sintheta
        result[7] = (1 - costheta) * rz * ry + rx * sintheta
        result[8] = costheta + (1 - costheta) * rz * rz
        return result
    }

    /**
     * transform[r][c] lands at index c*4+r, so the translation column transform[0..2][3] ends up
     * at indices 12 to 14.
     */
    fun trans2SceneFormMatrix(transform: Array<DoubleArray>): FloatArray {
        return floatArrayOf(
            transform[0][0].toFloat(),
            transform[1][0].toFloat(),
            transform[2][0].toFloat(),
            transform[3][0].toFloat(),
            transform[0][1].toFloat(),
            transform[1][1].toFloat(),
            transform[2][1].toFloat(),
            transform[3][1].toFloat(),
            transform[0][2].toFloat(),
            transform[1][2].toFloat(),
            transform[2][2].toFloat(),
            transform[3][2].toFloat(),
            transform[0][3].toFloat(),
            transform[1][3].toFloat(),
            transform[2][3].toFloat(),
            transform[3][3].toFloat()
        )

    }
}
