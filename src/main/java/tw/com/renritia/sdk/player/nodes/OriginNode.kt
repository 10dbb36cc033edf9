/*
 * Debug gizmo that draws coordinate axes as three coloured bars under this node: red for x, green
 * for y and blue for z. Each bar is 0.4 long and 0.05 thick and is centred 0.2 along its axis, so
 * it runs from the origin to 0.4. The materials are built asynchronously, so each bar is attached
 * only when its own future completes. The bars may appear in any order, and none of them exists
 * yet when the constructor returns.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.MaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

internal class OriginNode(context: Context) : LiGBaseNode(context) {
    private var axisWidth: Float = 5f / 100f

    init{
        val redColor = Color(0xFFFF0000.toInt()) //red
        val greenColor = Color(0xFF00FF00.toInt()) //green
        val blueColor = Color(0xFF0000FF.toInt()) //blue
        val xAxisNode = Node()
        val yAxisNode = Node()
        val zAxisNode = Node()
        val future = MaterialFactory.makeOpaqueWithColor(context, redColor)
        future.thenAccept {
            val xAxisPosition = Vector3(0.2f, 0f, 0f)
            xAxisNode.renderable = LiGShapeFactory.makeCube(Vector3( 0.4f, axisWidth, axisWidth), xAxisPosition, it)
            // Every bar uses the same render priority, 7, to set its draw order among the scene's
            // renderables.
            xAxisNode.renderable?.setRenderPriority(7)
            xAxisNode.parent = this

        }
        val yfuture = MaterialFactory.makeOpaqueWithColor(context, greenColor)
        yfuture.thenAccept {
            val yAxisPosition = Vector3(0f, 0.2f, 0f)
            yAxisNode.renderable = LiGShapeFactory.makeCube(Vector3( axisWidth, 0.4f, axisWidth), yAxisPosition, it)
            yAxisNode.renderable?.setRenderPriority(7)
            yAxisNode.parent = this
        }
        val zfuture = MaterialFactory.makeOpaqueWithColor(context, blueColor)
        zfuture.thenAccept {
            val zAxisPosition = Vector3(0f, 0f, 0.2f)
            zAxisNode.renderable = LiGShapeFactory.makeCube(Vector3(axisWidth, axisWidth, 0.4f), zAxisPosition, it)
            zAxisNode.renderable?.setRenderPriority(7)
            zAxisNode.parent = this
        }

    }

}
