/*
 * Plays an orbit animation on the target node. When the animation ends, the listener puts `node`
 * back at the position and rotation it had when `execute` began. It then calls `done()` from an
 * `actionScope` coroutine. `execute` only builds and starts the animator, so it returns before the
 * motion finishes.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveByCurveRouteAction(val node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        // The pose is read before the animator is built, and the end listener later writes these
        // saved values back.
        val initPos = node.localPosition
        val initRot = node.localRotation

        val animeSet = target().orbitMove(
            target(),
            speed = action.radius(),
            startAngle = action.startAngle(),
            endAngle = action.endAngle(),
            degreesPerSec = action.timeToFinished()
        )

        animeSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restore the starting pose once the orbit finishes
                node.localPosition = initPos
                node.localRotation = initRot
                // `done()` is launched on `actionScope` so it runs as a coroutine rather than
                // directly inside the animator callback.
                actionScope.launch {
                    done()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The animator is started only after the listener is attached, so its end callback is
        // already registered.
        runInMainThread({animeSet.start()}, false)

    }
}
