/*
 * Captures speech, sends the recognised text with a prompt id to a bot API, and passes the reply
 * to a shared listener. It speaks the first reply text, then updates and shows a recommend node
 * when the reply carries recommendations. The work runs on the main dispatcher.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArRecommendNode
import tw.com.renritia.sdk.player.util.AudioUtils

class AudioRecorderAction(node: ArBaseNode, action: ArActionModel) : BaseAction(node, action) {
    override suspend fun execute() {
        this.actionScope.launch(Dispatchers.Main) {

            // Missing prompt or recommend-object ids fall back to 0.
            val promptId = this@AudioRecorderAction.action.promptId() ?: 0
            val recommendObjId = this@AudioRecorderAction.action.recommendObjId() ?: 0

            val context = this@AudioRecorderAction.target().context

            // Without a context nothing is recorded, but done is still called below.
            if (context != null) {
                AudioUtils.recognizeSpeech(context, { voiceText ->
                    AudioUtils.callBotApi(voiceText, promptId, { response ->

                        val listener = SceneFormContext.sharedInstance.botResponseListener
                        if (listener != null) {
                            listener(response)
                        }

                        response.data.firstOrNull()?.let {
                            AudioUtils.textToSpeech(it.ai_response_text, context)
                        }

                        // If no node has this id, the return leaves only the callBotApi lambda, so
                        // the listener call and speech above still happen.
                        val node = SceneFormContext.sharedInstance.findLiGNode(recommendObjId)
                            ?: return@callBotApi

                        // Only an ArRecommendNode is updated, and only if at least one of the
                        // three recommendation lists is non-empty; otherwise the node keeps its
                        // current content and enabled state.
                        if (node is ArRecommendNode) {
                            // Update the node's content
                            if (response.recommendations.streaming_rooms.isNotEmpty() ||
                                response.recommendations.related_links.isNotEmpty() ||
                                response.recommendations.destinations.isNotEmpty()) {

                                node.updateWithQuestionResponse(response)
                                // Enabling is dispatched to the main thread, so it runs there
                                // whichever thread delivers the bot callback.
                                CoroutineScope(Dispatchers.Main).launch {
                                    node.enabled = true
                                }
                            }
                        }
                    })
                })
            }

            // Reached once recognizeSpeech returns, without waiting for the speech or bot
            // callbacks to be delivered.
            this@AudioRecorderAction.done()
        }
    }
}
