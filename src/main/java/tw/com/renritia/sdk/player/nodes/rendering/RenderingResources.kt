package tw.com.renritia.sdk.player.nodes.rendering

import android.content.Context

/** The material sources bundled as raw resources, looked up by name. */
object RenderingResources {
    enum class Resource(val resourceName: String) {
        OCCLUSION_MATERIAL("sceneform_occlusion_material"),
        OPAQUE_COLORED_MATERIAL("sceneform_opaque_colored_material"),
        OPAQUE_COLORED_SINGLE_SIDED_MATERIAL("sceneform_opaque_colored_single_sided_material"),
        OPAQUE_TEXTURED_MATERIAL("sceneform_opaque_textured_material"),
        OPAQUE_TEXTURED_SINGLE_SIDED_MATERIAL("sceneform_opaque_textured_single_sided_material"),
        TRANSPARENT_COLORED_MATERIAL("sceneform_transparent_colored_material"),
        TRANSPARENT_COLORED_SINGLE_SIDED_MATERIAL("sceneform_transparent_colored_single_sided_material"),
        TRANSPARENT_TEXTURED_MATERIAL("sceneform_transparent_textured_material"),
        TRANSPARENT_TEXTURED_SINGLE_SIDED_MATERIAL("sceneform_transparent_textured_single_sided_material")
    }

    /** The raw resource id of [resource], 0 when the app does not bundle it. */
    fun GetSceneformResource(context: Context, resource: Resource): Int {
        return context.resources.getIdentifier(resource.resourceName, "raw", context.packageName)
    }
}
