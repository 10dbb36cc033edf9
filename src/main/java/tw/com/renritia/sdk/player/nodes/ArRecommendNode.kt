/*
 * Builds an AR node that shows a recommendation panel. Its layout is loaded asynchronously into a
 * ViewRenderable, and once the load succeeds every button and label is looked up and cached.
 * updateWithQuestionResponse then fills up to three slots each for streaming rooms, related links
 * and destinations from a BotResponse, loading thumbnails with Glide and attaching click handlers.
 * Room buttons swap the scene held by SceneFormContext, link buttons open a WebViewBottomDialog,
 * and destination buttons call Navigator. The view fields are lateinit and are only assigned after
 * the renderable loads, so calling updateWithQuestionResponse earlier throws
 * UninitializedPropertyAccessException on the first field read.
 */
package tw.com.renritia.sdk.player.nodes

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.ar.sceneform.rendering.ViewRenderable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.WebViewBottomDialog
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.feature.Navigator
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.BotResponse

/**
 * Silences the lint check for classes that hold Context and View references, which the view fields
 * below do.
 */
@SuppressLint("StaticFieldLeak")
class ArRecommendNode(context: Context, arObject: ArObjectModel) :
    ArBaseNode(context, arObject) {
    /**
     * Root of the loaded layout; it is assigned along with the other views but not read elsewhere
     * in this class.
     */
    private lateinit var dashboardLayoutBg: ConstraintLayout

    /**
     * The Live, Web and Nav groups each have three button and label pairs, one pair for each
     * recommendation slot in the response.
     */
    lateinit var imbLive: ImageButton
    lateinit var imbLive2: ImageButton
    lateinit var imbLive3: ImageButton

    lateinit var imbWeb: ImageButton
    lateinit var imbWeb2: ImageButton
    lateinit var imbWeb3: ImageButton

    private lateinit var imbNav: ImageButton
    private lateinit var imbNav2: ImageButton
    private lateinit var imbNav3: ImageButton

    lateinit var tvLive: TextView
    lateinit var tvLive2: TextView
    lateinit var tvLive3: TextView
    lateinit var tvWeb: TextView
    lateinit var tvWeb2: TextView
    lateinit var tvWeb3: TextView
    lateinit var tvNav: TextView
    private lateinit var tvNav2: TextView
    private lateinit var tvNav3: TextView

    /**
     * build() returns a future, so the view lookups in addNodeToScene run only after the layout
     * has finished loading.
     */
    init {
        // define view resource to be used in our scene render
        val viewRecommend = ViewRenderable.builder().setView(context, R.layout.ar_view_recommend).build()
        viewRecommend.thenAccept {
            addNodeToScene(it)
        }.exceptionally {
            Toast.makeText(context, "Unable to load renderable", Toast.LENGTH_SHORT).show()
            // exceptionally must return a value of the future's type, and null completes it
            // without a renderable, so the view fields stay unassigned.
            null
        }
    }

    /**
     * Attaches the renderable to this node and then caches each view from its inflated layout by
     * id.
     */
    private fun addNodeToScene(renderable: ViewRenderable) {
        setRenderable(renderable)

        dashboardLayoutBg = renderable.view.findViewById(R.id.dashboard_layout)
        imbNav = renderable.view.findViewById(R.id.imb_nav)
        imbNav2 = renderable.view.findViewById(R.id.imb_nav2)
        imbNav3 = renderable.view.findViewById(R.id.imb_nav3)
        imbWeb = renderable.view.findViewById(R.id.imb_web)
        imbWeb2 = renderable.view.findViewById(R.id.imb_web2)
        imbWeb3 = renderable.view.findViewById(R.id.imb_web3)
        imbLive = renderable.view.findViewById(R.id.imb_live)
        imbLive2 = renderable.view.findViewById(R.id.imb_live2)
        imbLive3 = renderable.view.findViewById(R.id.imb_live3)
        tvLive = renderable.view.findViewById(R.id.tv_live)
        tvLive2= renderable.view.findViewById(R.id.tv_live2)
        tvLive3 = renderable.view.findViewById(R.id.tv_live3)
        tvWeb = renderable.view.findViewById(R.id.tv_web)
        tvWeb2 = renderable.view.findViewById(R.id.tv_web2)
        tvWeb3 = renderable.view.findViewById(R.id.tv_web3)
        tvNav = renderable.view.findViewById(R.id.tv_nav)
        tvNav2 = renderable.view.findViewById(R.id.tv_nav2)
        tvNav3 = renderable.view.findViewById(R.id.tv_nav3)
    }

    /**
     * When context is null nothing is loaded and the button keeps whatever image it had; otherwise
     * the image cross-fades in when Glide finishes.
     */
    fun loadImageFromUrl(context: Context?, button: ImageButton, url: String) {
        context?.let {
            Glide.with(it).load(url).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(button)
        }
    }

    /**
     * Fires the sceneWillReplace callback before unloadScene, so listeners run while the old scene
     * is still loaded, and only then switches to sceneId.
     */
    fun switchScene(sceneId: Int, reposition: Boolean) {
        // Hide the current scene
        SceneFormContext.sharedInstance.sceneWillReplace?.invoke()
        SceneFormContext.sharedInstance.unloadScene()

        // Show the new scene
        SceneFormContext.sharedInstance.switchToScene(sceneId)

        // When reposition is false, the new scene keeps whatever placement switchToScene gives it.
        if (reposition) {
            SceneFormContext.sharedInstance.repositionSceneToCamera()
        }
    }

    /**
     * Only the first three entries of each list are used, and missing entries leave their slot
     * untouched. For example, two streaming rooms fill slots one and two, while slot three keeps
     * its earlier thumbnail, text and listener.
     */
    fun updateWithQuestionResponse(response: BotResponse) {
        val context = context
        if (context != null) {
            // Runs on the main dispatcher because the text, image and listener changes touch
            // views.
            CoroutineScope(Dispatchers.Main).launch {
                val streamingRooms = response.recommendations.streaming_rooms

                // Update the first streaming room info
                val streamingRoom1 = streamingRooms.getOrNull(0)
                streamingRoom1?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbLive, it.thumbnail_url)
                    tvLive.text = it.description
                    // The scene id and flag are copied into locals so each listener keeps the
                    // values of the response that set it. A later response replaces the listener.
                    val sceneId = it.scene_id
                    val reposition = it.reposition_to_camera

                    imbLive.setOnClickListener {
                        switchScene(sceneId, reposition)
                    }
                }

                // Update the second streaming room info (if available)
                val streamingRoom2 = streamingRooms.getOrNull(1)
                streamingRoom2?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbLive2, it.thumbnail_url)
                    tvLive2.text = it.description
                    val sceneId = it.scene_id
                    val reposition = it.reposition_to_camera

                    imbLive2.setOnClickListener {
                        switchScene(sceneId, reposition)
                    }
                }

                // Update the third streaming room info (if available)
                val streamingRoom3 = streamingRooms.getOrNull(2)
                streamingRoom3?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbLive3, it.thumbnail_url)
                    tvLive3.text = it.description
                    val sceneId = it.scene_id
                    val reposition = it.reposition_to_camera

                    imbLive3.setOnClickListener {
                        switchScene(sceneId, reposition)
                    }
                }

                // Links fill the Web slots the same way. Each button opens its own url in a bottom
                // dialog built with the context captured above.
                val relatedLinks = response.recommendations.related_links

                // Update the first link
                val link1 = relatedLinks.getOrNull(0)
                link1?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbWeb, it.thumbnail_url)
                    tvWeb.text = it.description
                    val url = it.url

                    imbWeb.setOnClickListener {
                        // This uses the context checked before the coroutine started, not the
                        // node's context at click time.
                        WebViewBottomDialog(context, url).show()
                    }
                }

                // Update the second link (if available)
                val link2 = relatedLinks.getOrNull(1)
                link2?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbWeb2, it.thumbnail_url)
                    tvWeb2.text = it.description
                    val url = it.url

                    imbWeb2.setOnClickListener {
                        WebViewBottomDialog(context, url).show()
                    }
                }

                // Update the third link (if available)
                val link3 = relatedLinks.getOrNull(2)
                link3?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbWeb3, it.thumbnail_url)
                    tvWeb3.text = it.description
                    val url = it.url

                    imbWeb3.setOnClickListener {
                        WebViewBottomDialog(context, url).show()
                    }
                }

                // Destinations fill the Nav slots. Only the destination name is passed on when the
                // button is tapped.
                val destinations = response.recommendations.destinations

                // Update the first nav info
                val nav1 = destinations.getOrNull(0)
                nav1?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbNav, it.thumbnail_url)
                    tvNav.text = it.description
                    val name = it.name

                    imbNav.setOnClickListener {
                        // Navigator.stop runs before Navigator.start, so each tap stops navigation
                        // and then starts it for this slot's name.
                        Navigator.stop()
                        // The context is read again at click time. If it has become null, stop
                        // still runs but start is skipped.
                        this@ArRecommendNode.context?.let { it1 -> Navigator.start(it1, name) }
                    }
                }

                // Update the second nav info (if available)
                val nav2 = destinations.getOrNull(1)
                nav2?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbNav2, it.thumbnail_url)
                    tvNav2.text = it.description
                    val name = it.name

                    imbNav2.setOnClickListener {
                        Navigator.stop()
                        this@ArRecommendNode.context?.let { it1 -> Navigator.start(it1, name) }
                    }
                }

                // Update the third nav info (if available)
                val nav3 = destinations.getOrNull(2)
                nav3?.let { it ->
                    loadImageFromUrl(this@ArRecommendNode.context, imbNav3, it.thumbnail_url)
                    tvNav3.text = it.description
                    val name = it.name

                    imbNav3.setOnClickListener {
                        Navigator.stop()
                        this@ArRecommendNode.context?.let { it1 -> Navigator.start(it1, name) }
                    }
                }
            }
        }
    }
}
