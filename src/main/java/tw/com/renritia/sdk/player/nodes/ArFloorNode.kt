/*
 * Gives an AR object a flat, fully transparent grey slab as its renderable, one unit square and
 * one tenth of a millimetre thick.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context

import com.google.ar.sceneform.rendering.Color

import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArFloorNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    init {
        LiGMaterialFactory.makeTransparentWithColor(context, Color(0.5F, 0.5F, 0.5F, 0F), false)
            .thenAccept {
                // Centring the cube at (0.5, 0, 0.5) makes it span 0 to 1 on x and z from the node
                // origin. The renderable is unset until the material future completes.
                this.renderable = LiGShapeFactory.makeCube(Vector3(1F, 0.0001F, 1F),
                    Vector3(0.5F, 0F, 0.5F), it)
            }
    }
}
