/*
 * Fades the target node's alpha from its current value to the action's transparency over the
 * action's duration. The node is unselectable while the fade runs, and completion is reported when
 * the animator ends.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class SetTransparencyAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        // This is read at execute time, so a fade starts from whatever alpha an earlier action
        // left on the node.
        val startAlpha = target().alpha
        val endAlpha = action.transparency()
        val animator = target().alphaAnimation(startAlpha, endAlpha, action.timeToFinished())

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                actionScope.launch {
                    done()
                }

                // A fade ending at zero, for example 1.0 to 0.0, leaves the node unselectable,
                // while any alpha above zero makes it selectable again.
                if (target().alpha > 0F) {
                    target().selectable = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {

                if (target().alpha > 0F) {
                    target().selectable = true
                }
            }

            override fun onAnimationStart(animation: Animator) {
                target().selectable = false
            }
        })

        runInMainThread({
            animator.start()
        }, false)
    }
}
