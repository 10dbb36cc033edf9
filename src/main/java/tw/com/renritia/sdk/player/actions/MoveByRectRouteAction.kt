/*
 * Plays a rectangular route animation on the target node using the width, height, move time,
 * rotate time and direction from the action model. When the animator ends, it reports completion
 * with `done()` from an `actionScope` coroutine. Unlike the curve route, this action does not
 * restore the node's pose afterwards.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveByRectRouteAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        val animeSet = target().rectMoveAnimation(
            action.width(),
            action.height(),
            action.moveActionTime(),
            action.rotateActionTime(),
            action.clockwise()
        )

        animeSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                actionScope.launch {
                    done()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The animator is started after the listener is attached, so the end event reaches
        // `done()`.
        runInMainThread({animeSet.start()}, false)
    }
}
