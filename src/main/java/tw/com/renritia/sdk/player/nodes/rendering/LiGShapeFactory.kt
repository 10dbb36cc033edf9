package tw.com.renritia.sdk.player.nodes.rendering

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ShapeFactory

/**
 * Shapes for the player's nodes, centred where given. A plane stands upright in the x-y plane,
 * facing the viewer, with no depth.
 */
object LiGShapeFactory {
    fun makePlane(width: Float, height: Float, material: Material?): ModelRenderable {
        return ShapeFactory.makeCube(Vector3(width, height, 0f), Vector3.zero(), material)
    }

    fun makeCube(size: Vector3, center: Vector3, material: Material?): ModelRenderable {
        return ShapeFactory.makeCube(size, center, material)
    }

    fun makeSphere(radius: Float, center: Vector3, material: Material?): ModelRenderable {
        return ShapeFactory.makeSphere(radius, center, material)
    }

    fun makeCylinder(radius: Float, height: Float, center: Vector3, material: Material?): ModelRenderable {
        return ShapeFactory.makeCylinder(radius, height, center, material)
    }
}
