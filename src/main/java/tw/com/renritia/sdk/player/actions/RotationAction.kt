/*
 * Rotates the target node by the action's x, y and z Euler deltas over the action's duration, and
 * calls done() when the animation ends. getRotateAngles samples the turn as a chain of
 * quaternions. execute hands that chain to an ObjectAnimator that writes localRotation, and starts
 * it through runInMainThread.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.launch
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3
import tw.com.renritia.sdk.player.extension.toEulerAngle
import tw.com.renritia.sdk.player.extension.toQuaternion
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class RotationAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    /**
     * Returns the start rotation followed by one quaternion per half-second step. The last step is
     * clamped to the end angle. For time 1.2 the fractions are 0.417, 0.833 and 1, giving four
     * values. For time 0 or less the loop never runs, so only the start rotation is returned.
     */
    private fun getRotateAngles(node: ArBaseNode, delta: Vector3, time: Float): ArrayList<Quaternion> {
        val startRotation = node.localRotation
        val startRotateVector3 =  startRotation.toEulerAngle()
        val endRotateEuler = Vector3.add(startRotateVector3, delta)

        val rotateSequenceList = ArrayList<Quaternion>()
        rotateSequenceList.add(node.localRotation)
        var accumulateTime = 0F
        val timeStep = 0.5F
        // Intermediate keyframes keep a turn larger than 180 degrees going the intended way.
        // Interpolating only the two end quaternions would take the shorter arc.
        while (accumulateTime < time) {
            accumulateTime += timeStep
            val fraction = minOf(accumulateTime / time, 1F)
            val inPogressRotateEuler = Vector3.lerp(startRotateVector3, endRotateEuler, fraction)
            // keep each Euler angle within one full turn before converting
            val newQuaternion = Vector3(
                inPogressRotateEuler.x % 360F,
                inPogressRotateEuler.y % 360F,
                inPogressRotateEuler.z % 360F
            ).toQuaternion()
            rotateSequenceList.add(newQuaternion)
        }
        return rotateSequenceList
    }
    override suspend fun execute() {
        val delta = Vector3(action.x(), action.y(), action.z())

        val objectAnimator = ObjectAnimator()
        // The animator blends neighbouring keyframes with QuaternionEvaluator, so each segment is
        // a short quaternion interpolation.
        objectAnimator.setObjectValues(*getRotateAngles(target(), delta, action.timeToFinished()).toTypedArray())
        // ObjectAnimator finds the target's localRotation setter by this name, so the name must
        // match a setter that takes a Quaternion.
        objectAnimator.propertyName = "localRotation"
        objectAnimator.setEvaluator(QuaternionEvaluator())
        objectAnimator.setTarget(target())
        objectAnimator.interpolator = LinearInterpolator()
        // Starting this animator cancels any other running ObjectAnimator on the same node and
        // property, so overlapping rotations do not fight.
        objectAnimator.setAutoCancel(true)
        // Converts seconds to milliseconds, so 1.5 becomes 1500.
        objectAnimator.duration = (action.timeToFinished() * 1000).toLong()
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Android also calls this after a cancel, so an auto-cancelled rotation still reports
            // done.
            override fun onAnimationEnd(p0: Animator) {
                 // done() runs in actionScope because this callback is not a coroutine.
                 actionScope.launch {
                    done()
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        runInMainThread({
            objectAnimator.start()
        }, false)

    }
}
