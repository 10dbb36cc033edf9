package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Color
import com.google.ar.sceneform.l_2
import com.google.ar.sceneform.rendering.h_2
import com.google.ar.sceneform.rendering.q0_2
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArOriginNode(context: Context): LiGBaseNode(context) {
    private var axisWidth: Float = 0.05f
    init {
        val red = h_2(Color.RED)
        val green = h_2(Color.GREEN)
        val blue = h_2(Color.BLUE)
        val xAxis = l_2()
        val yAxis = l_2()
        val zAxis = l_2()
        // Each axis attaches only when its own material future completes, so the axes can appear
        // in any order, and one whose future fails never attaches.
        val materialFuture = q0_2.f(context, red)
        // The cube is 0.4 long and centred at 0.2, so it spans 0 to 0.4 along +X from the node
        // origin. The Y and Z axes follow the same pattern.
        materialFuture.thenAccept { material ->
            val xModel = LiGShapeFactory.makeCube(
                t8.e_2(0.4f, axisWidth, axisWidth),
                t8.e_2(0.2f, 0.0f, 0.0f),
                material
            )
            xAxis.setRenderable(xModel)
            xAxis.renderable?.x(7)
            xAxis.setParent(this)
        }

        val materialFuture2 = q0_2.f(context, green)
        materialFuture2.thenAccept { material ->
            val yModel = LiGShapeFactory.makeCube(
                t8.e_2(axisWidth, 0.4f, axisWidth),
                t8.e_2(0.0f, 0.2f, 0.0f),
                material
            )
            yAxis.setRenderable(yModel)
            yAxis.renderable?.x(7)
            yAxis.setParent(this)
        }

        val materialFuture3 = q0_2.f(context, blue)
        materialFuture3.thenAccept { material ->
            val zModel = LiGShapeFactory.makeCube(
                t8.e_2(axisWidth, axisWidth, 0.4f),
                t8.e_2(0.0f, 0.0f, 0.2f),
                material
            )
            zAxis.setRenderable(zModel)
            zAxis.renderable?.x(7)
            zAxis.setParent(this)
        }
    }
}
