/*
 * Shows a video as a flat plane in an AR scene, with optional chroma keying, distance-based volume
 * and transparency. Construction starts a background read of the video's dimensions and sets up a
 * MediaPlayer from the object's settings. When the downloaded file arrives through
 * onResourceReady, the player is prepared asynchronously and a chroma-key material is built, and
 * generateModel then sizes the plane and binds the video texture. Playback follows activation,
 * while isPause keeps an explicit pause across reactivation, and release tears down both the
 * renderable and the player.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.util.Size
import android.util.SizeF
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableInstance
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory
import tw.com.renritia.sdk.player.util.ColorUtils

class ArVideoNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    /**
     * Pixel size of the video, written from a background coroutine; it stays null until the
     * metadata is read, or for good if it can't be, and generateModel and getSize both do nothing
     * while it is null.
     */
    private var videoSize: Size? = null
    private var hueRange = 10f
    /**
     * Lowest saturation of the keyed band, as a 0..1 fraction; the band runs from here up to full
     * saturation.
     */
    private var saturation = 0.5f
    /**
     * Bounds of the keyed colour range, computed by getColorRange and sent to the shader; they
     * stay white until then.
     */
    private var maxColor = Color(1f, 1f, 1f)
    private var minColor = Color(1f, 1f, 1f)
    private var threshold = 0.675f
    private var isHaveChromaKey = false
    /**
     * The player draws into this texture's surface, and the same texture is bound as videoTexture
     * on the plane, so the surface is set again before every play and pause.
     */
    private val texture: ExternalTexture = ExternalTexture()
    private var transparency = 0.0f
    /**
     * Explicit paused state, seeded from autoPlay and changed by the public controls; onActivate
     * resumes playback only when it is false.
     */
    private var isPause = false
    private var hueAngle: Float? = null
    /**
     * False from setting a data source until preparation finishes; play refuses to start in that
     * window.
     */
    private var isPrepared = false

    val player: MediaPlayer?
        get() {
            return mediaPlayer
        }

    init {
        transparency = arObject.transparency()
        val filename = textureUrl()
        if (filename != null) {
            // The metadata read runs off the main thread, and loadTexture runs after it finishes,
            // whether or not a size was found.
            CoroutineScope(Dispatchers.Default).launch {
                videoSize = getVideoSize(filename)
                loadTexture()
            }

            mediaPlayer = MediaPlayer()
            mediaPlayer?.isLooping = arObject.loopPlay()

            // 是否自動撥放
            isPause = !arObject.autoPlay()

            hueAngle = arObject.hueAngle()
            // hueRange and saturation are set before setChromaKey because getColorRange reads
            // both.
            if (hueAngle != null) {
                hueAngle!!.toFloat()
                hueRange = arObject.hueRange()
                saturation = arObject.saturation()
                setChromaKey()
            }
        }
    }

    private fun deInitMediaPlayer() {
        // Stops only when playing, then resets and releases; nulling the field turns later play,
        // pause and volume calls into no-ops.
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun generateModel(material: Material, videoSize: Size?) {
        if (videoSize == null) return
        // Scales so the longer side is 1: a 1920x1080 video gives a 1 x 0.5625 plane, and a
        // 1080x1920 one gives 0.5625 x 1.
        val size = if (videoSize.width > videoSize.height) {
            SizeF(1f, videoSize.height.toFloat() / videoSize.width.toFloat())
        } else {
            SizeF(videoSize.width.toFloat() / videoSize.height.toFloat(), 1f)
        }
        setRenderable(LiGShapeFactory.makePlane(size.width, size.height, material))
        renderable?.material?.setExternalTexture("videoTexture", texture)

        // The shader switches keying through disableChromaKey; hueColor falls back to 120 only if
        // hueAngle is null.
        if (this.isHaveChromaKey) {
            renderable?.material?.setBoolean("disableChromaKey", false)
            renderable?.material?.setFloat("keyAlpha", threshold)
            renderable?.material?.setFloat3("maxColor", maxColor)
            renderable?.material?.setFloat3("minColor", minColor)
            renderable?.material?.setFloat("hueColor", hueAngle ?: 120f)
        } else {
            renderable?.material?.setBoolean("disableChromaKey", true)
        }

        // Going through the alpha setter pushes the stored transparency to every material on the
        // new plane.
        alpha = transparency
    }

    /**
     * Samples every HSV colour in the band and keeps the extremes from ColorUtils as maxColor and
     * minColor. With hue 120, hueRange 10 and saturation 0.5, hues 115..125 (11), saturations
     * 50..100 (51) and brightnesses 0.80..1.00 (21) give 11781 samples.
     */
    private fun getColorRange(hue: Float) {
        val colors = mutableListOf<Color>()
        val dH = hueRange / 2
        val s = saturation
        val hueMin = (hue - dH).toInt()
        val hueMax = (hue + dH).toInt()
        val satMin = (100 * s).toInt()
        // 100*s + 100*(1-s) comes to 100, up to float rounding, so the band ends at full
        // saturation.
        val satMax = (100 * s + (100 * (1 - s))).toInt()
        for (h in hueMin..hueMax) {
            val h2 = h.toFloat() / 60
            for (s2 in satMin..satMax) {
                val s3 = s2.toFloat() / 100
                // brightness from 0.80 to 1.00
                for (b in 0..20) {
                    val b2 = (b + 80f) / 100
                    val rgb = ColorUtils.hsvToRGB(h2, s3, b2)
                    colors.add(Color(rgb[0], rgb[1], rgb[2]))
                }
            }
        }
        maxColor = ColorUtils.getMax(colors)
        minColor = ColorUtils.getMin(colors)
        Log.e("ColorFilter", "${arObject.name} max: ${maxColor.r}, ${maxColor.g}, ${maxColor.b}")
        Log.e("ColorFilter", "${arObject.name} min: ${minColor.r}, ${minColor.g}, ${minColor.b}")
    }

    private fun getFilename(url: String?): String? {
        if (url == null || url.isEmpty()) return null
        return url.substring(url.lastIndexOf('/') + 1)
    }

    private fun getVideoSize(url: String): Size? {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(url)
        // Missing width or height metadata releases the retriever and yields null, so no plane is
        // generated.
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?: run { mmr.release(); return null }
        val height =
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?: run { mmr.release(); return null }
        val widthValue = width.toInt()
        val heightValue = height.toInt()
        mmr.release()
        return Size(widthValue, heightValue)
    }

    private fun pause() {
        if (mediaPlayer == null) return
        mediaPlayer?.setSurface(texture.surface)
        mediaPlayer?.pause()
    }

    private fun play() {
        if (mediaPlayer == null || !isPrepared) return
        // A finished non-looping video sits at its duration, so it is rewound before restarting.
        if (mediaPlayer!!.currentPosition >= mediaPlayer!!.duration) {
            mediaPlayer!!.seekTo(0)
        }
        mediaPlayer?.setSurface(texture.surface)
        mediaPlayer?.start()
    }

    private fun setChromaKey() {
        val angle = hueAngle ?: return
        isHaveChromaKey = true
        getColorRange(angle)
    }

    override fun getSize(cb: SizeReadyCallback) {
        // The callback is never invoked while the size is unknown.
        if (videoSize == null) return
        cb.onSizeReady(videoSize!!.width, videoSize!!.height)
    }

    override fun onActivate() {
        super.onActivate()
        if (!isPause) play()
    }

    override fun onDeactivate() {
        super.onDeactivate()
        pause()
    }

    override fun onDistanceCalculated(distance: Float) {
        super.onDistanceCalculated(distance)
        // Volume falls by 0.1 per unit of distance: a distance of 3 gives 0.7, and 10 or more
        // gives silence.
        val vol = (1 - distance * 0.1f).coerceAtLeast(0f)
        setVolume(vol)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // if context is null, cancel operation
        val context = context ?: return
        val uri = Uri.fromFile(resource)

        try {
            mediaPlayer?.let { player ->
                player.setDataSource(context, uri)
                isPrepared = false
                // Once prepared, autoPlay starts playback; otherwise the player is held at
                // position 0 with the surface attached.
                player.setOnPreparedListener {
                    isPrepared = true
                    if (arObject.autoPlay()) {
                        play()
                    } else {
                        player.seekTo(0)
                    }
                    player.setSurface(texture.surface)
                }
                player.prepareAsync()
            }

            // The plane is built only if videoSize is already known when the material finishes
            // loading.
            val id = if (arObject.doubleSided()) {
                R.raw.sceneform_chroma_key_material
            } else {
                R.raw.sceneform_chroma_key_single_sided_material
            }
            val future = Material.builder().setSource(context, id).build()
            future.thenAccept {
                generateModel(it, videoSize)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun release() {
        // Drops the plane before releasing the player that feeds its texture.
        setRenderable(null)
        deInitMediaPlayer()
        super.release()
    }

    override var alpha: Float
        get() = super.alpha
        set(transparency) {
        // Stores the value so generateModel can reapply it, then sets enableAlpha and alphaFactor
        // on every submesh material of this node and its descendants; nodes without a renderable
        // are skipped.
        this.transparency = transparency
        super.alpha = transparency
        callOnHierarchy { node ->
            val renderable = node.renderable ?: return@callOnHierarchy
            for (i in 0 until renderable.submeshCount) {
                val material = renderable.getMaterial(i)
                material.setBoolean("enableAlpha", true)
                material.setFloat("alphaFactor", alpha)
                renderable.setMaterial(i, material)
            }
        }
    }

    override fun setRenderable(renderable: Renderable?): RenderableInstance? {
        // A null from the base means there is nothing to configure.
        val instance = super.setRenderable(renderable) ?: return null

        // 判斷是否可經由點擊後有事件被執行
        val shouldDisable = arObject?.arObject?.events?.filter {
            // Only events whose id is 4 or less count, and a null id is read as 5 and excluded;
            // with no such event, or no events at all, the bounding box is disabled.
            return@filter (it.id ?: 5) <= 4
        }.isNullOrEmpty()

        if (shouldDisable) disableBoundingBox(instance.renderable)

        return instance
    }

    @Throws(IOException::class)
    fun setVideoSource(videoUri: String) {
        mediaPlayer?.let {
            it.setDataSource(videoUri)
            isPrepared = false
            it.prepare()
            isPrepared = true
            it.isLooping = true
        }
    }

    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }

    fun videoPause() {
        isPause = true
        pause()
    }

    fun videoPlayPause() {
        // Toggles based on the player's current state; nothing happens without a player.
        if (mediaPlayer == null) return

        val result: Boolean? = mediaPlayer?.isPlaying

        if (result == true) {
            videoPause()
        } else if (result == false) {
            videoStart()
        }
    }

    fun videoStart() {
        isPause = false
        play()
    }

    /**
     * Pauses and rewinds, so the next start plays from the beginning.
     */
    fun videoStop() {
        videoPause()
        mediaPlayer?.let { it.seekTo(0) }
    }
}
