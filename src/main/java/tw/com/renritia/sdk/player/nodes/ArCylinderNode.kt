/*
 * Makes a cylinder node with the object's radius and height. It uses either an occlusion material
 * at render priority 3 or a faint white colour. The shape is set asynchronously, when the material
 * future completes.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Color
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Color as SceneColor
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArCylinderNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    /**
     * Read as #AARRGGBB: white with alpha 0x50 (80 of 255), fainter than the ball's colour.
     */
    private val color = "#50FFFFFF"

    /**
     * Raised by half the height. For example, height 2 puts the center at y 1, so a shape centred
     * here spans y 0 to 2 above the node origin.
     */
    private val center =
        Vector3.zero().apply { y += arObject.height()/2 }

    init {
        val sceneColor:SceneColor = SceneColor(Color.parseColor(color))
        val materialFuture: CompletableFuture<Material>
        if(arObject.occluded()) {
            materialFuture = LiGMaterialFactory.makeOcclusion(context)
            materialFuture.thenAccept(Consumer<Material> { material: Material? ->
                val cylinder = LiGShapeFactory.makeCylinder(arObject.radius(), arObject.height(), center, material)
                this.setRenderable(cylinder)
                // Priority 3 is below Sceneform's default of 4, so this occluder is drawn before
                // nodes at the default priority.
                this.getRenderable()?.setRenderPriority(3)
            })
        }else {
            materialFuture = LiGMaterialFactory.makeTransparentWithColor(context, sceneColor, false)

            materialFuture.thenAccept {
                this.setRenderable(LiGShapeFactory.makeCylinder(arObject.radius(), arObject.height(), center, it))
            }
        }
    }

}
