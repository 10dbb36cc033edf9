/*
 * Holds the AR object models of one scene and, on attach, builds each model's node in a background
 * coroutine and adds it under the scene origin. When every build job has left runningTasks, it
 * publishes an id-to-node map on the main thread and then calls onSceneLoaded. Attach also builds
 * named ActionGroups from the scene's actions and posts a login for each credential, storing the
 * returned tokens in credStore. Both of these run synchronously in attach, so they start before
 * the nodes are ready. readFromCloud fetches a Scenes JSON payload and hands it on only when it
 * holds scenes.
 */
package tw.com.renritia.sdk.player.ar

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import tw.com.renritia.sdk.player.actions.ActionGroup
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.ArScenes
import tw.com.renritia.sdk.player.model.NksdataLoginResponse
import tw.com.renritia.sdk.player.model.Scenes
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class LiGScene constructor(internal val arObjects: List<ArObjectModel>) {
    internal var onSceneLoaded : (() -> Unit)? = null
    /**
     * Written from OkHttp callback threads, hence concurrent; a name has no entry until its login
     * succeeds.
     */
    internal val credStore: MutableMap<String, String> = ConcurrentHashMap()
    // 讀取場景資料如果拿不到scene會是null
    var scene: ArScenes? = null
    /**
     * 透過名稱直接取得ActionGroup
     */
    private val namedActionMap = mutableMapOf<String, ActionGroup>()

    /**
     * Each build job removes itself when done; attach polls this set to learn that all builds
     * finished, and jobs on different threads touch it, hence the synchronized set.
     */
    internal val runningTasks: MutableSet<Job> = Collections.synchronizedSet(mutableSetOf())


    /**
     * A scene without arObjects gives an empty list; the scene is kept so its actions and
     * credentials can still be parsed in attach.
     */
    constructor(scene: ArScenes) : this(scene.arObjects?.map{ modelData -> ArObjectModel(modelData)} ?: listOf()) {
        this.scene = scene
    }

    private fun parseCredentials() {
        scene?.credentials?.let { credentials ->
            for (credName in credentials.keys) {
                credentials[credName]?.let { credential ->
                    val url = credential.url ?: return@let
                    val id = credential.id ?: return@let
                    val pwd = credential.pwd ?: return@let
                    val mapData = mutableMapOf<String, String>()
                    mapData["account"] = id
                    mapData["password"] = pwd
                    credential.additionals?.let { additionals ->
                        for ((key, value) in additionals) {
                            // Additional entries are written after account and password, so an
                            // additional key with either name replaces it.
                            mapData[key] = value
                        }
                    }

                    val gson = Gson()
                    val postBody = gson.toJson(mapData)
                    val client = OkHttpClient()
                    val request = Request.Builder()
                        .url(url)
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), postBody))
                        .build()
                    val call = client.newCall(request)
                    call.enqueue(object: Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("ArPlayerSDK", "Cloud Dead: $e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                val text = response.body?.string()
                                val parsed = gson.fromJson(text, NksdataLoginResponse::class.java)
                                // The token is the text between "success:" and the next ";", e.g.
                                // d = "success:abc;x" gives "abc"; if "success:" is absent,
                                // substringAfter returns all of d.
                                val token = parsed.d.substringAfter("success:").substringBefore(";")
                                credStore[credName] = token
                            } else {
                                val errorCode = response.code
                                val errorMsg = response.message
                                Log.e("ArPlayerSDK", "Request failed with code $errorCode and message $errorMsg")
                                response.close()
                            }
                        }
                    })
                }
            }
        }
    }

    private fun parseNamedActionMap(context: Context) {
        scene?.actions?.let { map ->
            val helperNode = ArBaseNode.default(context)
            for (actionName in map.keys) {
                // Each action name gets a fresh root group; actions whose create returns null are
                // dropped, others go into the subgroup named by data.group().
                val rootGroup = ActionGroup.rootGroup()
                namedActionMap[actionName] = rootGroup
                map[actionName]?.forEach { modelActionGroup ->
                    val data = ArActionModel(modelActionGroup)
                    data.create(helperNode)?.let { action ->
                        rootGroup.group(data.group()).add(action)
                    }
                }
            }
        }
    }

    /**
     * 由場景所建立的對照表獲取一個ActionGroup的參照
     */
    fun actionGroupFromName(actionName: String): ActionGroup? {
        return namedActionMap[actionName]
    }

    fun attach(context: Context, sceneContext: SceneFormContext) {

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val arNodeCapacity = arObjects.size
        val arNodeMap = HashMap<Int, ArBaseNode>(arNodeCapacity)
        scope.launch {
            for (data in arObjects) {
                // Started lazily so the job is in runningTasks before it can run; otherwise a
                // quick job could remove itself before being added and leave the wait loop
                // spinning forever.
                val job = scope.launch(start = CoroutineStart.LAZY) {
                    if (data.buildARNode(context)) {
                        arNodeMap[data.id] = data.node
                        // Adding to the scene graph is posted to the main thread.
                        MainScope().launch {
                            sceneContext.origin.addChild(data.node)
                        }
                    }
                    // Runs whether or not the build succeeded, so a failed build still lets
                    // loading finish.
                    runningTasks.remove(this as Job)
                }
                runningTasks.add(job)
                job.start()
            }
            // 等待所有物件建立完成
            while (runningTasks.isNotEmpty()) {
                // Polls every 300 ms; with no objects the loop is skipped.
                delay(300)
            }

            val mapJob = MainScope().launch {
                // Built from every model, including those whose build returned false; with
                // duplicate ids the later model wins.
                sceneContext.ligNodeMap = arObjects.associate {
                    it.id to it.node
                }
            }

            // 確定ligNodeMap建立完成後才通知場景載入完成
            mapJob.join()
            onSceneLoaded?.invoke()
        }

        // Runs on the caller's thread right after launching the builds, so action groups exist
        // when attach returns.
        parseNamedActionMap(context)
        parseCredentials()
    }

    companion object {
        /**
         * The result callback runs on an OkHttp thread and is not called on network failure or
         * when no scenes come back.
         */
        fun readFromCloud(lid: Long, accessToken: String, result: (Scenes) -> Unit) {
            val request = Request.Builder()
                .url("https://api.scene-service.example/api/v1/ar_objects/?light_id=$lid")
                .header("Accept", "application/json")
                .header("Content-type", "application/json")
                .header("Authorization", "Bearer ${accessToken}")
                .build()

            OkHttpClient().newCall(request).enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    println("Dead $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body?.string()

                    val gson = Gson()
                    val scenes = gson.fromJson(body, Scenes::class.java)
                    // Covers both a null parse (e.g. empty body) and a null or empty scene list.
                    if (scenes?.scenes.isNullOrEmpty()) {
                        return
                    }
                    result(scenes)
                }
            })
        }
    }

    /**
     * Visits models in list order, whether or not their nodes were built.
     */
    fun forEach(actionOn: (ArObjectModel) -> Unit) {
        for (object3d in arObjects) { actionOn(object3d) }
    }

    /**
     * Returns null until that credential's login response has been stored, and stays null if it
     * failed.
     */
    fun tokenFromCred(credName: String): String? {
        return credStore[credName]
    }
}
