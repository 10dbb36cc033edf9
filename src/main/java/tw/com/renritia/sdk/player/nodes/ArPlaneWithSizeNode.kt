/*
 * Loads the object's texture URL through Glide as a bitmap, shrinks it and converts it to
 * ARGB_8888, then builds a plane renderable sized either from the image's own proportions or from
 * the object's width and height. loadTexture runs from init, and its Glide callback drives
 * everything else. preScaleLargeImage fills contentImage, the plane size and scale are computed,
 * and a ".gif" suffix picks generateGifModel (an ImageView inside a ViewRenderable) over
 * generateModel (a texture on a mesh plane). When the object is occluded, both paths instead put
 * an occlusion material on the plane. release clears the Glide target on the main thread and
 * recycles the bitmap.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.FixedHeightViewSizer
import com.google.ar.sceneform.rendering.FixedWidthViewSizer
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Texture
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.rendering.ViewSizer

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGMaterialFactory
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArPlaneWithSizeNode(context: Context, arObject: ArObjectModel) :
    ArBaseNode(context, arObject) {
    /**
     * Records which renderable path the load callback chose, based on the URL's extension.
     */
    private enum class LoadMode {
        PHOTO_MODE, GIF_MODE
    }

    private val imageView: ImageView
    /**
     * Holds the shrunk ARGB_8888 bitmap from preScaleLargeImage. getViewGroup and loadTexture's
     * callback read it with !!, so they depend on it having been set first.
     */
    private var contentImage: Bitmap? = null
    /**
     * Kept in a field so that release can clear the same Glide request it started.
     */
    private var textureTarget: CustomTarget<Bitmap>? = null
    private var loadMode = LoadMode.PHOTO_MODE

    init {
        imageView = ImageView(context)
        loadTexture()
    }

    private fun generateGifModel(
        scale: Float,
        planeSize: SizeF,
        zoom: Vector3, occluded: Boolean
    ) {
        // Inside apply, this is the Context, while renderable and localScale still resolve to this
        // node's properties.
        context?.apply {
            // An occluded object shows no image: it gets a plane with an occlusion material and
            // render priority 3.
            if (occluded) {
                LiGMaterialFactory.makeOcclusion(this)
                    .thenAccept { occlusionMaterial: Material? ->
                        Log.e("Occlusion", "name: ${arObject.name} set Occlusion")
                        renderable =
                            LiGShapeFactory.makePlane(
                                planeSize.width,
                                planeSize.height,
                                occlusionMaterial
                            )
                        renderable?.renderPriority = 3
                        localScale = zoom.scaled(scale)
                    }
            } else {
                // Glide loads the URL straight into imageView so the view can play the GIF. The
                // bitmap from loadTexture only sizes the layout in getViewGroup.
                Glide.with(this).load(arObject.textureUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView)
                imageView.scaleType = ImageView.ScaleType.FIT_XY


                // planeSize has its longer side equal to 1, so only the shorter side is pinned and
                // the view's aspect sets the other. For example, 1 x 0.5 fixes the height at 0.5.
                val sizer: ViewSizer = if (planeSize.width > planeSize.height) {
                    FixedHeightViewSizer(planeSize.height)
                } else {
                    FixedWidthViewSizer(planeSize.width)
                }

                ViewRenderable.builder()
                    .setView(this, getViewGroup(planeSize))
                    .setSizer(sizer)
                    .setHorizontalAlignment(ViewRenderable.HorizontalAlignment.CENTER)
                    .setVerticalAlignment(ViewRenderable.VerticalAlignment.CENTER)
                    .build()
                    .thenAccept { renderable: ViewRenderable? ->
                        this@ArPlaneWithSizeNode.renderable = renderable
                        this@ArPlaneWithSizeNode.localScale = zoom.scaled(scale)
                    }
            }
        }

    }

    private fun generateModel(
        scale: Float,
        planeSize: SizeF,
        zoom: Vector3, occluded: Boolean
    ) {
        context?.apply {
            if (occluded) {
                LiGMaterialFactory.makeOcclusion(this)
                    .thenAccept { occlusionMaterial: Material? ->
                        Log.e("Occlusion", "name: ${arObject.name} set Occlusion")
                        renderable =
                            LiGShapeFactory.makePlane(
                                planeSize.width,
                                planeSize.height,
                                occlusionMaterial
                            )
                        renderable?.renderPriority = 3
                        localScale = zoom.scaled(scale)
                    }
            } else {
                // Linear magnification with trilinear mipmapped minification, for a texture seen
                // at varying distances.
                val texSampler = Texture.Sampler.builder()
                    .setMagFilter(Texture.Sampler.MagFilter.LINEAR)
                    .setMinFilter(Texture.Sampler.MinFilter.LINEAR_MIPMAP_LINEAR)
                    .build()
                // Builds a colour texture from contentImage and passes it to makePlane once it is
                // ready.
                Texture.builder()
                    .setSource(contentImage)
                    .setUsage(Texture.Usage.COLOR)
                    .setSampler(texSampler)
                    .build()
                    .thenAccept { x: Texture? ->
                        makePlane(
                            x!!,
                            scale,
                            planeSize,
                            zoom
                        )
                    }
            }
        }

    }

    /**
     * Gives the FrameLayout a pixel size of planeSize times the longer side of contentImage, so
     * the view keeps the plane's proportions. For example, an 800x400 image with size 1 x 0.5
     * gives 800x400 px. Returns null only when there is no context.
     */
    private fun getViewGroup(planeSize: SizeF): View? {
        context?.apply {
            val screenSize =
                max(contentImage!!.width, contentImage!!.height)
            val layoutWidth =
                (planeSize.width * screenSize.toFloat()).toInt()
            val layoutHeight =
                (planeSize.height * screenSize.toFloat()).toInt()
            val frameLayout = FrameLayout(this)
            frameLayout.layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
            val wrapParam = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.layoutParams = wrapParam
            frameLayout.addView(imageView)
            return frameLayout
        }


        return null
    }

    /**
     * Wraps the texture in a transparent material, double-sided when the object asks for it, and
     * sets the resulting plane as this node's renderable.
     */
    private fun makePlane(texture: Texture, scale: Float, size: SizeF, zoom: Vector3) {
        context?.apply {
            LiGMaterialFactory.makeTransparentWithTexture(this, texture, arObject.doubleSided())
                .thenAccept { material: Material? ->
                    renderable =
                        LiGShapeFactory.makePlane(size.width, size.height, material)
                    localScale = zoom.scaled(scale)
                }
        }
    }

    /**
     * Multiplies both sides by the short/long ratio, so the long side shrinks to the short side's
     * length. For example, 2000x1000 becomes 1000x500, while a square keeps its size.
     */
    private fun preScaleLargeImage(bitmap: Bitmap) {
        var length = if (bitmap.width > bitmap.height) {
            bitmap.height.toFloat() / bitmap.width.toFloat()
        } else {
            bitmap.width.toFloat() / bitmap.height.toFloat()
        }

        // Either side above 4096 halves the factor again. For example, 5000x2500 uses 0.25 and
        // becomes 1250x625.
        if (bitmap.width > 4096 || bitmap.height > 4096) {
            length *= 0.5f
        }

        val width = (bitmap.width * length).toInt()
        val height = (bitmap.height * length).toInt()
        val config = bitmap.config
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // Copies when the config differs, or when createScaledBitmap returned the input itself. As
        // a result contentImage is always ARGB_8888 and never the bitmap Glide passed in, which
        // release later recycles.
        contentImage = if (config != Bitmap.Config.ARGB_8888 || scaledBitmap === bitmap) {
            scaledBitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            scaledBitmap
        }
    }

    /**
     * Does nothing when there is no context or the texture URL is null.
     */
    public override fun loadTexture() {
        context?.apply {
            val url = textureUrl()

            if (url != null) {
                textureTarget = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        preScaleLargeImage(resource)
                        // Stops the build if preScaleLargeImage left no bitmap.
                        contentImage ?: return
                        val aspectRatio = arObject.aspectRatio()

                        val width: Float
                        val height: Float
                        val scale: Float

                        // With aspectRatio, the plane takes the image's proportions with its
                        // longer side at 1, and the scale is the smaller of the object's width and
                        // height. For example, a 1000x500 image on a 2x3 object gives 1 x 0.5 at
                        // scale 2. Otherwise the object's own width and height are used at scale
                        // 1.
                        if (aspectRatio) {
                            val contentLength =
                                max(contentImage!!.width.toFloat(), contentImage!!.height.toFloat())
                            width = contentImage!!.width / contentLength
                            height = contentImage!!.height / contentLength
                            scale = if (arObject.width() < arObject.height()) {
                                arObject.width()
                            } else {
                                arObject.height()
                            }
                        } else {
                            width = arObject.width()
                            height = arObject.height()
                            scale = 1.0f
                        }

                        // Normalizes the size so its longer side is 1, and actualScale multiplies
                        // the lost length back. For example, width 2 and height 3 give size 0.667
                        // x 1 and actualScale 3.
                        val size = SizeF(
                            width / max(width, height),
                            height / max(width, height)
                        )
                        val actualScale = scale * max(width, height)

                        // An exact, case-sensitive ".gif" suffix decides which renderable path is
                        // used.
                        loadMode = if (url.endsWith(".gif")) {
                            generateGifModel(
                                actualScale,
                                size,
                                arObject.scale(),
                                arObject.occluded()
                            )
                            LoadMode.GIF_MODE
                        } else {
                            generateModel(
                                actualScale,
                                size,
                                arObject.scale(),
                                arObject.occluded()
                            )
                            LoadMode.PHOTO_MODE
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
                // Ties the request to the Context's lifecycle and delivers the decoded bitmap to
                // textureTarget.
                Glide.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(url)
                    .into(textureTarget!!)
            }
        }


    }

    /**
     * Glide's clear runs on the main thread, so it is posted there and may run after the bitmap
     * below is already recycled and nulled.
     */
    public override fun release() {
        CoroutineScope(Dispatchers.Main).launch {
            context?.let {
                Glide.with(it).clear(textureTarget)
            }
        }
        contentImage?.recycle()
        contentImage = null
        super.release()
    }
}
