/*
 * Base Sceneform node that turns touch input into click, long-press, scroll and pinch callbacks
 * and fades its models through an alpha value. Each frame it measures its distance to the camera
 * and can turn to face the camera. A timer can report elapsed time every 500 ms. The class also
 * clones node trees and tears them down through release.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.content.ContextCompat
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Light
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ResourceManager
import com.google.ar.sceneform.rendering.ViewRenderable
import com.gorisse.thomas.sceneform.scene.await
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

/**
 * The optional context feeds the gesture detectors and permission checks; release sets it back to
 * null.
 */
open class LiGBaseNode(var context: Context?) : Node(), Cloneable {
    var onClickListener: ((node: LiGBaseNode) -> Unit)? = null
    internal var onDistanceListener: ((node: LiGBaseNode, distance: Float) -> Unit)? = null
    var onLongClickListener: ((node: LiGBaseNode) -> Unit)? = null
    var onScaleListener: ((detector: ScaleGestureDetector?) -> Unit)? = null
        set(value) {
            field = value
            Log.e("SCALE", "setOnScaleListener, $onScaleListener")
        }

    var onScrollListener: ((e1: MotionEvent?,
                            e2: MotionEvent, distanceX: Float, distanceY: Float) -> Unit)? = null

    /**
     * Only a non-null value replaces the timer: any earlier timer is cancelled and a new one
     * starts ticking at once.
     */
    internal var onScreenListener: ((node: LiGBaseNode, duration: Long) -> Unit)? = null
        set(value){
            value?.let {
                watchedTimer?.cancel()
                watchedTimer = LookAtTimer(this, it)
                watchedTimer?.run()
            }
            field = value
        }

    open var alpha: Float = 1F
        set(value) {
            // Out-of-range input falls back to fully opaque, so 1.5 or -0.2 both store 1F.
            field = if (value in 0F..1F) value else 1F

            if(value == 0F) {
                // A transparent node stops taking hits; raising alpha later leaves isSelectable
                // false.
                isSelectable = false
            }

            when(val r = renderable) {
                is ViewRenderable -> {
                    r.view?.alpha = field
                }
                else -> {
                    // Other renderables are faded by walking this node and all its descendants and
                    // writing the alpha parameters into each submesh material.
                    this.callOnHierarchy { node ->
                        (node.renderable)?.let {
                            val n = it.submeshCount
                            for (i in 0 until n) {
                                val material = it.getMaterial(i)
                                material.setBoolean("enableAlpha", true)
                                material.setFloat("alphaFactor", field)
                                it.setMaterial(i, material)
                            }
                        }
                    }
                }
            }
        }

    private var mScaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private var watchedTimer: LookAtTimer? = null

    init {
        // The pinch detector exists only when a context is present; onScaleBegin returning true
        // lets the pinch keep reporting.
        mScaleDetector = context?.let {
            ScaleGestureDetector(it,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    onScaleListener?.invoke(detector)
                    Log.e("SCALE", "onScale, $onScaleListener")
                    return true
                }
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    return true
                }
            })
        }

        gestureDetector = GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                onClickListener?.invoke(this@LiGBaseNode)
                return true
            }
            override fun onLongPress(e: MotionEvent) {
                onLongClickListener?.invoke(this@LiGBaseNode)
            }
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                onScrollListener?.invoke(e1, e2, distanceX, distanceY)
                return true
            }
        })

    }

    fun checkPermission(permission: String): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(
            context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * The copy is always a plain LiGBaseNode with the name, transform and a copied renderable, but
     * no listeners. Only LiGBaseNode children are cloned, recursively, and other children are left
     * out.
     */
    public override fun clone(): LiGBaseNode {
        val nodeWithDetail = LiGBaseNode(context).also {
            it.name = name + "_copy"
            it.localPosition = localPosition
            it.localRotation = localRotation
            it.localScale = localScale
            it.renderable = renderable?.copy()
        }

        for(child: Node in children) {
            if(child is LiGBaseNode) {
                nodeWithDetail.addChild(child.clone())
            }
        }

        return nodeWithDetail
    }

    override fun onTouchEvent(hitTestResult: HitTestResult?, motionEvent: MotionEvent): Boolean {
        // Every event reaches the pinch detector first; while a pinch runs, taps, long presses and
        // scrolls are held back. The event is always consumed.
        mScaleDetector?.onTouchEvent(motionEvent)
        if(mScaleDetector?.isInProgress == true) {
            return true
        } else {
            gestureDetector?.onTouchEvent(motionEvent)
        }
        return true
    }

    open fun onDistanceCalculated(f: Float) {
    }

    override fun onUpdate(frameTime: FrameTime) {
        // Disabled nodes skip both the distance hook and the camera turn.
        if(!isEnabled) return
        calculateDistance()
        if(isFacingCamera) facingCamera()
    }

    private fun calculateDistance() {
        val camera = scene?.camera ?: return
        // Straight-line distance to the camera: a node at (3,4,0) with the camera at the origin
        // gets 5.
        onDistanceCalculated(Vector3.subtract(worldPosition, camera.worldPosition).length())
    }

    private fun facingCamera() {
        val camera = scene?.camera ?: return
        // The rotation looks along the camera-to-node direction. Zeroing x and z leaves only y and
        // w, so the node turns about the vertical axis and does not tilt.
        worldRotation = Quaternion.lookRotation(Vector3.subtract(
            worldPosition, camera.worldPosition), Vector3.up()).also {
            it.x = 0F
            it.z = 0F
        }
    }


    fun removeOnLongClickListener() {
        onLongClickListener = null
    }

    fun removeOnScrollListener() {
        onScrollListener = null
    }

    fun removeOnScaleListener() {
        onScaleListener = null
    }

    fun removeOnClickListener() {
        onClickListener = null
    }


    open fun release(){
        // The timer is stopped and the node is detached and disabled before its rendering data is
        // destroyed, so no further frame or tick uses it. The resource cache cleared here belongs
        // to the whole ResourceManager, not only to this node.
        watchedTimer?.cancel()
        parent = null
        isEnabled = false
        renderableInstance?.destroy()
        ResourceManager.getInstance().clearCache()
        renderable = null
        // Releasing a child detaches it from this node, so the first child is taken each time.
        for(i in 0 until children.size) {
            val child = children[0]
            if (child is LiGBaseNode) child.release() else child.parent = null
        }
        context = null
        mScaleDetector = null
        gestureDetector = null
        onClickListener = null
        onDistanceListener = null
        onScaleListener = null
        onScrollListener = null
        onLongClickListener = null
        onScreenListener = null
    }

    suspend fun loadModel(modelId: Int): ModelRenderable {
      // Suspends until the raw glTF resource has loaded asynchronously and returns the finished
      // renderable.
      return ModelRenderable.builder()
        .setSource(context, modelId)
        .setIsFilamentGltf(true)
        .setAsyncLoadEnabled(true).await()
    }

    private fun collisionShapeExisted(): Boolean {
        // True only when the collision shape is a Box with a positive largest side; a size of (0,
        // 0, 0.1) counts, and a non-Box shape gives false.
        return (renderable?.collisionShape as? Box)?.size?.let {
            0F < max(max(it.x, it.y), it.z)
        } ?: false
    }


    /**
     * Adds a plain child node holding a white directional light of intensity 3 at the given local
     * position.
     */
    fun addLight(position: Vector3) {
        val lightColor = Color(0xFFFFFFFF.toInt())
        val lightNode = Node()
        lightNode.localPosition = position
        lightNode.light = Light.builder(Light.Type.DIRECTIONAL)
            .setColor(lightColor)
            .setIntensity(3.0f)
            .setFalloffRadius(100000.0f)
            .build()
        addChild(lightNode)
    }


    private var isFacingCamera: Boolean = false

    /**
     * Ticks on its own non-daemon timer thread, so the callback runs off the UI thread.
     */
    private class LookAtTimer(private val node: LiGBaseNode,
                              private val task: ((node: LiGBaseNode, duration: Long) -> Unit)?
    ) : Timer("${node.name}-timer", false) {
        private var elapsedCount: Int = 0

        private fun increment(){ elapsedCount++ }

        private fun elapsed(): Long {
            // The count rises before each report, so the reports read 500, 1000, 1500 ms and so
            // on.
            return (elapsedCount * periodDuration)
        }

        fun run() {
            schedule(object : TimerTask() {
                override fun run() {
                    increment()
                    task?.invoke(node, elapsed())
                }
            }, 0, periodDuration)
        }

        companion object {
            /** Milliseconds */
            private const val periodDuration: Long = 500L
        }

    }

    fun setFacingCamera(b: Boolean?) {
        // Null is treated as false.
        isFacingCamera = b ?: false
    }
}
