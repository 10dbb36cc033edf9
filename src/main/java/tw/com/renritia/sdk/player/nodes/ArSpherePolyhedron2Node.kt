/*
 * Builds a ring-stacked set of flat faces and spins it about the vertical axis. For each floor and
 * face it computes a point on a circle and a rotation, then builds the matching child object in a
 * coroutine and parents it under this node. An ObjectAnimator drives this node's localRotation;
 * onActivate starts it and onDeactivate cancels it, both only when playStatus is set. Children
 * attach after their build finishes, so they may appear after construction returns.
 */
package tw.com.renritia.sdk.player.nodes

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.extension.toQuaternion
import tw.com.renritia.sdk.player.model.ArObjectModel

class ArSpherePolyhedron2Node(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    /**
     * Filled from coroutines, so its size and order depend on when each child finishes building.
     */
    internal val element = arrayListOf<LiGBaseNode>()
    private var orbitAnimation: ObjectAnimator? = null
    private val count = arObject.floorCount() * arObject.faceCount()
    private val faceGapList = arObject.faceGapList()
    private val floorAngles = arObject.floorAngles()
    private val textureSets = arObject.textureSets()
    private val clockwise = true
    private var playStatus = false

    companion object {
        private fun createAnimator(clockwise: Boolean): ObjectAnimator {
            // Four keyframes at 0, 120, 240 and 360 degrees, reversed when clockwise. 0 and 360
            // are the same orientation, so a single pair of keyframes could not describe a full
            // turn; 120-degree steps keep each interpolated segment unambiguous.
            val quatTo = Array(4) { index ->
                val fraction = (index * 360) / (4 - 1).toFloat()
                if (clockwise) {
                    Quaternion.axisAngle(Vector3(0f, 1f, 0f), 360f - fraction)
                } else {
                    Quaternion.axisAngle(Vector3(0f, 1f, 0f), fraction)
                }
            }
            return ObjectAnimator().apply {
                setObjectValues(*quatTo)
                propertyName = "localRotation"
                setEvaluator(QuaternionEvaluator())
                // RESTART jumps from the last keyframe back to the first, which is the same
                // orientation, so the loop has no visible jump. Auto-cancel stops any other
                // animator on the same target and property when this one starts.
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
                setAutoCancel(true)
            }
        }
    }

    init {
        val degPerFace = 360f / arObject.faceCount()
        val eventChains = arObject.subEvents()
        for (floor in 0 until arObject.floorCount()) {
            val gap = if (faceGapList.isEmpty()) arObject.faceGap() else faceGapList[floor]
            // The circumference equals all face widths plus gaps: width 1, gap 0.2 and 6 faces
            // give 7.2 / 2π ≈ 1.15.
            val radius = (arObject.faceWidth() + gap) * arObject.faceCount() / (Math.PI * 2).toFloat()
            // Tilts apply only when there is exactly one per floor; otherwise every floor uses 0.
            val rotationDeg = if (floorAngles.size == arObject.floorCount()) floorAngles[floor] else 0f
            // Floors stack by height plus gap, shifted down by half a height: height 2 and gap 0.5
            // give centres at -1, 1.5, 4.
            val centerHeight = floor * (arObject.floorHeight() + arObject.floorGap()) - arObject.floorHeight() / 2f
            for (face in 0 until arObject.faceCount()) {
                // Faces sit at equal angle steps around the ring; with 6 faces, face 1 is at 60
                // degrees, so x = r·sin 60 and z = r·cos 60.
                val posX = (radius * sin(face * degPerFace * 0.017453292519943295)).toFloat()
                val posY = centerHeight
                val posZ = (radius * cos(face * degPerFace * 0.017453292519943295)).toFloat()
                val pos = Vector3(posX, posY, posZ)
                val dir = Vector3(rotationDeg, face * degPerFace, 0f)
                val quaternion = dir.toQuaternion()
                // Children map to faces row by row; a missing child leaves that slot empty.
                val eventObject = arObject.children().getOrNull(floor * arObject.faceCount() + face)
                if (eventObject != null) {
                    val eventModel = ArObjectModel(eventObject)
                    // the face node is built asynchronously and attached once ready
                    MainScope().launch {
                        if (eventModel.buildARNode(context)) {
                            val modelField = eventModel.arObject.model?.fields
                            modelField?.width = eventModel.faceWidth()
                            modelField?.height = eventModel.floorHeight()
                            val node = eventModel.node
                            node.setParent(this@ArSpherePolyhedron2Node)
                            node.localPosition = pos
                            node.localRotation = quaternion
                            node.localScale = Vector3(eventModel.faceWidth(), eventModel.floorHeight(), 0f)
                            // One-based name: id s, floor 1, face 2 of 6 gives s_9. The name
                            // selects which sub-event chains register on this node.
                            node.name = "${arObject.id}_${floor * arObject.faceCount() + face + 1}"
                            eventChains[node.name]?.forEach {
                                it.registeredBy(node)
                            }
                            element.add(node)
                        }
                    }
                }
                // Set inside the face loop, so it stays false when floorCount or faceCount is zero
                // and the animation never starts.
                playStatus = true
            }
        }
    }

    override fun onActivate() {
        if (playStatus) {
            startAnimation()
        }
    }

    override fun onDeactivate() {
        if (playStatus) {
            stopAnimation()
        }
    }

    fun startAnimation() {
        // Prevents a second animator while one is running.
        if (orbitAnimation != null) return
        val animator = createAnimator(clockwise)
        orbitAnimation = animator
        animator.target = this
        // speed is seconds per full turn; speed 12 gives 12000 ms.
        animator.duration = (arObject.speed() * 1000).toLong()
        animator.start()
    }

    fun stopAnimation() {
        orbitAnimation?.apply {
            // Clearing the field lets the next startAnimation create a fresh animator; cancel
            // leaves the rotation where it stopped.
            cancel()
            orbitAnimation = null
        }
    }

}
