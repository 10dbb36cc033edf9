/*
 * Wraps three services for the player: one-shot speech recognition, a form POST to a bot endpoint,
 * and one-shot text to speech. Each call creates its own recognizer, HTTP client or speech engine.
 * The recognizer and the speech engine are released in their own callbacks. Recognition and bot
 * results come back only through the given lambdas. Their failures are logged under TAG, and the
 * lambda is then not called.
 */
package tw.com.renritia.sdk.player.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.BotResponse
import java.io.IOException

object AudioUtils {
    private const val TAG = "LiGPlayerSDK"

    /**
     * Listens once and hands the best match to [onResult]. Without a recognizer on the device,
     * or when nothing is understood, [onResult] is not called.
     */
    fun recognizeSpeech(context: Context, onResult: (String) -> Unit) {
        // Checked first so no recognizer is created on a device without a recognition service; the
        // caller gets no callback in that case.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            Log.e(TAG, "Speech recognition unavailable")
            return
        }
        // The platform expects a SpeechRecognizer to be created and used on the main thread, so
        // this function is meant to be called there.
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // The recognizer is destroyed before the result is handed on, so it is released
                // even if onResult throws. Results are ordered best first, so firstOrNull takes
                // the best match, and an empty or missing list gives no callback.
                recognizer.destroy()
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(onResult)
            }

            override fun onError(error: Int) {
                // An error also ends the session, so the recognizer is destroyed here too; the
                // error code is only logged.
                recognizer.destroy()
                Log.e(TAG, "Speech recognition error $error")
            }

            // The remaining callbacks are required by the interface but are not needed to get a
            // single final result.
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        // The free-form model asks the recognizer for open speech rather than search-style
        // phrases.
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
    }

    /** Asks the bot of [promptId] the [question]; a reply that arrives is handed to [onResponse]. */
    fun callBotApi(question: String, promptId: Int, onResponse: (BotResponse) -> Unit) {
        // Sent as a form-encoded body; promptId is sent as its decimal text, so 7 becomes "7".
        val requestBody = FormBody.Builder()
            .add("question", question)
            .add("prompt_id", promptId.toString())
            .build()
        // The bearer token is read from the shared context on each call, so a token changed later
        // applies from the next request.
        val request = Request.Builder().url("https://api.service.example/api/v3/bot")
            .header("Accept", "application/json")
            .header("Authorization", "Bearer ${SceneFormContext.sharedInstance.userToken}")
            .post(requestBody)
            .build()
        // enqueue runs the request off the caller's thread and calls back on an OkHttp worker
        // thread. Code in onResponse therefore cannot assume it is on the main thread.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "Bot request failed: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it. The reply is parsed only for a
                // successful status with a body; otherwise only the status code is logged.
                val body = response.body?.string()
                if (response.isSuccessful && body != null) {
                    onResponse(Gson().fromJson(body, BotResponse::class.java))
                } else {
                    Log.e(TAG, "Bot request failed with code ${response.code}")
                }
            }
        })
    }

    /** Speaks [text] once the speech engine is ready, then frees the engine. */
    fun textToSpeech(text: String, context: Context) {
        // Declared first, as a nullable var, so the init lambda can refer to the engine being
        // built.
        var tts: TextToSpeech? = null
        tts = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // The listener is set before speak so that onDone or onError can shut the engine
                // down once the utterance ends.
                tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {}

                    override fun onDone(utteranceId: String?) {
                        tts?.shutdown()
                    }

                    // onError(String) is abstract in UtteranceProgressListener, so it must be
                    // overridden even though it is deprecated.
                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        tts?.shutdown()
                    }
                })
                // QUEUE_FLUSH drops anything already queued on this engine, and the utterance id
                // lets the listener report this utterance. If speak is not accepted, no listener
                // callback will come, so the engine is shut down here.
                if (tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "LiGPlayer") != TextToSpeech.SUCCESS) {
                    tts?.shutdown()
                }
            } else {
                // Initialization failed, so the engine is released without speaking.
                tts?.shutdown()
            }
        }
    }
}
