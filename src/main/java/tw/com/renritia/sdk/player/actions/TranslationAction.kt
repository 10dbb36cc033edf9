/*
 * Moves the target node linearly from its current local position to the action's x, y, z over the
 * action's duration, and reports completion when the animator ends.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.launch
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.math.Vector3Evaluator
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class TranslationAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        val endVec3 = Vector3(
            action.x(),
            action.y(),
            action.z()
        )

        val animator = ObjectAnimator()
        // The start is read at execute time, so a move continues from wherever the node currently
        // is.
        animator.setObjectValues(target().localPosition, endVec3)
        animator.propertyName = "localPosition"
        // Interpolates between two Vector3 values.
        animator.setEvaluator(Vector3Evaluator())
        animator.setTarget(target())
        animator.interpolator = LinearInterpolator()
        // Auto-cancel makes this start cancel any running ObjectAnimator with the same target and
        // property, so a newer move on the node takes over.
        animator.setAutoCancel(true)
        // The duration in seconds is converted to milliseconds, for example 1.5 s gives 1500 ms,
        // and any fraction of a millisecond is truncated.
        animator.duration = (action.timeToFinished() * 1000).toLong()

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
