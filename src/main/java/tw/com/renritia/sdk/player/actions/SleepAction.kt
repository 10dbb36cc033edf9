/*
 * Pauses for the action's delay by starting, through runInMainThread, the animator that the node's
 * wait call returns, and reports completion only when that animator ends.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class SleepAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        // execute returns once the start is handed to runInMainThread, so the pause itself is
        // tracked only through the listener below.
        val animator = target().wait(action.delayTime())

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                actionScope.launch {
                    done()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        runInMainThread({
            animator.start()
        }, false)
    }
}
