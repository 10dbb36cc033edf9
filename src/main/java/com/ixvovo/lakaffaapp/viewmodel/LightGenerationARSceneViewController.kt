package com.ixvovo.lakaffaapp.viewmodel

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.math.Matrix
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import tw.com.renritia.sdk.player.LiGCoordinateSystem
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.Game
import tw.com.renritia.sdk.player.model.GameTypeEnum
import tw.com.renritia.sdk.scanner.LiGScanner
import tw.com.renritia.sdk.scanner.LightID
import tw.com.renritia.sdk.scanner.Transform

/**
 * Runs the AR session lifecycle for one light tag and starts the LiG player on the first
 * tracked frame after a member number is set, and again after each pause and resume.
 */
class LightGenerationARSceneViewController constructor(private val activity: AppCompatActivity,
                                                       private val sceneView: ArSceneView,
                                                       private val lightID: LightID,
                                                       private val gameResultListener: GameResultListener) :
    Scene.OnUpdateListener {

    interface GameResultListener {
        /**
         * Called with the game's progress when the game succeeds.
         */
        fun onProgress(count: Int, total: Int)

        /**
         * Called when a custom action is triggered.
         */
        fun onAction(action: String?)
    }

    /**
     * Cancelled in destroy().
     */
    private val scope = MainScope()
    /**
     * Guards resume() and pause() so that repeated calls do nothing.
     */
    private var resumed = false
    /**
     * Once set, resume() and pause() are no-ops.
     */
    private var destroyed = false
    private var memberNo: String? = null;
    /**
     * Set before initPlayer() runs, so the player is set up at most once between pauses;
     * pause() clears it.
     */
    private var playerInitialized = false

    /**
     * Registers for scene updates and sets up the scene view.
     */
    init {
        // onUpdate runs every frame and is what triggers initPlayer().
        sceneView.scene.addOnUpdateListener(this)

        // Disable the white plane
        sceneView.planeRenderer?.isVisible = false

        // Set a wider rendering range.
        sceneView.scene?.camera?.nearClipPlane = 0.001f
        // Sceneform units are meters, so content is drawn from 1 mm to 100 m from the camera.
        sceneView.scene?.camera?.farClipPlane = 100f
    }

    /**
     * AR session config.
     */
    private fun createConfig(session: Session): Config {
        // Plane finding is off, which matches the hidden plane renderer.
        val config = Config(session)

        /**
         * Enable auto focus.
         */
        config.focusMode = Config.FocusMode.AUTO

        /**
         * Disable augmented faces.
         */
        config.augmentedFaceMode = Config.AugmentedFaceMode.DISABLED

        /**
         * Disable cloud anchors.
         */
        config.cloudAnchorMode = Config.CloudAnchorMode.DISABLED

        /**
         * Always use the latest camera image.
         */
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE

        /**
         * Set the light estimation mode.
         */
        config.lightEstimationMode = Config.LightEstimationMode.DISABLED

        /**
         * Disable depth.
         */
        config.depthMode = Config.DepthMode.DISABLED

        /**
         * Disable plane finding.
         */
        config.planeFindingMode = Config.PlaneFindingMode.DISABLED
        return config
    }

    /**
     * Initialize the Player when the AR session start.
     */
    private fun initPlayer() {
        /**
         * Create the camera transform.
         */
        val data = Transform()

        /**
         * Fill it with the camera's display oriented pose.
         */
        sceneView.arFrame?.camera?.displayOrientedPose?.toMatrix(data.data, 0)

        /**
         * Transform to get the light tag position
         */
        val lightTransform = lightID.transform(data)

        /**
         * Place the scene origin at the light tag.
         */
        LiGCoordinateSystem.getLightTagTransform(lightID.deviceId, Matrix(lightTransform.data)) { position, rotation ->
            scope.launch {

                // Setup an anchor.
                val ligAnchorNode = LiGPlayer.context.origin
                // Runs inside MainScope, so the scene graph is only changed on the main thread.
                ligAnchorNode.worldPosition = position
                ligAnchorNode.worldRotation = rotation
                sceneView.scene.addChild(ligAnchorNode)
            }
        }

        /**
         * Get the accessToken.
         */
        val accessToken = LiGScanner.INSTANCE.accessToken

        /**
         * Register this memberNo with the player.
         */
        Timber.d("memberNo: $memberNo")
        // memberNo is non-empty here because onUpdate checks it before calling initPlayer().
        val ligPlayer = LiGPlayer.INSTANCE
        ligPlayer.context.registerUser(memberNo!!, accessToken)

        /**
         * Log the AR actions.
         */
        ligPlayer.context.actionListener = { node, actionModel ->
            Timber.d("LiGPlayer.context.actionListener: $node + $actionModel")
        }

        /**
         * Load the LiG CMS data for this light tag.
         */
        ligPlayer.context.load(lightID.deviceId, accessToken) { ligCMS ->
            Timber.d("LiGPlayer.context.load")
            // The load callback is switched to the main thread before touching the scene.
            scope.launch {

                // Use the first available LiG CMS scene.
                val ligScene = ligCMS?.ligScenes?.firstOrNull()
                // With no scene in the CMS data, nothing is loaded or bound.
                if(ligScene != null) {
                    ligPlayer.context.ligScene = ligScene

                    // Load the scene into the activity unless it is destroyed.
                    if (!activity.isDestroyed) {
                        // Only the activity load is skipped after destruction; configureSceneView
                        // still runs.
                        ligPlayer.context.load(activity)
                    }

                    // Bind the scene to the scene view.
                    ligPlayer.context.configureSceneView(sceneView)
                }
            }
        }

        /**
         * Set a game listener to handle all events for the game.
         */
        ligPlayer.context.gameListener = { game ->
            Timber.d("gameListener game: $game")
            val type = GameTypeEnum.fromInt(game.getType())
            when (type) {
                // Only Collector games get result listeners. Every game type is still executed
                // below.
                GameTypeEnum.Collector -> {
                    Timber.d("GameTypeEnum.Collector")
                    attachGameListeners(game, gameResultListener)
                } else -> {
                    Timber.d("GameTypeEnum else")
                }
            }
            game.execute()
        }
    }

    private fun attachGameListeners(game: Game, listener: GameResultListener) {
        /**
         * Handle when and which status listener is triggered.
         */
        game.setStatusListener(GameStatusListener(game, listener))

        /**
         * Handle when and which action listener is triggered.
         */
        game.setActionListener(GameActionListener(game, listener))
    }

    fun onStart() {

    }

    /**
     * The session is created only when the view has none, and is reused after a pause.
     */
    fun resume() {
        if(!resumed && !destroyed) {
            if (sceneView.session == null) {
                val session = Session(activity)
                session.configure(createConfig(session))
                sceneView.session = session
            }
            sceneView.resume()
            resumed = true
        }
    }

    fun pause() {
        if(resumed && !destroyed) {
            // Cleared first, so a second pause() call does nothing.
            resumed = false
            sceneView.pause()
            // Unloads player content. playerInitialized is cleared, so initPlayer() runs
            // again after resume().
            LiGPlayer.context.unload()
            playerInitialized = false
        }
    }

    /**
     * Order: stop the coroutines, block further resume() and pause(), then close the session.
     */
    fun destroy() {
        scope.cancel()
        destroyed = true
        sceneView.session?.close()
    }

    override fun onUpdate(frameTime: FrameTime?) {
        // Requires a session, a current frame, camera tracking and a non-empty memberNo. Until all
        // hold, each frame retries.
        if(sceneView.session != null && sceneView.arFrame != null && !playerInitialized) {
            if(sceneView.arFrame?.camera?.trackingState == TrackingState.TRACKING && !TextUtils.isEmpty(memberNo)) {
                playerInitialized = true;
                initPlayer()
            }
        }
    }

    /**
     * Takes effect only if called before the player has been initialized.
     */
    fun setMemberNo(memberNum: String) {
        this.memberNo = memberNum
    }
}
