/*
 * Snow effect for an AR object: shows a plane sized by the object's scale, then keeps spawning
 * short-lived flake nodes across that plane. Glide loads the texture, which is shrunk and turned
 * into a transparent flake model. Once that model exists, a one-thread scheduler fires the
 * runnable at a fixed rate. The runnable only posts a message to a main-looper handler, so flakes
 * are created on the main thread. isNodeActive is shared by the timer and the spawner, and release
 * shuts both down before freeing the flakes and the bitmap.
 */
package tw.com.renritia.sdk.player.nodes

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SizeF
import android.view.MotionEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.Texture

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.extension.isAvailable
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

@Suppress("RedundantCompanionReference")
class ArSnowNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    private var contentImage: Bitmap? = null
    private lateinit var snowFlakeModel: Renderable
    @Volatile
    private var isNodeActive: Boolean = false
    private var snowFlakeXRange: Float = arObject.scale().x
    private var snowFlakeYRange: Float = arObject.scale().y
    /**
     * Both the z distance each flake travels and the distance used for its fall time; e.g. a life
     * span of 4 and a velocity of 2 give 2.
     */
    private var dropDownRange: Float = arObject.particleLifeSpan() / arObject.particleVelocity()
    private val snowFlakeHandler: SnowFlakeHandler by lazy { SnowFlakeHandler(this) }
    private var particleBirthRate: Float = arObject.particleBirthRate()
    private var particleBirthRateVariation: Float = arObject.particleBirthRateVariation()
    /**
     * Runs on the executor thread and touches no nodes; it only hands the work to the main looper,
     * and isNodeActive is volatile because it is read here.
     */
    private val runnable = Runnable {
        if (isNodeActive.not()) return@Runnable
        val msg = snowFlakeHandler.obtainMessage(LOAD_SNOW_FLAKE)
        snowFlakeHandler.sendMessage(msg)
    }
    private var executor: ScheduledExecutorService? = null
    private var textureTarget: CustomTarget<Bitmap>? = null

    init {
        if (context.isAvailable()) {
            // Clamping the rate keeps the timer delay from makePlane at or above 600 ms (25 * (100
            // - 80) + 100).
            if (particleBirthRate > 100.0F) {
                particleBirthRate = 100.0F
            }
            // With both caps in force, generateSnowFlake draws 75..125 as the batch size.
            if (particleBirthRateVariation > 50.0F) {
                particleBirthRateVariation = 50.0F
            }
            // Also used as a liveness check: onResourceReady does nothing once this is null or
            // shut down, so no model is built after release.
            executor = Executors.newScheduledThreadPool(1)
            if (arObject.occluded()) {
                LiGMaterialFactory.makeOcclusion(context)
                    .thenAccept { material: Material ->
                        val renderable = LiGShapeFactory.makePlane(
                            snowFlakeXRange,
                            snowFlakeYRange,
                            material
                        )
                        setRenderable(renderable)
                    }
            } else {
                MaterialFactory.makeOpaqueWithColor(context, Color(1.0F, 1.0F, 1.0F))
                    .thenAccept { material: Material ->
                        val renderable = LiGShapeFactory.makePlane(
                            snowFlakeXRange,
                            snowFlakeYRange,
                            material
                        )
                        setRenderable(renderable)
                    }
            }
            textureTarget = Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(textureUrl())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (executor?.isShutdown != false) return
                        // A factor of 0.1 turns a 1000x800 image into 100x80 before upload.
                        contentImage = compress(resource, 0.1F)
                        val width = resource.width.toFloat()
                        val height = resource.height.toFloat()
                        // Normalise so the longer side is 1
                        val size = if (width > height) {
                            SizeF(1F, height / width)
                        } else {
                            SizeF(width / height, 1F)
                        }
                        generateModel(size)
                    }
                })
        }
    }

    private fun compress(bitmap: Bitmap, scale: Float): Bitmap {
        // Uniform scale on both axes, and the final true enables filtering while resampling.
        val matrix = Matrix().apply { this.setScale(scale, scale) }
        val result =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        return result
    }

    private fun generateModel(size: SizeF) {
        // Mipmapped minification keeps small, distant flakes from shimmering.
        val sampler = Texture.Sampler.builder()
            .setMagFilter(Texture.Sampler.MagFilter.LINEAR)
            .setMinFilter(Texture.Sampler.MinFilter.LINEAR_MIPMAP_LINEAR)
            .build()
        val textureFuture = Texture.builder()
            .setSource(contentImage)
            .setUsage(Texture.Usage.COLOR)
            .setSampler(sampler)
            .build()
        // Texture creation is asynchronous, so the flake model only appears once the future
        // completes.
        textureFuture.thenAccept { texture: Texture -> makePlane(texture, size) }
    }

    private fun generateSnowFlake() {
        if (context.isAvailable().not() || isNodeActive.not()) {
            return
        }
        // The batch size is centred on the birth rate; a rate of 20 with variation 10 gives
        // 15..25.
        val randomRange = (particleBirthRate - particleBirthRateVariation / 2).toInt()..(particleBirthRate + particleBirthRateVariation / 2).toInt()
        val randomCount = randomRange.random()
        // Work in hundredths so integer ranges can be randomised; a range of 1.0 gives -50..50,
        // i.e. -0.5..0.5 local units.
        val xRange = snowFlakeXRange * 100.0F
        val yRange = snowFlakeYRange * 100.0F
        val xMax = xRange.toInt() / 2
        val xMin = -(xRange.toInt() / 2)
        val yMax = yRange.toInt() / 2
        val yMin = -(yRange.toInt() / 2)
        // The range is inclusive, so each tick spawns randomCount + 1 flakes.
        for (i in 0..randomCount) {
            val xRandom = (xMin..xMax).random() / 100.0F
            val yRandom = (yMin..yMax).random() / 100.0F
            val particle = ParticleNode()
            particle.localPosition = Vector3(xRandom, yRandom, 0.0F)
            particle.renderable = snowFlakeModel
            // Scales run from 0.1 to 0.2 in steps of 0.02.
            val scaleRandom = (5..10).random() / 50.0F
            particle.localScale = Vector3.one().scaled(scaleRandom)
            // Parenting makes the random position local to this node.
            particle.parent = this
            particle.alpha = alpha
            setDropdownAnimation(particle)
        }
    }

    private fun makePlane(texture: Texture, size: SizeF) {
        // The node's context may already be null by the time the texture is ready.
        val context = context ?: return
        LiGMaterialFactory.makeTransparentWithTexture(context, texture, false)
            .thenAccept { material ->
                snowFlakeModel = LiGShapeFactory.makePlane(
                    size.width,
                    size.height,
                    material
                )
                snowFlakeModel.renderPriority = 7
                // A zero-size box gives flakes no hit area; ParticleNode also refuses selection
                // and touches.
                snowFlakeModel.setCollisionShape(
                    Box(
                        Vector3.zero(),
                        Vector3.zero()
                    )
                )
                // Set only after snowFlakeModel is assigned, so generateSnowFlake never reads the
                // lateinit field before it exists.
                isNodeActive = true
                // Higher birth rate gives a shorter emission interval
                val delay = (25 * (100.0F - particleBirthRate * 0.8) + 100).toLong()
                // The first batch comes one second after scheduling.
                executor?.scheduleAtFixedRate(runnable, 1000, delay, TimeUnit.MILLISECONDS)
            }
    }

    private fun setDropdownAnimation(node: ParticleNode) {
        val distance = dropDownRange
        val particleVelocity = arObject.particleVelocity()
        val particleVelocityVariation = arObject.particleVelocityVariation()
        val previousParticleVelocity = arObject.particleVelocity()
        val previousParticleVelocityVariation = arObject.particleVelocityVariation()
        val vMax = particleVelocity + particleVelocityVariation / 2
        val vMin = previousParticleVelocity - previousParticleVelocityVariation / 2
        // Fall time in milliseconds, from distance over the fastest speed up to distance over half
        // the slowest speed. For distance 2, velocity 2 and variation 1, vMax is 2.5 and vMin is
        // 1.5, giving 800..2666. A vMin of 0 is replaced by 0.25 to avoid dividing by zero.
        val fallingDist = ((distance / vMax) * 1000).toInt()..((distance / ((if (vMin == 0F) 0.25F else vMin) / 2)) * 1000).toInt()
        val dropdownDuration = fallingDist.random() / 1000F
        val dropdownAnimator = snowMoveBy(
            node,
            Vector3(0F, 0F, dropDownRange),
            dropdownDuration
        )
        val animatorSet = AnimatorSet().apply {
            play(dropdownAnimator)
            // When the fall ends, the flake is detached and released, so flakes never pile up.
            dropdownAnimator.addStartAndEndAction(
                null,
                endAction = {
                    node.parent = null
                    node.release()
                })
        }
        // With no actions this only adds a listener that cancels the set and clears its listeners
        // when it ends.
        animatorSet.addStartAndEndAction()
        animatorSet.start()
    }

    /**
     * After the end action runs, the animator is cancelled and all its listeners are removed, so
     * it no longer holds the lambdas or the node they capture.
     */
    fun Animator.addStartAndEndAction(
        startAction: (() -> Unit)? = null,
        endAction: (() -> Unit)? = null
    ) {
        this.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                startAction?.invoke()
            }

            override fun onAnimationEnd(p0: Animator) {
                endAction?.invoke()
                this@addStartAndEndAction.cancel()
                this@addStartAndEndAction.removeAllListeners()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    /**
     * Called on the main looper by SnowFlakeHandler; LOAD_SNOW_FLAKE is the only message code
     * acted on.
     */
    fun handleMessage(msg: Message) {
        kotlin.run {
            when (msg.what) {
                LOAD_SNOW_FLAKE -> this.generateSnowFlake()
            }
        }
    }

    class SnowFlakeHandler constructor(node: ArSnowNode) :
        Handler(Looper.getMainLooper()) {
        /**
         * A weak reference lets queued messages outlive the node without keeping it in memory; if
         * it has been collected, the message is dropped.
         */
        private val mNode: WeakReference<ArSnowNode> = WeakReference(node)
        override fun handleMessage(msg: Message) {
            val node: ArSnowNode = mNode.get() ?: return
            node.handleMessage(msg)
        }
    }

    override fun release() {
        // Clearing the flag first stops a tick already in flight from spawning more flakes.
        isNodeActive = false
        executor?.shutdownNow()
        // Drops ticks that were queued before the executor stopped.
        snowFlakeHandler.removeMessages(LOAD_SNOW_FLAKE)
        // Releases the first child once for each child counted at the start; every child must be a
        // LiGBaseNode or the cast throws.
        repeat(children.size) { (children[0] as LiGBaseNode).release() }
        // Skips a second recycle if the bitmap was already recycled.
        if (contentImage?.isRecycled == false) {
            contentImage?.recycle()
        }
        super.release()
    }

    // The node itself stays at unit scale; the given scale sets the emission area
    override fun setLocalScale(localScale: Vector3?) {
        // Keeping the node at unit scale leaves flake sizes unaffected, and a null scale falls
        // back to a 1 x 1 area.
        super.setLocalScale(Vector3.one())
        snowFlakeXRange = localScale?.x ?: 1F
        snowFlakeYRange = localScale?.y ?: 1F
    }

    /**
     * A flake: it cannot be selected or touched and turns to face the camera every frame.
     */
    inner class ParticleNode : LiGBaseNode(this@ArSnowNode.context) {
        override fun isSelectable(): Boolean = false

        override fun onTouchEvent(hitTestResult: HitTestResult?, motionEvent: MotionEvent): Boolean {
            return false
        }

        override fun onUpdate(frameTime: FrameTime) {
            facingCamera()
        }

        private fun facingCamera() {
            // With no scene or camera the flake keeps its current rotation.
            val camera = scene?.camera ?: return

            // Turn towards the camera around the vertical axis only
            val cameraRot =
                Quaternion.lookRotation(
                    Vector3.subtract(worldPosition, camera.worldPosition),
                    Vector3.up()
                )
            // Zeroing x and z keeps only the yaw part of the look rotation.
            cameraRot.x = 0.0F
            cameraRot.z = 0.0F
            worldRotation = cameraRot
        }
    }

    companion object {
        /**
         * Message code shared by the runnable, the handler dispatch and the removal in release.
         */
        private const val LOAD_SNOW_FLAKE = 16
    }
}
