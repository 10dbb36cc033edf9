/*
 * Shows a clickable preview image plane in front of a hidden video node, and swaps them on the
 * first tap. The preview is an ArPlaneNode built from a synthetic plane object that uses the
 * preview URL. The tap disables the preview, enables the video node and starts playback. release
 * releases both children before the node itself.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context

import tw.com.renritia.sdk.player.model.ArModelEnum
import tw.com.renritia.sdk.player.model.ArObject
import tw.com.renritia.sdk.player.model.ArObjectModel
import tw.com.renritia.sdk.player.model.arObject.ArModel
import tw.com.renritia.sdk.player.model.arObject.Location
import tw.com.renritia.sdk.player.model.arObject.Zoom
import tw.com.renritia.sdk.player.model.arObject.arModel.ModelFields
import tw.com.renritia.sdk.player.model.arObject.arModel.Texture

class ArPreviewVideoNode(context: Context, arObject: ArObjectModel) :
    ArBaseNode(context, arObject) {
    /**
     * Internal so other code in the module can reach the video child.
     */
    internal val videoNode: ArVideoNode = ArVideoNode(context, arObject)
    private val previewImageNode: ArPlaneNode

    init {
        // Stays hidden until the preview is tapped.
        videoNode.isEnabled = false
        videoNode.setParent(this)
        // A zero location and unit zoom place the preview at this node's origin at its natural
        // size.
        val modelLocation =
            Location(0f, 0f, 0f, 0f, 0f, 0f)
        val modelScale = Zoom(1f, 1f, 1f)
        val texture = Texture(url = arObject.previewUrl())
        val model =
            ArModel(ArModelEnum.PLANE.type, ModelFields(), texture)
        val previewObject = ArObject(
            id = 0,
            name = "previewImage",
            location = modelLocation,
            zoom = modelScale,
            model = model,
        )
        previewImageNode = ArPlaneNode(context, ArObjectModel(previewObject))
        previewImageNode.setParent(this)
        previewImageNode.onClickListener = {
            previewImageNode.isEnabled = false
            videoNode.isEnabled = true
            videoNode.videoStart()
        }
    }

    /**
     * Children are released before the base node.
     */
    override fun release() {
        videoNode.release()
        previewImageNode.release()
        super.release()
    }
}
