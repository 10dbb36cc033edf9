/*
 * Loads a glTF model from a downloaded file into a scene node and drives its animations through a
 * small play-status state machine. onResourceReady builds a ModelRenderable and posts it to the
 * main executor. There setRenderable loads the animators, turns off the bounding box when there
 * are no click events, and applies occlusion and transparency. cloneByNature then adds up to 20
 * child copies that share the parent's animator list. Play, pause, resume and stop set status and
 * post playAnimation, which applies that status to every animator in the shared list. setFrame,
 * setPlaySpeed and setRepeatCount act on whatever animators exist, so they only take effect after
 * setRenderable.
 */
package tw.com.renritia.sdk.player.nodes

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.filament.Material
import com.google.ar.sceneform.rendering.EngineInstance
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableInstance
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import com.google.ar.sceneform.animation.ModelAnimator
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.model.ArObjectModel

class ArModelNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    /**
     * Read once at construction and applied as the baseColorFactor alpha in setRenderable.
     */
    private var transparency = arObject.transparency()

    private val TAG: String = "ArModelNode"

    /**
     * Changed at once by the start, pause, resume and stop methods, while animators see the new
     * value only when the posted playAnimation runs, so playPause always reads the latest
     * requested state.
     */
    private var status = PlayStatus.STOP
    private var speed = 1f
    /**
     * Copies replace their own list with this one, so adding, clearing and iterating here affects
     * their animators too; iteration works on a snapshot, so additions during a loop are not seen
     * by that loop.
     */
    private var animations = CopyOnWriteArrayList<ObjectAnimator>()
    /**
     * Only used so release can release each copy before this node.
     */
    private val clones = ArrayList<ArModelNode>()

    init {
        // Copies made by cloneByNature turn this off and receive the parent's renderable directly
        // instead.
        if (arObject.textureAutoLoading) loadTexture()
    }

    /**
     * Returns null when context is null; otherwise the copy is parented to this node, so
     * newPosition is relative to it.
     */
    private fun cloneNode(
        model: ArObjectModel,
        newPosition: Vector3
    ): ArModelNode? {
        context?.let {
            return ArModelNode(it, model).apply {
                localPosition = newPosition
                localRotation = Quaternion()
                // setRenderable fills the copy's own animation list first. The next lines then
                // add those animators to the parent's list and share that list, so play, pause and
                // stop on the parent also drive the copies' animators.
                setRenderable(this@ArModelNode.renderable)
                this@ArModelNode.animations.addAll(this.animations)
                this.animations = this@ArModelNode.animations
                parent = this@ArModelNode
            }
        }

        return null
    }

    /**
     * Returns early with no renderable, a multiply number below 1 or a range below 1, and caps the
     * copy count at 20.
     */
    private fun cloneByNature() {
        renderable ?: return
        val size = arObject.multiplyNumber()
        if (size < 1) return
        val radius = arObject.multiplyRadius()
        val range = arObject.multiplyRange()
        if (range < 1) return
        val noHeight = arObject.multiplyIsZeroY()
        val maxSize = 20
        val realSize = if (size > maxSize) maxSize else size
        // sqrt(5) - 1 is about 1.236, the turn factor that rotates each point around the vertical
        // axis.
        val phi = (sqrt(5.0) - 1).toFloat()

        // Spread the copies over a sphere along a spiral
        for (i in 1..realSize) {
            val accI = i.toFloat()
            // Spaces heights evenly inside -1..1; with realSize 4, i = 1 gives 1/4 - 1 = -0.75 and
            // i = 4 gives 7/4 - 1 = 0.75.
            val y = (2 * accI - 1) / realSize - 1
            // Radius of the horizontal circle at height y, so (x, y, z) lies on the unit sphere.
            val r = sqrt(1 - y.pow(2))
            val theta = (2 * PI.toFloat() * phi * accI).toDouble()
            val x = r * cos(theta).toFloat()
            val z = r * sin(theta).toFloat()

            val posY = (if (noHeight) {
                0f
            } else {
                // -1~1 (range: 1~2) y 軸高度位移
                y * radius * (Random.nextFloat() * (range - 1) + 1)
            })
            val clonePos = Vector3(
                // -1~1 (range: 1~2) x軸 水平位移
                x * radius * (Random.nextFloat() * (range - 1) + 1),
                posY,
                // -1~1 (range: 1~2) z軸 水平位移
                z * radius * (Random.nextFloat() * (range - 1) + 1)
            )


            // 設置為不重複載入 copy 物件
            val objectModel = arObject.clone().apply {
                // Each copy gets no multiply values, no Android texture url and a name suffixed
                // with _copy_ and its index.
                textureAutoLoading = false
                this.arObject.model?.fields?.multiplyIsZeroY = null
                this.arObject.model?.fields?.multiplyNumber = null
                this.arObject.model?.fields?.multiplyRadius = null
                this.arObject.model?.fields?.multiplyRange = null
                this.arObject.model?.androidTexture?.url = null
                this.arObject.name = this.name + "_copy_$i"
            }
            // runBlocking holds the calling thread until the copy is built, so copies are created
            // and added one at a time in index order.
            runBlocking {
                async { cloneNode(objectModel, clonePos) }.await()?.let {
                    clones.add(it)
                }
            }
        }
    }

    private fun loadAnimations() {
        // With a positive fps, setFrame builds frame-range animators for every animation;
        // otherwise one animator from animate is used.
        if (arObject.fps() > 0) {
            setFrame(arObject.startFrame(), arObject.endFrame(), arObject.fps())
        } else {
            renderableInstance?.animate(arObject.loopPlay())
                ?.let { animations.add(it) }
        }
    }

    private fun pauseAnimation() {
        status = PlayStatus.PAUSE
        mainExecutor.post { playAnimation() }
    }

    /**
     * Applies the current status to every animator in the shared list, copies included.
     */
    private fun playAnimation() {
        for (animator in animations) {
            when (status) {
                PlayStatus.PLAY -> {
                    animator.start()
                }
                PlayStatus.STOP -> {
                    animator.cancel()
                }
                PlayStatus.RESUME -> {
                    animator.resume()
                }
                PlayStatus.PAUSE -> {
                    animator.pause()
                }
                else -> {}
            }
        }
    }

    private fun resumeAnimation() {
        status = PlayStatus.RESUME
        mainExecutor.post { playAnimation() }
    }

    /**
     * For each entity with a renderable component, reads the occlusion material from raw
     * resources, builds it, and sets it on primitive 0.
     */
    private fun setOcclusion() {
        context ?: return
        renderableInstance.filamentAsset?.let { asset ->
            val engine = EngineInstance.getEngine().filamentEngine ?: return
            val rm = engine.renderableManager

            asset.entities?.forEach {
                val ai = rm.getInstance(it)
                // Filament returns instance 0 for an entity without a renderable component, so
                // those entities are skipped.
                if (ai != 0) {
                    try {
                        val iStream =
                            context!!.resources.openRawResource(
                                R.raw.sceneform_occlusion_material
                            )
                        val buffer = ByteArray(iStream.available())
                        iStream.read(buffer)
                        iStream.close()
                        val compiledMaterial = ByteBuffer.wrap(buffer)
                        val unlit = Material.Builder().payload(compiledMaterial, compiledMaterial.remaining()).build(engine)
                        rm.setMaterialInstanceAt(ai, 0, unlit.createInstance())
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }


    private fun startAnimation() {
        status = PlayStatus.PLAY
        mainExecutor.post { playAnimation() }
    }

    internal fun stopAnimation() {
        status = PlayStatus.STOP
        mainExecutor.post { playAnimation() }
    }

    override fun textureUrl(): String? {
        // The Android-specific texture url takes precedence over the generic one.
        return arObject.androidTextureUrl() ?: arObject.textureUrl()
    }

    override fun getSize(callback: SizeReadyCallback) {
        // Reports a fixed 1×1 size so the request does not wait for a view size.
        callback.onSizeReady(1, 1)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val builder = ModelRenderable.builder()
        val future = builder
                .setSource(context, Uri.fromFile(resource))
                .setIsFilamentGltf(true)
                .setAsyncLoadEnabled(false)
                .build()

        // The renderable is applied on the main thread. The copies are then built in a separate
        // coroutine on the main thread.
        future.thenAcceptAsync { renderable ->
            mainExecutor.post {
                try {
                    setRenderable(renderable)
                    // Already on the main thread and with no suspension point in cloneByNature,
                    // Main.immediate runs it to completion here, so the copies' animators are in
                    // the shared list before the repeat count and start are applied below.
                    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                        cloneByNature()
                    }
                    // A repeat count of -1 converts to ValueAnimator.INFINITE.
                    if (arObject.loopPlay()) setRepeatCount(-1f) else setRepeatCount(0f)
                    if (arObject.autoPlay()) {
                        startAnimation()
                        // Called after startAnimation, so it changes durations of animators
                        // already queued to start.
                        setPlaySpeed(arObject.animationSpeed())
                    }
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "failed to load ${textureUrl()}. ${e.message}")
                }
            }
        }
    }

    /**
     * STOP moves to PLAY, PLAY or RESUME moves to PAUSE, and PAUSE moves to RESUME.
     */
    fun playPause() {
        when (status) {
            PlayStatus.PLAY, PlayStatus.RESUME -> pauseAnimation()
            PlayStatus.STOP -> startAnimation()
            PlayStatus.PAUSE -> resumeAnimation()
            else -> return
        }
    }

    override fun release() {
        // Drops every pending post on the main executor, including queued status changes and a
        // not-yet-applied renderable.
        mainExecutor.removeCallbacksAndMessages(null)
        if(clones.isNotEmpty()) {
            clones.forEach {
                it.release()
            }
        }
        super.release()
    }

    override var alpha: Float
        get() = super.alpha
        set(alpha) {
        super.alpha = alpha
        // The alpha reaches the first material instance only when the model has animations;
        // otherwise only the base alpha is set.
        if (renderableInstance != null && renderableInstance.animationCount > 0) {
            renderableInstance.filamentAsset?.materialInstances?.firstOrNull()?.setParameter("baseColorFactor", 1f, 1f, 1f, super.alpha)
        }
    }

    /**
     * Frames are scaled to a 24 fps base: fps 48 gives factor 2, startFrame 10 becomes 5, endFrame
     * 40 becomes 20, and the duration is (20 - 5 + 1) / 48 * 1000 = 333 ms.
     */
    fun setFrame(startFrame: Float, endFrame: Float, fps: Float = 24f) {
        val instance = renderableInstance ?: return
        stopAnimation()
        // Clearing the shared list also removes any copies' animators.
        animations.clear()
        val asset = instance.filamentAsset!!

        for (i in 0 until asset.animator.animationCount) {
            val actualFps = (fps / 24f)
            val start = (startFrame / actualFps).toInt()
            var end = (endFrame / actualFps).toInt()
            // An endFrame of 0 means the animation's full frame count.
            if (end == 0) {
                end = instance.getAnimation(i).frameCount
            }
            val animator: ObjectAnimator = ModelAnimator.ofAnimationFrame(instance, i, start, end)
            animations.add(animator)
            animator.duration = ((end - start + 1) / fps * 1000).toLong()
        }
    }

    fun setPlaySpeed(speed: Float) {
        for (animator in animations) {
            this.speed = speed
            // Durations are divided rather than reset: 1000 ms at speed 2 becomes 500 ms, and a
            // second call with 2 makes it 250 ms.
            animator.duration = (animator.duration / this.speed).toLong()
        }
    }

    override fun setRenderable(renderable: Renderable?): RenderableInstance? {
        // When the base returns no instance, animations, events, occlusion and transparency are
        // all skipped.
        val instance = super.setRenderable(renderable) ?: return null

        loadAnimations()

        // 沒有互動就關閉
        val events = arObject.arObject.events?.mapNotNull { event ->
            val clickMaxEventId = 4
            // Only event ids up to 4 count as click events; a null id defaults to 5 and is
            // ignored.
            if ((event.id ?: 5) <= clickMaxEventId) {
                event
            } else {
                null
            }
        }
        if (events.isNullOrEmpty()) {
            disableBoundingBox(instance.renderable)
        }

        if (arObject.occluded()) setOcclusion()

        if (renderableInstance.animationCount > 0) {
            renderableInstance.filamentAsset?.materialInstances?.firstOrNull()?.setParameter(
                "baseColorFactor",
                1f,
                1f,
                1f,
                transparency
            )
        }
        return instance
    }

    fun setRepeatCount(repeatCount: Float) {
        for (animator in animations) {
            // The float is truncated, so 1.9 becomes 1.
            animator.repeatCount = repeatCount.toInt()
        }
    }

    /**
     * RESUME differs from PLAY only in calling resume instead of start on each animator.
     */
    enum class PlayStatus {
        PLAY,
        PAUSE,
        RESUME,
        STOP
    }
}
