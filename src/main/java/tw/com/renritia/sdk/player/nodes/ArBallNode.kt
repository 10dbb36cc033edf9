/*
 * Builds a sphere node of the object's radius around the local origin. The constructor picks one
 * of two materials: an occlusion material drawn at render priority 3, or a translucent white
 * colour. When the object is not occluded and has a texture URL, Glide loads the bitmap. A chain
 * of async callbacks then runs generateTexture, then generateMaterial, then generateModel, which
 * swaps the plain sphere for a textured one. Each step runs only when the previous future or Glide
 * target completes, so the renderable changes after the constructor returns.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Color as SceneColor
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.Texture
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArBallNode(context: Context, arObject: ArObjectModel) :
    ArBaseNode(context, arObject) {

    private val radius: Float = arObject.radius()

    private val center =
        Vector3(0f, 0f, 0f)

    /**
     * Color.parseColor reads this as #AARRGGBB: white with alpha 0x80, about half opaque.
     */
    private var color = "#80FFFFFF"

    private var cylinderModel: ModelRenderable ? = null

    init {
        val sceneColor:SceneColor = SceneColor(Color.parseColor(color))
        var materialFuture: CompletableFuture<Material>
        var occluded = arObject.occluded()
        if (occluded) {
            materialFuture = LiGMaterialFactory.makeOcclusion(context)
            materialFuture.thenAccept(Consumer<Material> { material: Material? ->
                val sphere = LiGShapeFactory.makeSphere(radius, center, material)
                this.setRenderable(sphere)
                // Sceneform priorities run from 0 to 7, with 4 as the default and lower values
                // drawn first. So the occluder is drawn before nodes at the default priority.
                this.getRenderable()?.setRenderPriority(3)
            })
        } else {
            materialFuture = MaterialFactory.makeTransparentWithColor(context, sceneColor)

            materialFuture.thenAccept {
                cylinderModel = ShapeFactory.makeSphere(radius, center, it)
                this.setRenderable(cylinderModel)
            }
        }

        // Occluded balls skip the texture and keep the occlusion material.
        if(arObject.textureUrl() != null && !occluded ) {

            Glide.with(context)
                .asBitmap()
                .load(arObject.textureUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : CustomTarget<Bitmap>() {
                    // There is nothing to release here: the bitmap is passed to generateTexture
                    // and this node does not store it.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        generateTexture(resource)
                    }
                })
        }

    }

    private  fun generateMaterial(texture: Texture) {
        // The context can be null. In that case the textured material is never built and the plain
        // sphere stays.
        this.context?.let {
            LiGMaterialFactory.makeTransparentWithTexture(it, texture, false)
                .thenAccept { material ->
                    generateModel(material)
                }
        }
    }

    /**
     * Rebuilds the sphere with the same radius and center, so only the material changes.
     */
    private  fun generateModel(material: Material) {

        cylinderModel =
            LiGShapeFactory.makeSphere(
                radius,
                center,
                material
            )

        this.setRenderable(cylinderModel)
    }

    private fun generateTexture(bitmap: Bitmap) {
        // COLOR usage applies the sRGB conversion to the image. Mipmapped minification
        // keeps the image smooth when the ball is small on screen.
        Texture.builder()
            .setSource(bitmap)
            .setUsage(Texture.Usage.COLOR)
            .setSampler(
                Texture.Sampler.builder()
                    .setMagFilter(Texture.Sampler.MagFilter.LINEAR)
                    .setMinFilter(Texture.Sampler.MinFilter.LINEAR_MIPMAP_LINEAR)
                    .build()
            ).build()
            .thenAccept { this.generateMaterial(it) }
    }
}
