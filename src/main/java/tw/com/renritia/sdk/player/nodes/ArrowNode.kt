/*
 * Loads an arrow model and, once it is ready, attaches it to this node on the main thread, placed
 * below and ahead of the parent. It then starts any animation the model has and adds a light.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.R

class ArrowNode(context: Context) : LiGBaseNode(context) {
    init {
        ModelRenderable.builder()
            .setSource(context, R.raw.arrow_s_4_nolight)
            .setIsFilamentGltf(true)
            .build()
            .thenAcceptAsync{
                // The renderable and the light are set on the main thread.
                MainScope().launch {
                    setRenderable(it)
                    // Half a unit down and two units along negative z from the parent.
                    localPosition = Vector3(0f, -0.5f, -2f)
                    val instance = renderableInstance
                    if (instance.hasAnimations()) {
                        val animator = instance.animate(true)
                        animator.start()
                    }
                    addLight(Vector3(0f, 0f, 1f))
                }
            }
            .exceptionally {
                // Load failures are only printed, and the arrow stays empty.
                it.printStackTrace()
                return@exceptionally null
            }
    }
}
