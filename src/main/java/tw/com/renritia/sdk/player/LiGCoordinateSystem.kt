/*
 * Works out a light tag's pose by combining the transform observed on the device with a matrix
 * fetched from a web service for the tag's id. getLightTagTransform queues an asynchronous OkHttp
 * request. On success it inverts the fetched matrix and multiplies it into the observed one; on
 * failure it uses the observed transform alone. Either way the matrix is split into a translation
 * and a rotation and passed to result, which runs inside OkHttp's callback rather than on the
 * caller's thread.
 */
package tw.com.renritia.sdk.player

import com.google.gson.Gson

import java.io.IOException

import kotlin.Unit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import kotlin.jvm.functions.Function2

import com.google.ar.sceneform.math.Matrix
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.model.LightPosition

object LiGCoordinateSystem {

    /**
     * Fetches the stored matrix of the light tag and passes the position and rotation of
     * lightIdTransform combined with its inverse to result. On a network failure the
     * position and rotation of lightIdTransform itself are passed.
     */
    fun getLightTagTransform(lightId: Long, lightIdTransform: Matrix, result: (Vector3, Quaternion) -> Unit) {
        val req = Request.Builder().url("https://api.vendor.example/api/v1/light_position/${lightId}")
            .header("Accept", "application/json").header("Content-type", "application/json")
            .build()
        // enqueue returns at once, so result is called later from the callback, never before
        // getLightTagTransform returns.
        val envC = OkHttpClient()
        envC.newCall(req).enqueue(object : Callback {
            // I/O failures and error statuses land here. The fallback uses lightIdTransform alone, so result is
            // still called when the server cannot be reached.
            override fun onFailure(call: Call, e: IOException) {
                print("Cloud Dead: $e")
                val pos = Vector3.one()
                lightIdTransform.decomposeTranslation(pos)
                val rot = Quaternion.identity()
                // Passing a scale of one means any scale held in the matrix is not divided out
                // before the rotation is extracted.
                lightIdTransform.decomposeRotation(Vector3.one(), rot)
                result.invoke(pos, rot)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The response is closed before rerouting so its connection is released, and
                    // the status code travels only in the printed exception message.
                    response.close()
                    onFailure(call, IOException("Unexpected code ${response.code}"))
                    return
                }
                // If the body is null or the parsed matrix is null, result is not called at all.
                // The matrix must hold at least 16 values.
                response.body?.string()?.let {
                    val lightTagData = Gson().fromJson(it, LightPosition::class.java)
                    // For example, row-major values at it[3], it[7] and it[11] land in slots 12,
                    // 13 and 14, where the Sceneform matrix keeps its translation.
                    lightTagData.matrix?.let {
                        // the response's elements are transposed into the matrix
                        val lightTrans =
                            Matrix(
                                floatArrayOf(
                                    it[0],
                                    it[4],
                                    it[8],
                                    it[12],

                                    it[1],
                                    it[5],
                                    it[9],
                                    it[13],

                                    it[2],
                                    it[6],
                                    it[10],
                                    it[14],

                                    it[3],
                                    it[7],
                                    it[11],
                                    it[15]
                                )
                            )
                        val lightTransInv = Matrix()
                        Matrix.invert(
                            lightTrans,
                            lightTransInv
                        )

                        val computedMatrix = Matrix()
                        // This stores lightIdTransform × inverse(lightTrans), so computedMatrix ×
                        // lightTrans gives back lightIdTransform: the result carries the fetched
                        // tag pose onto the observed one.
                        Matrix.multiply(
                            lightIdTransform,
                            lightTransInv,
                            computedMatrix
                        )

                        // The unit vector and identity quaternion are only containers, because the
                        // decompose calls overwrite them.
                        val trans = Vector3.one()
                        val rot = Quaternion.identity()
                        computedMatrix.decomposeTranslation(trans)
                        computedMatrix.decomposeRotation(Vector3.one(), rot)
                        result.invoke(trans, rot)
                    }
                }
            }
        })
    }
}
