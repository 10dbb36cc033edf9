/*
 * Turns an OkHttp Call into a suspending call: the coroutine waits for the enqueued call and
 * resumes with its response or throws its IOException.
 */
package tw.com.renritia.sdk.player.util

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object HttpUtils {
    /** Runs the call without blocking the coroutine's thread; a network failure is thrown. */
    suspend fun executeRequest(call: Call): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        // Cancelling the coroutine cancels the call. The response comes back open, so the caller
        // must close it, and error statuses arrive as responses.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }
        })
    }
}
