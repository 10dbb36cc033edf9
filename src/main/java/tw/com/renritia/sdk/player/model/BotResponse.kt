/*
 * Groups a bot reply's question responses with its recommendations, both non-null.
 */
package tw.com.renritia.sdk.player.model

data class BotResponse(
    val data: List<QuestionResponse>,
    val recommendations: Recommendations
)
