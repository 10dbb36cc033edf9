package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import com.google.ar.sceneform.i_2
import com.google.ar.sceneform.l_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.j0_2
import t8.e_2
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveToFaceAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        // Each missing value falls back to a default: time 2, translating 1, no return, wait 5, no
        // rotating toward the viewer.
        val time = action.time() ?: 2.0f
        val translating = action.faceTranslating() ?: 1.0f
        val isReturn = action.faceIsReturn() ?: false
        val waitTime = action.faceWaitTime() ?: 5.0f
        val rotateToMe = action.faceRotateToMe() ?: false

        // These are declared outside the coroutine so that the launched block can assign them.
        var tempView: l_2? = null
        var camera: i_2? = null

        j0_2.b().launch {
            tempView = l_2().also {
                // Negative Z puts the helper `translating` units in front of the camera, which
                // looks down -Z in Sceneform.
                it.localPosition = e_2(0.0f, 0.0f, -(translating.toFloat()))
            }
            camera = target().scene?.n()
            camera?.addChild(tempView)

            val origin = LiGPlayer.context.origin
            // The camera-relative point is read as world coordinates, then expressed in the
            // origin's local space.
            origin.worldToLocalPoint(tempView?.worldPosition)?.also {
                val animation = target().moveToFace(
                    toWorldPos = it,
                    lastRotationRequire = isReturn,
                    faceToTarget = rotateToMe,
                    actionTime = time,
                    returnTime = waitTime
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

            // The helper is detached after its position has been read. The animation keeps only
            // the converted point.
            camera?.removeChild(tempView)
        }
    }
}
