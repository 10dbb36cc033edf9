/*
 * Builds a ring-stacked set of textured planes and spins it about the vertical axis. The init
 * block places one plane per floor and face on a circle, creating each plane synchronously from a
 * generated plane model whose texture comes from textureSets by index. Every child is attached
 * before construction ends, and playStatus is then set. onActivate and onDeactivate start and
 * cancel an ObjectAnimator that drives this node's localRotation.
 */
package tw.com.renritia.sdk.player.nodes

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator

import kotlin.math.cos
import kotlin.math.sin

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.extension.toQuaternion
import tw.com.renritia.sdk.player.model.ArModelEnum
import tw.com.renritia.sdk.player.model.ArObject
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.arObject.ArModel
import tw.com.renritia.sdk.player.model.arObject.Zoom
import tw.com.renritia.sdk.player.model.arObject.arModel.ModelFields
import tw.com.renritia.sdk.player.model.arObject.arModel.Texture

class ArSpherePolyhedronNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    private var orbitAnimation: ObjectAnimator? = null
    private val element = arrayListOf<LiGBaseNode>()
    private val count = arObject.floorCount() * arObject.faceCount()
    private val faceGapList = arObject.faceGapList()
    private val floorAngles = arObject.floorAngles()
    private val textureSets = arObject.textureSets()
    private val clockwise = true
    private var playStatus = false

    companion object {
        private fun createAnimator(clockwise: Boolean): ObjectAnimator {
            // Keyframes at 0, 120, 240 and 360 degrees, reversed when clockwise. Because 0 and 360
            // are the same orientation, the turn is split into 120-degree segments that each
            // interpolate in one clear direction.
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
                // Looping with RESTART returns from 360 to 0, the same orientation, so the spin
                // continues without a jump. Auto-cancel stops any other localRotation animator on
                // the same target when this one starts.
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
            // Per-floor gaps are used when the list has entries; otherwise every floor uses the
            // single faceGap.
            val gap = if (faceGapList.isNullOrEmpty()) arObject.faceGap() else faceGapList[floor]
            // The radius makes the circumference fit the faces plus gaps: width 1, gap 0.2 and 6
            // faces give 7.2 / 2π ≈ 1.15.
            val radius = (arObject.faceWidth() + gap) * arObject.faceCount() / (Math.PI * 2).toFloat()
            // Tilts are used only when there is one per floor; otherwise they are 0.
            val rotationDeg = if (floorAngles.size == arObject.floorCount()) floorAngles[floor] else 0f
            // Floor centres step by height plus gap from minus half a height: height 2 and gap 0.5
            // give -1, 1.5, 4.
            val centerHeight = floor * (arObject.floorHeight() + arObject.floorGap()) - arObject.floorHeight() / 2f
            for (face in 0 until arObject.faceCount()) {
                // Each face sits at its angle around the ring; with 6 faces, face 3 is at 180
                // degrees, giving x ≈ 0 and z = -r.
                val posX = (radius * sin(face * degPerFace * 0.017453292519943295)).toFloat()
                val posY = centerHeight
                val posZ = (radius * cos(face * degPerFace * 0.017453292519943295)).toFloat()
                val pos = Vector3(posX, posY, posZ)
                val dir = Vector3(rotationDeg, face * degPerFace,0f)
                val quaternion = dir.toQuaternion()
                // Row-major index shared by the texture lookup and the node name.
                val index = floor * arObject.faceCount() + face
                val node = loadSingleSubNode(context, index)
                node.setParent(this)
                node.localPosition = pos
                node.localRotation = quaternion
                // The scale takes the face size from this object, with zero depth.
                node.localScale = Vector3(arObject.faceWidth(), arObject.floorHeight(), 0f)
                // One-based name: id s, index 8 gives s_9. Sub-event chains keyed by this name are
                // registered on the node.
                node.name = "${arObject.id}_${index + 1}"
                if (eventChains.containsKey(node.name)) {
                    eventChains[node.name]?.forEach {
                        it.registeredBy(node)
                    }
                }
                element.add(node)
            }
        }
        // Set once after all faces are attached, so activation can start the spin.
        playStatus=true
    }

    /**
     * Builds a plane node sized to one face, with a default Zoom.
     */
    private fun loadSingleSubNode(context: Context, index: Int): ArPlaneWithSizeNode {
        val zoom = Zoom()
        val model = ArModel(
            type = ArModelEnum.PLANE_WITH_SIZE.type,
            fields = ModelFields(
                width = arObject.faceWidth(),
                height = arObject.floorHeight()
            ),
            texture = Texture(
                url = if (-1 < index && index < textureSets.size) textureSets[index] else null
            )
        )
        val arObjectEvent = ArObject(model = model, zoom = zoom)
        val eventModel = ArObjectModel(arObjectEvent)
        val eventNode = ArPlaneWithSizeNode(context, eventModel)
        return eventNode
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
        // A running animator is kept; a second start does nothing.
        if (orbitAnimation != null) return
        val animator = createAnimator(clockwise)
        orbitAnimation = animator
        animator.target = this
        // speed is seconds per revolution: speed 8 gives 8000 ms.
        animator.duration = (arObject.speed() * 1000).toLong()
        animator.start()
    }

    fun stopAnimation() {
        orbitAnimation?.apply {
            // Clearing the field lets a later startAnimation create a fresh animator; the node
            // keeps the rotation it had when cancelled.
            cancel()
            orbitAnimation = null
        }
    }

}
