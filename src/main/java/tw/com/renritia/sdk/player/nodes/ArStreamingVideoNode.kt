/*
 * Plays an HLS stream from the AR object onto a Sceneform external texture, and shows it on a
 * plane whose shape follows the video's aspect ratio. A preview-image child node is shown while no
 * frames play. The init block creates the texture before initPlayer, because the player's video
 * surface comes from that texture. From then on the player listener drives everything: READY
 * builds the material and plane, ENDED shows the preview and re-prepares after a minute, and HTTP
 * errors retry after three seconds. Activation of the node toggles playWhenReady.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.Size
import android.util.SizeF

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource

import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableInstance

import androidx.media3.datasource.DefaultHttpDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.model.ArModelEnum
import tw.com.renritia.sdk.player.model.ArObject
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.arObject.ArModel
import tw.com.renritia.sdk.player.model.arObject.Location
import tw.com.renritia.sdk.player.model.arObject.Zoom
import tw.com.renritia.sdk.player.model.arObject.arModel.ModelFields
import tw.com.renritia.sdk.player.model.arObject.arModel.Texture
import tw.com.renritia.sdk.player.nodes.rendering.LiGShapeFactory

class ArStreamingVideoNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    private val texture: ExternalTexture
    internal var player: Player? = null
    internal var videoSize: Size? = null

    internal var previewImageNode: ArPlaneWithSizeNode? = null

    private val mediaUrlHls: String

    /**
     * Scales the longer side to 1 and keeps the ratio: 1920x1080 gives a 1 x 0.5625 plane, and
     * 720x1280 gives 0.5625 x 1. A null size leaves the renderable as it is.
     */
    private fun generateModel(material: Material, size: Size?) {
        if (size == null) return

        val sizeKeepRatio = if (size.width > size.height) {
            SizeF(1f, size.height.toFloat() / size.width.toFloat())
        } else {
            SizeF(size.width.toFloat() / size.height.toFloat(), 1f)
        }
        setRenderable(LiGShapeFactory.makePlane(sizeKeepRatio.width, sizeKeepRatio.height, material))
        // Binds the texture that receives decoded frames to the material's videoTexture parameter,
        // so the plane shows the video.
        renderable?.let { hoverRenderable ->
            hoverRenderable.material?.let {
                it.setExternalTexture("videoTexture", texture)
            }
        }
        // Sets the material's disableChromaKey flag to true on the same material.
        renderable?.let { hoverRenderable ->
            hoverRenderable.material?.let {
                it.setBoolean("disableChromaKey", true)
            }
        }
    }

    private fun initPlayer() {
        // Each HTTP request gets 8-second connect and read timeouts and may follow redirects that
        // switch between http and https.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent("LiGPlayerSDK - ExoPlayer")
            setConnectTimeoutMs(8000)
            setReadTimeoutMs(8000)
            setAllowCrossProtocolRedirects(true)
        }

        val mediaItem = MediaItem.fromUri(Uri.parse(mediaUrlHls))
        val source = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

        // With no context the player stays null, and every later player?. call does nothing.
        player = context?.let {
            val exoPlayer = ExoPlayer.Builder(it).build()
            exoPlayer.apply {

                setMediaSource(source)
                // Frames go to the external texture's surface, which generateModel binds into the
                // material.
                setVideoSurface(texture.surface)

                // landmark - add listener for video widget
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            Player.STATE_IDLE -> {
                                previewImageNode?.isEnabled = true
                            }
                            Player.STATE_BUFFERING -> {

                            }
                            // Hides the preview and rebuilds the plane from the known video size.
                            // Playback starts only if the node is active, so an inactive node
                            // stays prepared but paused.
                            Player.STATE_READY -> {
                                previewImageNode?.isEnabled = false
                                loadAndApplyMaterial()
                                player?.setPlayWhenReady(this@ArStreamingVideoNode.isActive)
                            }
                            Player.STATE_ENDED -> {
                                previewImageNode?.isEnabled = true
                                // set interval for revive player
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(REVIVE_INTERVAL)
                                    CoroutineScope(Dispatchers.Main).launch {
                                        setMediaSource(source)
                                        prepare()
                                    }
                                }
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // retry HTTP failures after a short delay
                        if (!this@apply.isPlaying) {
                            // Retries only while the player is not playing and only for HTTP
                            // data-source failures; any other error leaves the player stopped.
                            if (error.cause is HttpDataSourceException || error.cause is InvalidResponseCodeException) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(RETRY_INTERVAL)
                                    CoroutineScope(Dispatchers.Main).launch {
                                        setMediaSource(source)
                                        prepare()
                                    }
                                }
                            }
                        }
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        super.onVideoSizeChanged(videoSize)
                        // Stores the new size. The plane is rebuilt here only if the player is
                        // already READY; otherwise the READY branch rebuilds it.
                        this@ArStreamingVideoNode.videoSize = Size(videoSize.width, videoSize.height)

                        if (player?.playbackState == Player.STATE_READY) {
                            loadAndApplyMaterial()
                        }
                    }
                })

                prepare()
            }
        }

        // landmark create next preview image & add as child
        val arModelPlane = ArModel(
            ArModelEnum.PLANE.type,
            ModelFields().apply { isSizeScaleLock = true },
            Texture(url = arObject.previewUrl()))

        // Placeholder object with id 0 and unit zoom, whose plane model is textured from
        // previewUrl and has size-scale lock set.
        val dummyArObject = ArObjectModel(ArObject(
            0,
            "previewImage",
            Location(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.01f),
            Zoom(1.0f, 1.0f, 1.0f),
            arModelPlane
        ))

        context?.let {
            val nextNode = ArPlaneWithSizeNode(it, dummyArObject)
            previewImageNode = nextNode
            addChild(nextNode)
        }
    }

    /**
     * Does nothing until onVideoSizeChanged has set videoSize. Picks the double- or single-sided
     * material, builds it asynchronously and hands it to generateModel. A load failure is only
     * logged and leaves the current renderable in place.
     */
    internal fun loadAndApplyMaterial() {
        videoSize?.let { size ->
            // Load the material
            val future = Material.builder().setSource(
                context,
                if (arObject.doubleSided()) {
                    R.raw.sceneform_chroma_key_material
                } else {
                    R.raw.sceneform_chroma_key_single_sided_material
                }
            ).build()
            future.thenAccept { material ->
                generateModel(material, size)
            }
                .exceptionally { throwable ->
                    Log.e(TAG, "Error loading material: ", throwable)
                    null
                }
        }
    }

    /**
     * Starts or resumes playback when the node becomes active; onDeactivate pauses it.
     */
    override fun onActivate() {
        super.onActivate()
        player?.setPlayWhenReady(true)
    }

    override fun onDeactivate() {
        super.onDeactivate()
        player?.setPlayWhenReady(false)
    }

    /**
     * Releases the player before the base class releases the node.
     */
    override fun release() {
        player?.release()
        super.release()
    }

    /**
     * Rebuilds the player and a new preview child through initPlayer, reusing the same texture and
     * stream URL.
     */
    fun resetPlayer() {
        player?.release()
        player = null
        initPlayer()
    }

    /**
     * Events count when their id is at most 4; a null id counts as 5 and is excluded. For example,
     * ids [7, null] leave none, so the bounding box is turned off. The instance is returned either
     * way, and null is returned when the base call gives none.
     */
    override fun setRenderable(renderable: Renderable?): RenderableInstance? {
        super.setRenderable(renderable)?.let { renderableInstance ->
            val currentEvents = arObject.arObject.events?.filter { it.id ?: 5 <= 4 }
            return if (currentEvents.isNullOrEmpty()) {
                disableBoundingBox(renderableInstance.renderable)
                renderableInstance
            } else {
                renderableInstance
            }
        }

        return null
    }

    companion object {
        /**
         * Delays are in milliseconds: 3 s between HTTP retries and 60 s before reviving an ended
         * stream.
         */
        private const val RETRY_INTERVAL: Long = 3000
        private const val REVIVE_INTERVAL: Long = 60000
        private const val TAG = "ArStreamingVideoNode"
    }

    init {
        // Must come before initPlayer, which reads texture.surface.
        texture = ExternalTexture()
        mediaUrlHls = arObject.streamingSourceUrl() ?: ""
        initPlayer()
    }
}
