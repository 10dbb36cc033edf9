/*
 * Makes a node that shows a box of the given size, filled with a translucent colour parsed from
 * the hex string. The cube is built only once the colour material future completes, so the node
 * has no renderable right after construction.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Color
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.Color as SceneColor
import java.util.concurrent.CompletableFuture
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArCubeNode(context: Context, size: Vector3,  color: String ) :
    LiGBaseNode(context) {
    init {
        val sceneColor:SceneColor = SceneColor(Color.parseColor(color))
        // Half of size on each axis. For example, size (1, 2, 1) gives (0.5, 1, 0.5).
        val center = Vector3(size.x / 2, size.y / 2, size.z / 2 )
        var materialFuture: CompletableFuture<Material>
        materialFuture = MaterialFactory.makeTransparentWithColor(context, sceneColor)

        materialFuture.thenAccept {
            this.setRenderable(LiGShapeFactory.makeCube(size, center, it))
        }
    }
}
