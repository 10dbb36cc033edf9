/*
 * Base for scene actions on one node: a subclass's execute starts its work, the work calls done
 * when finished, and a caller suspends in waitForCompletion until that signal arrives. The target
 * node is resolved once and cached.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

abstract class BaseAction( private val registeredNode: ArBaseNode, val action: ArActionModel) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other launches in this scope.
     */
    protected val actionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var isDone = false
    /**
     * Rendezvous channel: done suspends until waitForCompletion receives, and each done is matched
     * by one receive.
     */
    private val doneChannel = Channel<Unit>()
    var targetNode: ArBaseNode? = null


    abstract suspend fun execute()

    /**
     * Runs the task on the main thread after the action's delay, optionally marking the action done.
     */
    protected suspend fun runInMainThread(task: Runnable, markDone: Boolean = true) {
        // Launches and returns at once, so the caller does not wait; delayTime is scaled to
        // milliseconds, e.g. 1.5 becomes 1500.
        MainScope().launch {
            if (action.delayTime() > 0) {
                val time = (action.delayTime() * 1000).toLong()
                delay(time)
            }
            task.run()
            if (markDone) {
                this@BaseAction.done()
            }
        }
    }

    protected suspend fun done() {
        isDone = true
        doneChannel.send(Unit)
    }

    private fun nodeOf(id: Int): ArBaseNode? {
        return SceneFormContext.sharedInstance.findLiGNode(id);
    }

    fun target(): ArBaseNode {
        if (targetNode == null) {
            // Falls back to the registered node when there is no target id or no node has that id.
            targetNode = action.targetObjectId()?.let { nodeOf(it) } ?: registeredNode
        }
        return targetNode!!
    }

    suspend fun waitForCompletion() {
        doneChannel.receive()
    }

}
