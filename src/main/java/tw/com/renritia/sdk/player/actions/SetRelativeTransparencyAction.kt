/*
 * Fades the target from its current alpha by the action's relative transparency and calls done()
 * when the fade ends. The node cannot be selected while the fade runs.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import android.animation.ValueAnimator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class SetRelativeTransparencyAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        // execute action
        val fromAlpha = target().alpha
        // The change is relative, so 0.8 plus -0.3 gives 0.5. No clamp is applied here.
        val toAlpha = fromAlpha + action.transparency()
        val alphaAnimator = target().alphaAnimation(fromAlpha, toAlpha, action.timeToFinished())
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Selection is blocked while the node fades, so it cannot be picked halfway
                // through.
                target().setSelectable(false)
            }

            override fun onAnimationEnd(p0: Animator) {
                actionScope.launch {
                    done()
                }
                // Selection comes back only if the node is still visible. A fade to zero leaves it
                // unselectable.
                if (target().alpha > 0F) {
                    target().setSelectable(true)
                }
            }

            // A cancelled fade restores selection under the same visibility rule.
            override fun onAnimationCancel(p0: Animator) {
                if (target().alpha > 0F) {
                    target().setSelectable(true)
                }
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        runInMainThread({
            alphaAnimator.start()
        }, false)
    }
}
