package tw.com.renritia.sdk.player.model

import java.io.Serializable
import tw.com.renritia.sdk.player.model.arObject.Location
import com.google.ar.sceneform.math.Matrix

data class LightPosition(
        var id: Long? = null,
        var location: Location? = null,
        var matrix: ArrayList<Float>? = null
) : Serializable {

    // Swaps rows and columns of a 4x4 matrix
    private fun transpose(m: FloatArray): FloatArray {
        // Element at row r, column c moves to column r, row c, so index 1 swaps with 4. The list
        // needs at least 16 values or this throws.
        return floatArrayOf(m[0], m[4], m[8], m[12], m[1], m[5], m[9], m[13], m[2], m[6], m[10], m[14], m[3], m[7], m[11], m[15])
    }


    fun toMatrix(): Matrix {

        // A null or empty list falls back to the values of Matrix.IDENTITY_DATA.
        return if (matrix == null || matrix!!.isEmpty()) Matrix(Matrix(Matrix.IDENTITY_DATA).data)
        else {
            val m = matrix?.let { transpose(it.toFloatArray()) } ?: Matrix(Matrix.IDENTITY_DATA).data
            Matrix(m)
        }
    }
}
