/*
 * Animates the target's scale to the action's scale over the action's duration and calls done()
 * when the animation ends.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class SetScaleAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        // scaleAnimation receives the duration in seconds, the same value other actions multiply
        // by 1000.
        val scaleAnimator = target().scaleAnimation(action.scale(), action.timeToFinished())
        scaleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // done() is launched in actionScope because the animator listener cannot suspend.
                actionScope.launch {
                    done()
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        // The animator is started through runInMainThread because Android animators need a Looper
        // thread.
        runInMainThread({
            scaleAnimator.start()
        }, false)
    }
}
