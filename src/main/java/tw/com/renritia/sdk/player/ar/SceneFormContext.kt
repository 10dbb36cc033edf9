/*
 * Holds the shared state of one AR player session and carries out its HTTP calls to a content
 * service and a user service. The `load(lightId, …)` overloads fetch a coordinate system for a
 * light id. `switchToScene` empties the current scene and picks a scene from that coordinate
 * system, or fetches it by id. It then calls `load(context)`, which attaches the scene and runs
 * its `SCENE_START` actions once it has loaded. `accessToken` must be set, or passed in, before
 * the content calls, and `registerUser` must succeed before the game, log and profile calls can
 * send a user token. Coroutines started for game actions are kept in a locked list so that
 * `unloadScene` can cancel them from another thread.
 */
package tw.com.renritia.sdk.player.ar

import android.content.Context
import android.util.Log

import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.AnchorNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.feature.Navigator
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.model.ArEventEnum
import tw.com.renritia.sdk.player.model.ArEventManager
import tw.com.renritia.sdk.player.model.ArScenes
import tw.com.renritia.sdk.player.model.BotResponse
import tw.com.renritia.sdk.player.model.CoordinateSystem
import tw.com.renritia.sdk.player.model.CoordinateSystemResponse
import tw.com.renritia.sdk.player.model.Game
import tw.com.renritia.sdk.player.model.GamesResponse
import tw.com.renritia.sdk.player.model.LightenARUser
import tw.com.renritia.sdk.player.model.RegisterUserResponse
import tw.com.renritia.sdk.player.model.UserProfileResponse
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.LiGBaseNode
import tw.com.renritia.sdk.player.util.HttpUtils

/**
 * One instance is shared through `sharedInstance`, but the constructor is public too, so separate
 * instances keep separate state.
 */
class SceneFormContext {
    var coordinateSystem: CoordinateSystem? = null
    var ligScene: LiGScene? = null
    /**
     * Object id to node, read by `findLiGNode` and `visibilityCheckWith` and set to null by
     * `unloadScene`; no method here fills it.
     */
    var ligNodeMap: Map<Int, ArBaseNode>? = null
    var sceneView: ArSceneView? = null
    var panoramaActionListener: ((String, String) -> Unit)? = null
    var uiActionListener: ((String) -> Unit)? = null
    var actionListener: ((LiGBaseNode, ArActionModel) -> Unit)? = null
    var gameListener: ((Game) -> Unit)? = null
    var botResponseListener: ((BotResponse) -> Unit)? = null
    var gaBtnClickListener: ((String) -> Unit)? = null
    /**
     * The setter passes the same listener on to `Navigator`, so replacing it here also replaces
     * the navigator's callback, and setting null clears both.
     */
    var onPositionChanged: ((Float, Boolean) -> Unit)? = null
        set(value) {
            field = value
            Navigator.onPositionChanged = value
        }
    var onSceneLoaded: (() -> Unit)? = null
    var sceneWillReplace: (() -> Unit)? = null

    /**
     * Saved by `repositionSceneToCamera` and restored, then cleared, by `revertOrigin`.
     */
    private var lastPosition: Vector3? = null
    private var lastRotation: Quaternion? = null
    /**
     * Written by `unloadScene` from the scene being left, and read by `revertToLastScene`.
     */
    private var lastSceneId: Int? = null

    /**
     * Set from the sign-up answer in `registerUser` and sent as the bearer token by the game,
     * reset, log and profile calls.
     */
    internal var userToken: String? = null
    /**
     * Token for the content service, used by the `loadScene`, `load` and `registerUser` overloads
     * that take no token parameter.
     */
    private var accessToken: String? = null
    /**
     * Game-action coroutines; every access is inside `synchronized(jobs)` because `callGameAPI`
     * adds from an OkHttp callback thread while `unloadScene` cancels from the caller's thread.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Parent for nodes kept outside `origin`; `unloadScene` detaches and releases its children as
     * well.
     */
    internal var hiddenNodeParent: Node = Node()
    /**
     * Root that `repositionSceneToCamera` moves and that becomes `Navigator.rootNode` when a
     * navigation map is loaded.
     */
    var origin: AnchorNode = AnchorNode()

    /**
     * Suspends in `HttpUtils.executeRequest`. A failed status or a null body throws with the
     * response message, and `use` closes the response whether or not parsing succeeds.
     */
    private suspend fun loadScene(sceneId: Int, accessToken: String): LiGScene {
        val request = Request.Builder().url("https://api.content.example/api/v1/scenes/$sceneId")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()
        val call = OkHttpClient().newCall(request)
        HttpUtils.executeRequest(call).use { response ->
            val json = (if (response.isSuccessful) response.body?.string() else null)
                ?: throw Exception("Invalid response. ${response.message}")
            val scene = Gson().fromJson<ArScenes>(json, object: TypeToken<ArScenes>() {}.type)
            return scene.asLiGScene()
        }
    }

    /**
     * Same request with the stored token; it throws at once when none is stored, which
     * `switchToScene` catches and logs.
     */
    private suspend fun loadScene(sceneId: Int): LiGScene {
        val accessToken = this.accessToken ?: throw Exception("No scanner token")
        val request = Request.Builder().url("https://api.content.example/api/v1/scenes/$sceneId")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()
        val call = OkHttpClient().newCall(request)
        HttpUtils.executeRequest(call).use { response ->
            val json = (if (response.isSuccessful) response.body?.string() else null)
                ?: throw Exception("Invalid response. ${response.message}")
            val scene = Gson().fromJson<ArScenes>(json, object: TypeToken<ArScenes>() {}.type)
            return scene.asLiGScene()
        }
    }

    /**
     * Posts the object id as a form field with the user token and returns at once; the answer is
     * handled on an OkHttp thread.
     */
    internal fun callGameAPI(
        arObjectId: Int,
        onSuccess: ((Game) -> Unit)? = null
    ) {
        val requestBody = FormBody.Builder()
            .add("ar_object_id", arObjectId.toString())
            .build()
        val request = Request.Builder().url("https://api.service.example/api/v3/games")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $userToken")
            .post(requestBody)
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            // Runs on an OkHttp callback thread. Nothing is reported when the body is null or no
            // game, and onSuccess takes precedence over gameListener.
            override fun onResponse(call: Call, response: Response) {
                response.body?.string()?.let {
                    // A body that does not parse ends the callback without calling either
                    // listener.
                    val parsed = parseOrNull<GamesResponse>(it) ?: return
                    val game = Game(parsed)
                    game.getData()?.let { gameData ->
                        val name = gameData.action_name
                        // Only a custom action whose name matches an action group in the current
                        // scene starts the coroutine below.
                        if (name != null && game.isCustomAction()) {
                            ligScene?.actionGroupFromName(name)?.let { actionGroup ->
                                synchronized(jobs) { jobs.add(
                                    CoroutineScope(Dispatchers.Default).launch {
                                        // Groups run one after another in ascending id order
                                        // inside a single coroutine, so groups with ids 3, 1, 2
                                        // run as 1, 2, 3. Cancelling the job in `unloadScene`
                                        // stops the ones not yet run.
                                        for (group in actionGroup.groups.sortedBy { it.id }) {
                                            group.run()
                                        }
                                    }
                                ) }
                            }
                        }
                    }
                    // Reached even when the game has no data or no matching action group.
                    if (onSuccess != null) {
                        onSuccess(game)
                    } else {
                        gameListener?.invoke(game)
                    }
                }
            }
        })
    }

    /**
     * The navigator gets the camera only when the coordinate system already has navigation, so
     * `load(lightId, …)` must finish first for navigation to work.
     */
    fun configureSceneView(view: ArSceneView) {
        this.sceneView = view
        if (coordinateSystem?.navigation != null) {
            Navigator.camera = this.sceneView?.scene?.camera
        }
        ligScene?.forEach {
            // Any single occluded object sets the camera stream's render priority to 0, and
            // nothing here sets it back.
            if (it.occluded()) {
                view.cameraStream.renderPriority = 0
            }
        }
    }

    internal fun findLiGNode(objectId: Int): ArBaseNode? {
        return ligNodeMap?.get(objectId)
    }

    /**
     * A DELETE with no body; the response is only logged and closed.
     */
    fun gamesReset() {
        val request = Request.Builder().url("https://api.service.example/api/v3/games/reset")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $userToken")
            .delete(null)
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                println("gamesResetSuccess $response")
                response.close()
            }
        })
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    fun setAccessToken(value: String?) {
        accessToken = value
    }

    /**
     * The response replaces `coordinateSystem` even when the body is empty or does not parse,
     * leaving it null. `result` runs on an OkHttp thread and is not called on a network failure.
     */
    fun load(
        lightId: Long,
        accessToken: String,
        result: (CoordinateSystem?) -> Unit
    ) {
        val request = Request.Builder().url("https://api.content.example/api/v3/ar_objects/?light_id=$lightId")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val str = response.body?.string()
                coordinateSystem = parseOrNull<CoordinateSystemResponse>(str)?.coordinateSystem
                result(coordinateSystem)
            }
        })
    }

    /**
     * Returns without calling `result` when no access token is stored.
     */
    fun load(
        lightId: Long,
        result: (CoordinateSystem?) -> Unit
    ) {
        val accessToken = this.accessToken ?: return
        val request = Request.Builder().url("https://api.content.example/api/v3/ar_objects/?light_id=$lightId")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val str = response.body?.string()
                coordinateSystem = parseOrNull<CoordinateSystemResponse>(str)?.coordinateSystem
                result(coordinateSystem)
            }
        })
    }

    /**
     * Launched on the main thread; with no current scene, nothing is attached and only the
     * navigation step can run.
     */
    fun load(context: Context) {
        MainScope().launch {
            // The hook is set before `attach` so it is already in place when attaching completes.
            ligScene?.onSceneLoaded = {
                ligNodeMap?.values?.forEach {
                    // Each node's actions get their own main-thread coroutine, so one node's
                    // actions do not wait for another's to finish.
                    CoroutineScope(Dispatchers.Main).launch {
                        it.runActions(ArEventEnum.SCENE_START)
                    }
                }
                Log.i("ArPlayerSDK", "SCENE START is executed.")
                onSceneLoaded?.invoke()
            }
            // Node creation is left to `attach`, which receives this context.
            ligScene?.attach(context, this@SceneFormContext)
            coordinateSystem?.navigation?.let {
                Navigator.rootNode = origin
                Navigator.loadMap(it)
            }
        }
    }

    /**
     * Posts a JSON body with the id written in as a bare number, e.g. id 42 gives `"obj_id": 42`.
     */
    fun logsAPI(id: Int) {
        val jsonBody = """
    {
        "log_type": "object_click",
        "obj_id": $id
    }
    """.trimIndent()

        val requestBody: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonBody
        )

        val request = Request.Builder().url("https://api.service.example/logs")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $userToken")
            .post(requestBody)
            .build()

        val call = OkHttpClient().newCall(request)
        call.enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                println("logsAPISuccess $response")
                response.close()
            }
        })
    }

    /**
     * Returns without a request when no access token is stored. A body that does not parse sets
     * `userToken` to null, replacing any earlier token.
     */
    fun registerUser(userId: String) {
        val accessToken = this.accessToken ?: return
        val requestBody = FormBody.Builder()
            .add("reference_key", userId)
            .build()
        val request = Request.Builder().url("https://api.service.example/api/v3/ext_sign_up")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .post(requestBody)
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val s = response.body?.string()
                userToken = parseOrNull<RegisterUserResponse>(s)?.token
            }
        })
    }

    fun registerUser(userId: String, accessToken: String) {
        val requestBody = FormBody.Builder()
            .add("reference_key", userId)
            .build()
        val request = Request.Builder().url("https://api.service.example/api/v3/ext_sign_up")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .post(requestBody)
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val s = response.body?.string()
                userToken = parseOrNull<RegisterUserResponse>(s)?.token
            }
        })
    }

    /**
     * Does nothing until the scene view has an AR frame. A second call before `revertOrigin` saves
     * the already moved pose over the first one.
     */
    internal fun repositionSceneToCamera() {
        sceneView?.getArFrame()?.getCamera()?.let { camera ->
            val lastPosition = origin.worldPosition
            val lastRotation = origin.worldRotation
            val cameraPosition = Vector3(
                camera.pose.tx(),
                camera.pose.ty(),
                camera.pose.tz()
            )
            val frontDirection = Vector3(
                camera.pose.getZAxis()[0],
                camera.pose.getZAxis()[1],
                camera.pose.getZAxis()[2]
            )
            // Moves half a unit against the camera's +Z axis. For example, a camera at (0, 1.5, 0)
            // with Z axis (0, 0, 1) puts the origin at (0, 1.5, -0.5).
            val innerPosition = Vector3.add(cameraPosition, frontDirection.scaled(-0.5f))
            origin.worldPosition = innerPosition
            origin.worldRotation = Quaternion.lookRotation(
                frontDirection.normalized(),
                Vector3.up()
            )
            // The pose is saved only after the move succeeds, so a call without a frame leaves an
            // earlier saved pose intact.
            this.lastPosition = lastPosition
            this.lastRotation = lastRotation
        }
    }

    internal fun revertOrigin() {
        MainScope()
        (lastPosition)?.let { position ->
            (lastRotation)?.let { rotation ->
                origin.worldPosition = position
                origin.worldRotation = rotation
                lastPosition = null
                lastRotation = null
            }
        }
    }

    internal fun revertToLastScene() {
        // `switchToScene` itself calls `unloadScene`, which records the scene being left, so
        // repeated reverts move back and forth between two scenes.
        lastSceneId?.let {
            switchToScene(it)
        }
    }

    internal fun switchToScene(sceneId: Int) {
        // Returns at once without a scene view, because the scene view supplies the `Context` for
        // `load`.
        val sceneView = sceneView ?: return
        MainScope().launch {
            unloadScene()
            // A scene embedded in the loaded coordinate system is used before any network fetch.
            ligScene = coordinateSystem?.scenes?.find { it.sceneID == sceneId }?.asLiGScene()
            if (ligScene == null) {
                ligScene = try {
                    loadScene(sceneId)
                } catch (e: Exception) {
                    Log.e("ArPlayerSDK", "Scene $sceneId could not be loaded.", e)
                    return@launch
                }
            }
            load(sceneView.context)
        }
    }

    /**
     * Also forgets the user token and coordinate system; the access token and listeners are kept.
     */
    fun unload() {
        unloadScene()
        userToken = null
        coordinateSystem = null
    }

    internal fun unloadScene() {
        // Cancelling under the lock keeps a callback thread from adding a job between the cancel
        // loop and the clear.
        synchronized(jobs) {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
        ArEventManager.cancelJob("PERIOD_TRIGGER")
        ArEventManager.cancelJob("CRON_TRIGGER")
        Navigator.stop()
        // Each child is detached from `origin` before it is released, so it no longer hangs in the
        // scene while it is being freed.
        origin.callOnHierarchy {
            origin.removeChild(it)
            (it as? ArBaseNode)?.release()
        }
        origin.callOnHierarchy { }
        hiddenNodeParent.callOnHierarchy {
            hiddenNodeParent.removeChild(it)
            (it as? ArBaseNode)?.release()
        }
        hiddenNodeParent.callOnHierarchy { }
        ligNodeMap = null
        // Must run before the next line, which clears the scene the id is read from.
        lastSceneId = ligScene?.scene?.sceneID
        ligScene = null
    }

    /**
     * `onSuccess` receives null for an empty or unparsable body; it runs on an OkHttp thread and
     * is not called on a network failure.
     */
    fun userProfile(onSuccess: (LightenARUser?) -> Unit) {
        val request = Request.Builder().url("https://api.service.example/api/v3/user_profile")
            .header("Accept", "application/json")
            .header("Content-type", "application/json")
            .header("Authorization", "Bearer $userToken")
            .build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val str = response.body?.string()
                val user = parseOrNull<UserProfileResponse>(str)?.user
                onSuccess(user)
            }
        })
    }

    /**
     * The camera is first made relative to `origin` by subtracting the origin's world position,
     * then compared with the node's local position, or the scene position when there is no node.
     * For example, a camera at (0, 0, 3), an origin at (0, 0, 0) and a model at (0, 0, 1) give a
     * distance of 2.
     */
    fun visibilityCheckWith(cameraPosition: Vector3) {
        ligScene?.forEach {
            if (it.alwaysVisible() || it.hidden()) {
                // Ignore
            } else {
                val modelPosition = findLiGNode(it.id)?.getLocalPosition() ?: it.position()
                val distance = Vector3.subtract(
                    Vector3.subtract(cameraPosition, origin.worldPosition),
                    modelPosition
                ).length()
                // The bound is inclusive, so a distance equal to `visibleDistance()` enables the
                // node.
                if (distance <= it.visibleDistance()) {
                    // Objects with no node in `ligNodeMap` are skipped.
                    findLiGNode(it.id) ?: return@forEach
                    findLiGNode(it.id)?.setEnabled(true)
                } else {
                    findLiGNode(it.id) ?: return@forEach
                    findLiGNode(it.id)?.setEnabled(false)
                }
            }
        }
    }

    companion object {
        /**
         * Created when the companion object is first accessed, with every field still unset.
         */
        val sharedInstance = SceneFormContext()
    }
}

/** Parses an answer's body, or gives null where it is empty or no JSON of that type (an error status's body). */
private inline fun <reified T> parseOrNull(json: String?): T? =
    try {
        // `T::class.java` carries no type arguments, so a generic `T` is parsed without its
        // element types.
        Gson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
