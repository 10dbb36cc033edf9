/*
 * Draws a set of coordinate axes at this node's origin: three thin cubes colored red, green and
 * blue for X, Y and Z. Each axis is its own child node, and its opaque material is created
 * asynchronously. The cube is built and the child attached only inside that material's callback,
 * so the axes can appear in any order, and an axis never appears if its material future does not
 * complete.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Color
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color as SceneColor
import com.google.ar.sceneform.rendering.MaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArOriginNode(context: Context): LiGBaseNode(context) {
    /**
     * Thickness of each axis bar in both cross-section dimensions; it is read when each callback
     * runs.
     */
    private var axisWidth: Float = 0.05f
    init {
        val red = SceneColor(Color.RED)
        val green = SceneColor(Color.GREEN)
        val blue = SceneColor(Color.BLUE)
        val xAxis = Node()
        val yAxis = Node()
        val zAxis = Node()
        val materialFuture = MaterialFactory.makeOpaqueWithColor(context, red)
        // A cube 0.4 long centered at 0.2 along its axis spans 0 to 0.4, so each bar starts at the
        // origin and points in the positive direction.
        materialFuture.thenAccept { material ->
            val xModel = LiGShapeFactory.makeCube(
                Vector3(0.4f, axisWidth, axisWidth),
                Vector3(0.2f, 0.0f, 0.0f),
                material
            )
            xAxis.setRenderable(xModel)
            // Priority 7 is the top of Sceneform's 0 to 7 range, above the 3 given to occluding
            // planes.
            xAxis.renderable?.renderPriority = 7
            xAxis.setParent(this)
        }

        val materialFuture2 = MaterialFactory.makeOpaqueWithColor(context, green)
        materialFuture2.thenAccept { material ->
            val yModel = LiGShapeFactory.makeCube(
                Vector3(axisWidth, 0.4f, axisWidth),
                Vector3(0.0f, 0.2f, 0.0f),
                material
            )
            yAxis.setRenderable(yModel)
            yAxis.renderable?.renderPriority = 7
            yAxis.setParent(this)
        }

        val materialFuture3 = MaterialFactory.makeOpaqueWithColor(context, blue)
        materialFuture3.thenAccept { material ->
            val zModel = LiGShapeFactory.makeCube(
                Vector3(axisWidth, axisWidth, 0.4f),
                Vector3(0.0f, 0.0f, 0.2f),
                material
            )
            zAxis.setRenderable(zModel)
            zAxis.renderable?.renderPriority = 7
            zAxis.setParent(this)
        }
    }
}
