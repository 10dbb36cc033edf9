/*
 * Marker node that shows either a path model or a destination model at positions given by
 * reposition. Both models load once at construction, and the node stays hidden until the first
 * reposition.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.R

internal class NextTargetNode(context: Context) : LiGBaseNode(context) {
    private var pathModel: ModelRenderable? = null
    private var destModel: ModelRenderable? = null

    init {
        //local-scope, ui-thread
        MainScope().launch {
            pathModel = loadModel(R.raw.node_path_s_4_nolight)
            destModel = loadModel(R.raw.node_final_s_4_nolight)
            addLight(Vector3(.0f, 0.3F, 0.2F))
            // Hidden after loading; reposition is what shows the node.
            isEnabled = false
        }
    }

    fun reposition(isDest: Boolean, newPosition: Vector3) {
        renderable = if(!isDest) pathModel else destModel
        // Starts the chosen model's animation in looping mode before the node is enabled and
        // moved.
        renderableInstance?.animate(true)?.start()
        isEnabled = true
        localPosition = newPosition
    }
}
