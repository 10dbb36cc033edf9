/*
 * Shows an image from the object's texture URL in the AR scene, either on a flat plane or as an
 * occluding plane. loadTexture fetches the bitmap with Glide, shrinks it into contentImage and
 * derives a size whose longer side is 1. It then takes the GIF path, an ImageView inside a
 * ViewRenderable, or the photo path, which goes from texture to transparent material to plane.
 * onUpdate applies the object's transparency each frame in the way the chosen mode needs, and
 * release frees the Glide target and the bitmap.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SizeF
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.ar.sceneform.math.Vector3
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.rendering.Texture
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableInstance
import com.google.ar.sceneform.rendering.FixedHeightViewSizer
import com.google.ar.sceneform.rendering.FixedWidthViewSizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArPlaneNode(context: Context, arObject: ArObjectModel):
    ArBaseNode(context, arObject) {

    /**
     * Chosen in loadTexture from the URL suffix; it decides whether onUpdate writes alpha to the
     * material or to imageView.
     */
    private enum class LoadMode {
        PHOTO_MODE,
        GIF_MODE
    }
    /**
     * Bitmap used as the photo texture source, kept apart from the one Glide delivers; it is
     * recycled and cleared in release.
     */
    private var contentImage: Bitmap? = null
    /**
     * Kept so release can clear the Glide request that feeds onResourceReady.
     */
    private var textureTarget: CustomTarget<Bitmap>? = null
    private val imageView = ImageView(context)
    private var loadMode: LoadMode = LoadMode.PHOTO_MODE


    /**
     * Builds either an occlusion plane sized to imageSize or a view-based renderable that shows
     * the URL through imageView; the ViewRenderable is built while Glide is still loading into the
     * view.
     */
    private fun generateGifModel(
        imageSize: SizeF,
        occluded: Boolean
    ) {
        val context = context ?: return
        if (occluded) {
            LiGMaterialFactory.makeOcclusion(context).thenAccept { material ->
                android.util.Log.e("Occlusion", "name: ${arObject.name} set Occlusion")
                val plane = LiGShapeFactory.makePlane(
                    width = imageSize.width,
                    height = imageSize.height,
                    material = material)
                setRenderable(plane)
                renderable?.renderPriority = 3
            }
        } else {
            Glide.with(context).load(textureUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)

            // Wider images use FixedWidthViewSizer, while portrait and square images use FixedHeightViewSizer.
            val widthScaler = if (imageSize.width > imageSize.height){
                // A sizer of 1 fixes the chosen side at 1 scene unit, so the longer side is 1 as
                // in the normalized imageSize.
                FixedWidthViewSizer(1f)
            } else {
                FixedHeightViewSizer(1f)
            }

            ViewRenderable.builder()
                .setView(context, imageView)
                .setSizer(widthScaler)
                .setHorizontalAlignment(ViewRenderable.HorizontalAlignment.CENTER)
                .setVerticalAlignment(ViewRenderable.VerticalAlignment.CENTER)
                .build().thenAccept {
                    setRenderable(it)
                }

        }
    }

    /**
     * On the photo path, occluded objects get an occlusion plane with no localScale applied.
     * Otherwise contentImage becomes a linearly filtered, mipmapped texture, and makePlane
     * finishes the work asynchronously.
     */
    private fun generateModel(imageSize: SizeF, scale: Vector3, occluded: Boolean) {
        if (occluded) {
            context?.let {context ->
                LiGMaterialFactory.makeOcclusion(context).thenAccept { material ->
                    android.util.Log.e("Occlusion", "name: ${arObject.name} set Occlusion")
                    val plane = LiGShapeFactory.makePlane(
                        width = imageSize.width,
                        height = imageSize.height,
                        material = material
                    )
                    setRenderable(plane)
                    renderable?.renderPriority = 3
                }
            }
        } else {
            val sampler = Texture.Sampler.builder()
                .setMagFilter(Texture.Sampler.MagFilter.LINEAR)
                .setMinFilter(Texture.Sampler.MinFilter.LINEAR_MIPMAP_LINEAR)
                .build()
            Texture.builder()
                .setSource(contentImage)
                .setUsage(Texture.Usage.COLOR)
                .setSampler(sampler).build()
                .thenAccept { texture ->
                    makePlane(texture, imageSize, scale)
                }
        }
    }

    /**
     * Last step of the photo chain: it wraps the texture in a transparent material, double-sided
     * if the object asks for it, attaches the plane and then applies the object's scale.
     */
    private fun makePlane(
        texture: Texture,
        imageSize: SizeF,
        scale: Vector3)
    {
        context?.let {context ->
            LiGMaterialFactory.makeTransparentWithTexture(context, texture, arObject.doubleSided())
                .thenAccept { material ->
                    val plane = LiGShapeFactory.makePlane(width = imageSize.width, height = imageSize.height, material = material)
                    setRenderable(plane)
                    localScale = scale
                }
        }
    }

    /**
     * Scales both sides by short/long, so 2000x1000 becomes 1000x500 and 500x1000 becomes 250x500.
     * A square image keeps scale 1, where createScaledBitmap can return the input itself; the copy
     * keeps contentImage separate from Glide's bitmap because release recycles contentImage.
     */
    private fun preScaleLargeImage(bitmap: Bitmap) {
        val scale = if (bitmap.width > bitmap.height){
            bitmap.height.toFloat() / bitmap.width.toFloat()
        } else {
            bitmap.width.toFloat() / bitmap.height.toFloat()
        }
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        contentImage = if (scaled === bitmap) bitmap.copy(bitmap.config, false) else scaled
    }

    override fun loadTexture() {
        val context = context ?: return
        val url = textureUrl() ?: return
        textureTarget = Glide.with(context).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    preScaleLargeImage(resource)
                    val bitmap = contentImage ?: return
                    // Normalizes so the longer side is 1: 1000x500 gives 1 by 0.5, 500x1000 gives
                    // 0.5 by 1, and a square gives 1 by 1.
                    val imageSize: SizeF =
                        if (bitmap.width > bitmap.height){
                            SizeF(1f, bitmap.height.toFloat() / bitmap.width.toFloat())
                        } else {
                            SizeF(bitmap.width.toFloat() / bitmap.height.toFloat(), 1f)
                        }
                    // The GIF check is a case-sensitive suffix match on the URL. The mode is
                    // stored only after the generate call returns, while the renderable may still
                    // be building.
                    loadMode = if (url.endsWith(".gif")) {
                        generateGifModel(imageSize, arObject.occluded())
                        LoadMode.GIF_MODE
                    } else {
                        generateModel(imageSize, arObject.scale(), arObject.occluded())
                        LoadMode.PHOTO_MODE
                    }
                }
            })
    }

    /**
     * Runs every frame. Before a renderable exists, the null checks turn the material calls into
     * no-ops, since loadMode starts as PHOTO_MODE.
     */
    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        val alpha = arObject.transparency()
        if (loadMode == LoadMode.PHOTO_MODE) {
            renderable?.material?.setBoolean("enableAlpha", true)
            renderable?.material?.setFloat("alphaFactor", alpha)
        } else {
            imageView.alpha = alpha
        }
    }

    override fun release() {
        // The Glide clear is posted to the main dispatcher, so it can run after the bitmap is
        // recycled and super.release() has returned.
        CoroutineScope(Dispatchers.Main).launch {
            context?.let {
                Glide.with(it).clear(textureTarget)
            }
        }
        contentImage?.recycle()
        contentImage = null
        super.release()
    }

    /**
     * If the base call returns null, nothing else happens. Events with a null id count as 5 and so
     * never keep the box. With no events, or none with an id of 4 or less, the new renderable's
     * bounding box is disabled.
     */
    override fun setRenderable(renderable: Renderable?): RenderableInstance? {
        val result = super.setRenderable(renderable) ?: return null
        // Events with an id up to 4 keep the bounding box enabled
        val arEvents = arObject.arObject.events?.filter {
            (it.id ?: 5) <= 4
        }
        if (arEvents.isNullOrEmpty()) {
            val collisionShape = result.renderable
            disableBoundingBox(collisionShape)
        }
        return result
    }


}
