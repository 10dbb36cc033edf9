/*
 * Serializable scene-tree node with placement, zoom, optional model, plain and named event lists,
 * and child nodes; Gson maps sub_events and scene_id.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.model.arObject.ArEvent
import tw.com.renritia.sdk.player.model.arObject.ArModel
import tw.com.renritia.sdk.player.model.arObject.Location
import tw.com.renritia.sdk.player.model.arObject.Zoom

/**
 * Defaults give id -1, full opacity and no children, so a no-argument instance is valid.
 */
data class ArObject(
    var id: Int = -1,
    var name: String = "",
    var location: Location = Location(),
    var zoom: Zoom = Zoom(),
    var model: ArModel? = null,
    var events: ArrayList<ArEvent>? = null,
    @SerializedName("sub_events") var subEvents: HashMap<String, ArrayList<ArEvent>>? = null,
    var transparency: Float = 1f,
    @SerializedName("scene_id") var sceneId: Int? = null,
    var children: List<ArObject> = listOf()
) : Serializable {

    // Copies location, zoom and model and clones the children recursively; events are shared.
    fun clone(): ArObject {
        // copy() keeps every other field by reference, so subEvents and the children's own events
        // also stay shared.
        return copy(
            location = location.copy(),
            zoom = zoom.copy(),
            model = model?.copy(),
            children = children.map { it.clone() }
        )
    }
}
