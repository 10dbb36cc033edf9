/*
 * Builds a Sceneform node from an ArObjectModel and gathers the effects that actions can build on
 * this node: property animators for position, rotation, scale and alpha, cached audio playback,
 * vibration, and a Glide download target for texture files. On construction the node copies its
 * transform and visibility from the model. Unless the model is in editing mode, each model event
 * then registers itself with the node. readActions fills one ActionGroup tree per event and starts
 * audio downloads; runActions later walks that tree in group-id order inside a coroutine. release
 * cancels jobs, clears the Glide request and frees the MediaPlayer.
 */
package tw.com.renritia.sdk.player.nodes

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.animation.LinearInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.math.Vector3Evaluator
import com.google.ar.sceneform.rendering.Renderable

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.EnumMap

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import tw.com.renritia.sdk.player.actions.ActionGroup
import tw.com.renritia.sdk.player.extension.isAvailable
import tw.com.renritia.sdk.player.extension.toEulerAngle
import tw.com.renritia.sdk.player.extension.toQuaternion
import tw.com.renritia.sdk.player.extension.toRadians
import tw.com.renritia.sdk.player.model.ArActionEnum
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.model.ArEventEnum
import tw.com.renritia.sdk.player.model.ArObject
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.VibrateTypeEnum

/**
 * The node is its own Glide Target<File>, so texture downloads report back here. At this level the
 * callbacks only log, and the downloaded file is not used.
 */
open class ArBaseNode(context: Context, val arObject: ArObjectModel) : LiGBaseNode(context), Target<File> {

    companion object {
        private const val TAG = "ArBaseNode"

        /**
         * Wraps a freshly constructed ArObject, so the node takes whatever defaults that object
         * carries.
         */
        fun default(context: Context): ArBaseNode {
            return ArBaseNode(
                context,
                ArObjectModel(ArObject())
            )
        }
    }

    /**
     * Set to true once loadTexture queues a download. release reads it to decide whether a Glide
     * clear is needed.
     */
    private var glideLoaded = false

    /**
     * Created by the first playAudio call and reused for later clips. release stops, resets and
     * releases the player, then nulls it, so the next playAudio builds a new one.
     */
    protected var mediaPlayer: MediaPlayer? = null

    /**
     * Handler bound to the main looper, available to subclasses for posting work to the UI thread.
     */
    protected val mainExecutor: Handler = Handler(Looper.getMainLooper())

    private val actionsRootGroup = ActionGroup.rootGroup()

    /**
     * Holds one root ActionGroup per event. readActions fills it and runActions reads it.
     */
    private val events: MutableMap<ArEventEnum, ActionGroup> = EnumMap(ArEventEnum::class.java)
    var vibrator: Vibrator? = null

    /**
     * stopAction cancels and empties this list, and release calls stopAction before anything else.
     */
    private var jobs = ArrayList<Job>()

    /**
     * Glide stores its request here through setRequest and reads it back through getRequest.
     */
    private var targetRequest: Request? = null
    var isSubNode: Boolean = false

    /**
     * Model parameters are always applied. Event registration is skipped in editing mode, and
     * applyModelParams then also stops early.
     */
    init {
        applyModelParams()
        if (!arObject.editing) applyEventParams()
    }

    private fun applyEventParams() {
        arObject.events().forEach { it.registeredBy(this) }
    }

    /**
     * Position, rotation, scale, alpha and name come from the model in every mode; the name is the
     * model id as text. In editing mode the early return leaves isEnabled and camera facing as
     * they were, so the hidden flag and faceMe are ignored while editing.
     */
    private fun applyModelParams() {
        localPosition = arObject.position()
        localRotation = arObject.rotation()
        localScale = arObject.scale()
        alpha = arObject.transparency()
        name = arObject.id.toString()

        if (arObject.editing) return

        isEnabled = !arObject.hidden()
        setFacingCamera(arObject.faceMe())
    }

    /**
     * After the base handling, the distance is passed on to the optional onDistanceListener
     * together with this node.
     */
    override fun onDistanceCalculated(distance: Float) {
        super.onDistanceCalculated(distance)
        onDistanceListener?.invoke(this, distance)
    }

    override fun onDestroy() {
    }

    /**
     * Read actions and prepare them for the event execution.
     *
     * @param event An [ArEventEnum]
     * @param actions A list of [ArActionModel]
     */
    fun readActions(event: ArEventEnum, actions: List<ArActionModel>) {
        // Because of getOrPut, calling this again for the same event adds actions to the existing
        // tree instead of replacing it.
        val group = events.getOrPut(event) { ActionGroup.rootGroup() }
        actions.forEach { a ->
            a.create(this)?.apply {
                // Each action is filed under the sub-group chosen by its own group value.
                group.group(a.group()).add(this)
            }
            // Download the audio of PLAY_AUDIO actions ahead of playback
            if (ArActionEnum.fromInt(a.action.id) == ArActionEnum.PLAY_AUDIO) {
                // A null url skips the download. playAudio later looks for the file under the same
                // hash-based name.
                a.url()?.apply {
                    downloadAudio(this)
                }
            }
        }
    }

    /**
     * Runs the action groups registered for the event, ordered by group id.
     * @param aee An [ArEventEnum]
     * @param isRepeat Repeat or not
     * @param post Called after every pass over the groups
     */
    suspend fun runActions(aee: ArEventEnum, isRepeat: Boolean = false, post: (() -> Unit)? = null) {
        // For an event with no registered tree the call returns at once and post is never invoked.
        val group = events[aee] ?: return
        while (true) {
            // Groups are sorted on every pass. For example, ids 3, 1, 2 run as 1, 2, 3. Each
            // group's job is joined before the next group starts, and a group with a null job lets
            // the next one start immediately.
            group.groups.sortedBy { it.id }.forEach {
                try {
                    it.run()
                    it.job?.join()
                }catch (e: Exception){
                    // A CancellationException is rethrown so that cancelling the caller ends the
                    // loop. Any other failure is printed and the remaining groups still run.
                    if (e is CancellationException) throw e
                    println("Error running group with ID ${it.id}: ${e.message}")
                }
            }
            post?.invoke()
            // With isRepeat true the loop exits only through an exception, such as cancellation.
            if (!isRepeat) break
        }
    }

    /**
     * Builds, but does not start, an animator that slides the node toward cameraFront and
     * optionally back again. The offset is taken now: a node at (0,0,-2) with cameraFront
     * (0,0,-0.5) moves by (0,0,1.5) and then by (0,0,-1.5). The turn toward the camera plays only
     * when together is true; chain adds the return leg.
     */
    fun moveToFace(cameraFront: Vector3, chain:Boolean ,together: Boolean,
                   duration: Float,delay:Float): AnimatorSet   {
        var position = this.localPosition
        var rotation = this.localRotation
        val moveAnimation: ObjectAnimator
        val backMoveAnimation: ObjectAnimator
        val rotateAnimation: ObjectAnimator
        val backRotateAnimation: ObjectAnimator

        val rotationEulerAngle = rotation.toEulerAngle()

        var moveToCamera = Vector3.subtract(cameraFront, position)
        var backMoveToCamera = Vector3.subtract(position,cameraFront)

        moveAnimation = moveBy(moveToCamera,duration)
        backMoveAnimation = moveBy(backMoveToCamera,duration)

        var targetDir = Vector3.subtract(this@ArBaseNode.localPosition, cameraFront)
        val upDirection = Vector3.up()
        // The node is aimed along its position minus cameraFront. Zeroing the quaternion's x and z
        // and then normalizing leaves a pure rotation about the vertical axis, so the node turns
        // without tilting.
        var targetRotation = Quaternion.lookRotation(targetDir, upDirection)
        targetRotation.x = 0.0f
        targetRotation.z =0.0f

        var targetEulerAngle: Vector3 = targetRotation.normalized().toEulerAngle()

        rotateAnimation = rotateToAnimation(rotationEulerAngle, targetEulerAngle, duration)
        // The return turn swaps the endpoints, so it restores the Euler angles read when the
        // animator was built.
        backRotateAnimation = rotateToAnimation(targetEulerAngle, rotationEulerAngle,duration)

        val translationInternalAnimatorSet = AnimatorSet()
        if (together) {
            translationInternalAnimatorSet.playTogether(rotateAnimation, moveAnimation)
        } else {
            translationInternalAnimatorSet.play(moveAnimation)
        }

        val backRotInternalAnimatorSet = AnimatorSet()
        if (together) {
            backRotInternalAnimatorSet.playTogether(backRotateAnimation, backMoveAnimation)
        } else {
            backRotInternalAnimatorSet.play(backMoveAnimation)
        }

        // The delay applies only to the return leg and is converted from seconds to ms, so 1.5
        // becomes 1500 ms.
        backRotInternalAnimatorSet.startDelay = (delay * 1000).toLong()

        val playSequentially = AnimatorSet()
        if (chain) {
            playSequentially.playSequentially(
                translationInternalAnimatorSet,
                backRotInternalAnimatorSet
            )
        } else {
            // Without chain only the outbound leg plays, and the return sets are built but never
            // added.
            playSequentially.play(translationInternalAnimatorSet)
        }
        return playSequentially
    }

    /**
     * Jobs are cancelled before the base release. The player is stopped only while it is playing,
     * then reset and released.
     */
    override fun release() {
        stopAction()
        super.release()
        // Clear the Glide texture download
        CoroutineScope(Dispatchers.Default).launch {
            if (glideLoaded) {
                context?.apply {
                    Glide.with(this).clear(this@ArBaseNode)
                }
                glideLoaded = false
            }
        }
        // Release audio player
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Cancels every tracked job, then empties the list so the same jobs are not cancelled twice.
     */
    fun stopAction() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * Open so subclasses can supply another source. loadTexture does nothing when this returns
     * null.
     */
    open fun textureUrl(): String? {
        return arObject.textureUrl()
    }

    /**
     * Reports a fixed 1x1 size synchronously, so the request does not wait for a layout pass.
     */
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(1, 1)
    }

    /**
     * Nothing is kept to remove, because getSize answers at once.
     */
    override fun removeCallback(cb: SizeReadyCallback) {

    }

    override fun setRequest(request: Request?) {
        targetRequest = request
    }

    override fun getRequest(): Request? {
        return targetRequest
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {

    }

    override fun onLoadCleared(placeholder: Drawable?) {
        Log.d(TAG,"Glide task cleared!")
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        Log.d(TAG,"Glide task started!")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.d(TAG,"Glide task failed!")
    }

    /**
     * Returns early when the context is not available. Otherwise it starts a download-only request
     * that bypasses the memory cache. glideLoaded is set as soon as the request is queued rather
     * than when it finishes, so release clears a download that is still in progress.
     */
    open fun loadTexture() {
        if (!context.isAvailable()) return
        textureUrl()?.apply {
            context?.let {
                Glide.with(it)
                    .downloadOnly()
                    .load(this)
                    .skipMemoryCache(true)
                    .into(this@ArBaseNode)
                glideLoaded = true
            }
        }
    }

    /**
     * Nulling the renderable's collision shape leaves Sceneform no shape from this renderable to
     * test collisions against.
     */
    protected fun disableBoundingBox(renderer: Renderable) {
        renderer.collisionShape = null
    }

    /**
     * An animator that changes nothing visible and only takes time, so it can pad a sequence. For
     * example, time 0.25 lasts 250 ms.
     */
    fun wait(time: Float): ValueAnimator {
        return ValueAnimator.ofInt(0,1).apply { duration = (1000 * time).toLong() }
    }

    /**
     * Plays only the cache file that downloadAudio writes, named from url.hashCode(). If that file
     * is missing or incomplete, the player throws and the error is only logged. reset returns a
     * reused player to its idle state so setDataSource is allowed.
     */
    internal fun playAudio(url: String) {
        context?.apply {
            val player = mediaPlayer ?: MediaPlayer().apply { mediaPlayer = this }
            val folder = File(cacheDir, "audio_cache")
            val fileName = "${url.hashCode()}.mp3"
            val f = File(folder, fileName)
            try {
                player?.apply {
                    reset()
                    isLooping = false
                    setDataSource(f.absolutePath)
                    prepare()
                    start()
                }
            } catch (e: Exception) {
                Log.e(TAG,"[ID ${arObject.id}] Play audio failed. ${e.message}")
            }
        }
    }

    /**
     * Each URL maps to cacheDir/audio_cache/<hash>.mp3. An existing file is reused, and a missing
     * one is fetched on an IO coroutine.
     */
    private fun downloadAudio(url: String) {
        context?.apply {
            val folder = File(cacheDir, "audio_cache")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val fileName = "${url.hashCode()}.mp3"
            val f = File(folder, fileName)

            // If the file does not exist, proceed with the download
            if (!f.exists()) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        URL(url).openStream().use { connection ->
                            FileOutputStream(f).use { fos ->
                                connection.copyTo(fos)
                            }
                        }
                    } catch (e: Exception) {
                        // Deleting the partial file means a later call downloads again instead of
                        // keeping a truncated clip.
                        f.delete()
                        Log.e(TAG, "Download audio failed. ${e.message}")
                    }
                }
            }
        }
    }

    // Interpolated rotations from the current rotation to the current rotation plus the given Euler angles
    fun getRotateAngles(axis: Vector3, time: Float): ArrayList<Quaternion> {
        val localRotation = this.localRotation
        val eulerAngle = localRotation.toEulerAngle()
        val start = eulerAngle
        val final = Vector3.add(eulerAngle, axis)
        val traveledAngle = 0.5f
        val res = ArrayList<Quaternion>().apply { add(this@ArBaseNode.localRotation) }
        var spentTime = 0f
        while (spentTime < time) {
            spentTime += traveledAngle
            val tmp = Vector3.lerp(start, final, (spentTime / time).coerceAtMost(1f))
            // Each axis is reduced modulo 360 before conversion, so lerped angles past a full turn
            // wrap around. Kotlin's % keeps the sign, so negative angles stay negative.
            res.add(Vector3(tmp.x % 360, tmp.y % 360, tmp.z % 360).toQuaternion())
        }
        return res
    }

    // Rotates the node by the given Euler angles over the given duration
    private fun rotateBy(axis: Vector3, time: Float): ObjectAnimator {
        val animation = ObjectAnimator().apply {
            setObjectValues(Quaternion())
            propertyName = "localRotation"
            setEvaluator(QuaternionEvaluator())
            target = this@ArBaseNode
            interpolator = LinearInterpolator()
            setAutoCancel(true)
            duration = (1000 * time).toLong()
        }
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                animation.setObjectValues(*getRotateAngles(axis, time).toTypedArray())
            }

            override fun onAnimationEnd(p0: Animator) {
                animation.setObjectValues(*getRotateAngles(axis, time).toTypedArray())
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })

        return animation
    }

    // Rotates the node from one Euler rotation to another
    private fun rotateToAnimation(from: Vector3, to: Vector3, time: Float): ObjectAnimator {
        val fromQuat: Quaternion = from.toQuaternion()
        val toQuat: Quaternion = to.toQuaternion()
        val targetAnimation = ObjectAnimator()
        targetAnimation.setObjectValues(fromQuat, toQuat)
        targetAnimation.propertyName = "localRotation"
        targetAnimation.setEvaluator(QuaternionEvaluator())
        targetAnimation.setTarget(this)
        targetAnimation.setInterpolator(LinearInterpolator())
        targetAnimation.setAutoCancel(true)
        targetAnimation.setDuration((time * 1000).toLong())
        targetAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                targetAnimation.setObjectValues(fromQuat, toQuat)
            }

            override fun onAnimationEnd(animator: Animator) {
                targetAnimation.setObjectValues(fromQuat, toQuat)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        return targetAnimation
    }

    // Move an ARNode with an animation
    fun moveBy(handle: Vector3, time: Float): ObjectAnimator {
        val targetAnimation = ObjectAnimator()
        targetAnimation.setObjectValues(Vector3.zero())
        targetAnimation.propertyName = "localPosition"
        targetAnimation.setEvaluator(Vector3Evaluator())
        targetAnimation.setTarget(this)
        targetAnimation.setInterpolator(LinearInterpolator())
        targetAnimation.setAutoCancel(true)
        targetAnimation.setDuration((time * 1000).toLong())

        // Register necessary listeners
        targetAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Calculate final position
                val finalPosition = Vector3.add(localPosition, handle)
                // Set target position
                targetAnimation.setObjectValues(finalPosition)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Calculate final position
                val finalPosition = Vector3.add(localPosition, handle)
                // Set target position
                targetAnimation.setObjectValues(finalPosition)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        return targetAnimation
    }

    // Scale an ARNode with an animation
    internal fun scaleAnimation(targetScale: Float, time: Float): ObjectAnimator {
        val targetAnimation = ObjectAnimator()
        targetAnimation.setObjectValues(Vector3.one())
        targetAnimation.propertyName = "localScale"
        targetAnimation.setEvaluator(Vector3Evaluator())
        targetAnimation.setTarget(this)
        targetAnimation.setRepeatCount(0)
        targetAnimation.setInterpolator(LinearInterpolator())
        targetAnimation.setAutoCancel(true)
        targetAnimation.setDuration((time * 1000).toLong())

        // Register necessary listeners
        targetAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                val startScale = localScale
                // Calculate final scale
                val finalScale = startScale.run { Vector3(x * targetScale, y * targetScale, z * targetScale) }
                // Animate from the current scale to the final scale
                targetAnimation.setObjectValues(startScale, finalScale)
            }

            override fun onAnimationEnd(animator: Animator) {
                val startScale = localScale
                // Calculate final scale
                val finalScale = startScale.run { Vector3(x * targetScale, y * targetScale, z * targetScale) }
                // Animate from the current scale to the final scale
                targetAnimation.setObjectValues(startScale, finalScale)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        return targetAnimation
    }

    // Animate the alpha of the node
    internal fun alphaAnimation(fromValue: Float, toValue: Float, time: Float): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(fromValue, toValue)
        alphaAnimator.apply {
            duration = (1000 * time).toLong()
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                // Only apply the alpha while a renderable is attached
                if (renderable != null) this@ArBaseNode.alpha = value
            }
        }
        return alphaAnimator
    }

    /**
     * Returns from minus to; for example, (3,0,1) and (1,0,1) give (2,0,0).
     */
    private fun diffPosition(from: Vector3, to: Vector3): Vector3 {
        return Vector3.subtract(from, to)
    }

    /**
     * Builds a rectangular path of four straight legs, each lasting time1 and each followed by a
     * corner. During a corner the node turns 90 degrees about y over time2 while making two unit
     * moves.
     */
    internal fun rectMoveAnimation(addX: Float, addZ: Float, time1: Float, time2: Float, yReverse: Boolean): AnimatorSet {
        // yReverse true gives yFac 1, so the side leg moves -addX on x and each corner turns -90
        // degrees. False gives yFac -1, so the side leg moves +addX and each corner turns +90
        // degrees.
        val yFac = if (yReverse) 1.0f else -1.0f
        val moveUpAnimation = moveBy(Vector3(0f, 0f, addZ),time1)
        val moveSideAnimation: ObjectAnimator = moveBy(Vector3(-addX * yFac, 0f, 0f),time1)
        val moveDownAnimation = moveBy(Vector3(0f, 0f, -addZ),time1)
        val moveBackSideAnimation: ObjectAnimator = moveBy(Vector3(addX * yFac, 0f, 0f),time1)

        val rotateAnimation = rotateBy(Vector3(0f,-90f * yFac,0f),time2)
        // Corner moves are a fixed 1 unit and last time2/2 each, so the two moves played in a
        // corner span time2, the same as the turn.
        val cornerForward: ObjectAnimator = moveBy(Vector3(0f, 0f, 1f) ,time2/2)
        val cornerSide: ObjectAnimator = moveBy(Vector3(-1 * yFac, 0f, 0f),time2/2)
        val cornerBack: ObjectAnimator = moveBy(Vector3(0f, 0f, -1f),time2/2)
        val cornerReturn: ObjectAnimator = moveBy(Vector3(1 * yFac, 0f, 0f),time2/2)

        val f12Together:AnimatorSet = AnimatorSet()
        f12Together.playSequentially(cornerForward,cornerSide)
        val f23Together:AnimatorSet = AnimatorSet()
        f23Together.playSequentially(cornerSide,cornerBack)
        val f34Together: AnimatorSet = AnimatorSet()
        f34Together.playSequentially(cornerBack,cornerReturn)
        val f41Together: AnimatorSet = AnimatorSet()
        f41Together.playSequentially(cornerReturn,cornerForward)
        val upToigether: AnimatorSet = AnimatorSet()
        upToigether.playTogether(rotateAnimation,f12Together)
        val f2f3: AnimatorSet = AnimatorSet()
        f2f3.playTogether(rotateAnimation,f23Together)
        val f3f4: AnimatorSet = AnimatorSet()
        f3f4.playTogether(rotateAnimation,f34Together)
        val f4f1: AnimatorSet = AnimatorSet()
        f4f1.playTogether(rotateAnimation,f41Together)

        val allAnimation: AnimatorSet = AnimatorSet()
        // The sequence runs: up leg, corner, side leg, corner, down leg, corner, return side leg,
        // corner.
        allAnimation.playSequentially(moveUpAnimation,upToigether,moveSideAnimation,f2f3,moveDownAnimation,f3f4,moveBackSideAnimation,f4f1)

        return allAnimation

    }

    /**
     * Moves orbitingNode along an arc of radius speed in the x-z plane, starting from its current
     * position, while spinning it about y. The angle range is split into spinSpeed steps, and each
     * step lasts 1000 * degreesPerSec / spinSpeed ms. For example, 0 to 90 with spinSpeed 8 gives
     * 11.25-degree steps; with degreesPerSec 2 each step takes 250 ms, 2 s in all.
     */
    fun orbitMove(orbitingNode: Node, startAngle: Float, endAngle: Float, speed: Float, degreesPerSec: Float, spinSpeed: Float = 8f): AnimatorSet {
        val angle = (endAngle - startAngle)
        val interval = angle / spinSpeed
        val intervalTime = (1000 * degreesPerSec / spinSpeed).toLong()
        val aniList: MutableList<Animator> = ArrayList()
        // Offsets are relative to the point at the start angle
        val startCos = cos(startAngle.toRadians().toDouble()).toFloat()
        val startSin = sin(startAngle.toRadians().toDouble()).toFloat()
        // The sign of interval picks the stop test, so decreasing angle ranges also work. Steps
        // are produced up to and including endAngle.
        val degreeList = generateSequence(startAngle+interval){ x -> x + interval }
            .takeWhile { if (interval > 0) it <= endAngle else endAngle <= it }
        for (degree in degreeList) {
            val beforeDegree = degree - interval
            // Both endpoints are offsets from the start-angle point on the circle. At beforeDegree
            // equal to startAngle the offset is zero, so the first segment begins exactly at the
            // node's position.
            val beforeDegreePos = Vector3(
                (cos(beforeDegree.toRadians().toDouble()).toFloat() - startCos) * speed,
                0f,
                (sin(beforeDegree.toRadians().toDouble()).toFloat() - startSin) * speed
            )
            val endDegreePos = Vector3(
                (cos(degree.toRadians().toDouble()).toFloat() - startCos) * speed,
                0f,
                (sin(degree.toRadians().toDouble()).toFloat() - startSin) * speed
            )
            // Each segment's endpoints use orbitingNode.localPosition read now, so the orbit is
            // anchored where the node is when orbitMove is called.
            val segmentAnim = ObjectAnimator.ofObject(
                orbitingNode,
               "localPosition",
                Vector3Evaluator(),
                Vector3.add(orbitingNode.localPosition, beforeDegreePos),
                Vector3.add(orbitingNode.localPosition, endDegreePos)
            ).apply {
                duration = intervalTime
                setAutoCancel(true)
            }
            aniList.add(segmentAnim)
        }
        val orbitAnimation = AnimatorSet()
        orbitAnimation.playSequentially(aniList)
        val animation = AnimatorSet()
        val startRotationX = orbitingNode.localRotation

        // The spin lasts degreesPerSec seconds, the same span as all the segments together apart
        // from ms truncation, and it plays alongside them.
        val mRotateAnimation = ValueAnimator.ofFloat(startAngle, endAngle).apply { duration = (1000 * degreesPerSec).toLong() }
        mRotateAnimation.addUpdateListener { valueAnimator ->
            val va: Float = valueAnimator.animatedValue as Float
            // The spin is applied on top of the rotation captured at build time, by startAngle
            // minus the current value. The node therefore turns against the sweep: going from 0 to
            // 90 ends at -90 degrees about y.
            orbitingNode.localRotation = Quaternion.multiply(startRotationX, Quaternion.axisAngle(
                Vector3(0f, 1f, 0f),
                startAngle - va
            ))
        }
        animation.playTogether(mRotateAnimation,orbitAnimation)
        return animation
    }

    /**
     * Makes the same relative move as moveBy, but on the given node rather than on this one.
     */
    fun snowMoveBy(myNode:Node, handle: Vector3, time: Float): ObjectAnimator {
        val snowTargetAnimation = ObjectAnimator()
        snowTargetAnimation.setObjectValues(Vector3.zero())
        snowTargetAnimation.propertyName = "localPosition"
        snowTargetAnimation.setEvaluator(Vector3Evaluator())
        snowTargetAnimation.setTarget(myNode)
        snowTargetAnimation.setInterpolator(LinearInterpolator())
        snowTargetAnimation.setAutoCancel(true)
        snowTargetAnimation.setDuration((time * 1000).toLong())

        // Register necessary listeners
        snowTargetAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Calculate final position
                val finalPosition = Vector3.add(myNode.localPosition, handle)
                // Set target position
                snowTargetAnimation.setObjectValues(finalPosition)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Calculate final position
                val finalPosition = Vector3.add(myNode.localPosition, handle)
                // Set target position
                snowTargetAnimation.setObjectValues(finalPosition)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        return snowTargetAnimation
    }

    /**
     * Vibrate while playing an animation
     */
    internal fun vibrate(type: Int) {
        // The vibrator is looked up on every call, through VibratorManager from API 31 and through
        // the older service below that. The result is kept in the public field.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            // deprecated in API 31
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // If the SDK version is 29 or higher, check the vibrate type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the effect comes from getVibrationEffect, and vibrate is passed whatever
            // that returns.
            val vibrationEffect = getVibrationEffect(type)
            vibrator?.vibrate(vibrationEffect)
        } else {
            // Below API 29, use a fixed-length vibration
            @Suppress("DEPRECATION")
            vibrator?.vibrate(100)
        }
    }

    fun getVibrationEffect(type: Int): VibrationEffect? {
        // An unknown type int falls back to SYSTEM. SYSTEM, like every type other than LIGHT,
        // HEAVY and RIGID, becomes a 50 ms one-shot at default amplitude.
        val vibrateType = VibrateTypeEnum.fromInt(type) ?: VibrateTypeEnum.SYSTEM
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val effectId = when (vibrateType) {
                VibrateTypeEnum.LIGHT -> VibrationEffect.EFFECT_CLICK
                VibrateTypeEnum.HEAVY -> VibrationEffect.EFFECT_HEAVY_CLICK
                VibrateTypeEnum.RIGID -> VibrationEffect.EFFECT_TICK
                else -> VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
            }
            // The first when yields either a predefined effect id (an Int) or a ready
            // VibrationEffect. Ids go through createPredefined and effects pass through unchanged.
            // Below API 29 the result is null.
            when (effectId) {
                is Int  -> VibrationEffect.createPredefined(effectId)
                is VibrationEffect -> effectId
                else -> null
            }
        } else null
    }

    /**
     * Returns a point on a circle of the given radius in the x-z plane at theta degrees; radius 2
     * at theta 90 gives about (0,0,2).
     */
    private fun getCurvePosition(radius: Float, theta: Float): Vector3 {
        val x = radius * cos(theta.toRadians().toDouble()).toFloat()
        val y =  0f
        val z = radius * sin(theta.toRadians().toDouble()).toFloat()
        return Vector3(x, y, z)
    }
}
