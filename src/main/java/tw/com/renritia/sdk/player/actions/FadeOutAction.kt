/*
 * Fades the target from opaque to transparent over the action's finish time after the action's
 * delay, keeping it unselectable while the fade runs. Completion is signalled from the animator's
 * end callback.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class FadeOutAction(node: ArBaseNode, action: ArActionModel) : BaseAction(node, action) {
    override suspend fun execute() {
        val animator = target().alphaAnimation(1f, 0f, action.timeToFinished())
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Listener callbacks cannot suspend, so done is sent from a coroutine.
                this@FadeOutAction.actionScope.launch {
                    this@FadeOutAction.done()
                }
                // A fully faded-out node stays unselectable.
                this@FadeOutAction.target().isSelectable = false
            }

            override fun onAnimationCancel(animation: Animator) {
                if (target().alpha > 0f) {
                    this@FadeOutAction.target().isSelectable = true
                }
            }

            override fun onAnimationStart(animation: Animator) {
                this@FadeOutAction.target().isSelectable = false
            }
        });
        runInMainThread(Runnable {
            animator.start()
        }, false)
    }
}
