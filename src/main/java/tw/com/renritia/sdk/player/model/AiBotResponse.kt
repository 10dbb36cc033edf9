/*
 * Reply from the AI bot, with Gson mapping its snake_case keys to the recognized text, response
 * text, audio URL and base64 TTS audio.
 */
package tw.com.renritia.sdk.player.model

import com.google.gson.annotations.SerializedName

data class AiBotResponse(
    @SerializedName("recognized_text") val recognizedText: String,
    @SerializedName("response_text") val responseText: String,
    @SerializedName("audio_url") val audioUrl: String,
    @SerializedName("base64_tts") val base64Tts: String
)
