/*
 * Moves the target node to a point in front of the scene camera and reports `done()` once that
 * animation ends. The point comes from a temporary `Node` parented to the camera, whose world
 * position is converted into the local space of the player origin. Missing model values default to
 * duration 2.0, distance 1.0, wait 5.0, and false for return and rotate-to-camera. The scene work
 * runs in a `MainScope` coroutine, so `execute` returns before it.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import com.google.ar.sceneform.math.Vector3
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveToFaceAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        val time = action.time() ?: 2.0f
        val translating = action.faceTranslating() ?: 1.0f
        val isReturn = action.faceIsReturn() ?: false
        val waitTime = action.faceWaitTime() ?: 5.0f
        val rotateToMe = action.faceRotateToMe() ?: false

        var tempView: Node? = null
        var camera: Camera? = null

        MainScope().launch {
            tempView = Node().also {
                // A negative z puts the helper ahead of the camera, which looks down -Z; a
                // translating of 1.0 gives (0, 0, -1) in camera space.
                it.localPosition = Vector3(0.0f, 0.0f, -(translating.toFloat()))
            }
            camera = target().scene?.camera
            camera?.addChild(tempView)

            val origin = LiGPlayer.context.origin
            origin.worldToLocalPoint(tempView?.worldPosition)?.also {
                val animation = target().moveToFace(
                    cameraFront = it,
                    chain = isReturn,
                    together = rotateToMe,
                    duration = time,
                    delay = waitTime
                )

                animation.addListener(object: Animator.AnimatorListener {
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

                runInMainThread({animation.start()}, false)
            }

            // The helper is detached once its position has been read into the animation's target
            // point.
            camera?.removeChild(tempView)
        }
    }
}
