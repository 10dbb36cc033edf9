/*
 * Loads Sceneform materials asynchronously from bundled material resources. There is one occlusion
 * material, plus one material for each mix of opaque or transparent, color or texture, and
 * two-sided or single-sided. Each make method picks a resource, builds it through
 * Material.builder().setSource(...).build(), and in thenApply sets the color or texture and then
 * the fixed PBR defaults. Callers get a future and receive the configured material only once
 * loading completes. The object keeps no mutable state, so calls do not depend on each other or on
 * their order.
 */
package tw.com.renritia.sdk.player.nodes.rendering

import android.content.Context
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Texture
import java.util.concurrent.CompletableFuture

/**
 * A factory that helps creating some common Sceneform materials.
 */
object LiGMaterialFactory {
    /**
     * Parameter names written on loaded materials; color is set with three components for opaque
     * materials and four for transparent ones.
     */
    const val MATERIAL_COLOR = "color"
    const val MATERIAL_TEXTURE = "texture"
    const val MATERIAL_METALLIC = "metallic"
    const val MATERIAL_ROUGHNESS = "roughness"
    const val MATERIAL_REFLECTANCE = "reflectance"

    /**
     * Defaults written on every material except occlusion: fully non-metallic, roughness 0.4 and
     * reflectance 0.5.
     */
    private const val DEFAULT_METALLIC_PROPERTY = 0.0f
    private const val DEFAULT_ROUGHNESS_PROPERTY = 0.4f
    private const val DEFAULT_REFLECTANCE_PROPERTY = 0.5f

    /** Occlusion material.  */
    fun makeOcclusion(context: Context): CompletableFuture<Material> {
        // The thenApply returns the material unchanged, so the occlusion material gets no color,
        // texture or PBR defaults.
        return Material.builder()
            .setSource(context, RenderingResources.GetSceneformResource(context, RenderingResources.Resource.OCCLUSION_MATERIAL))
            .build()
            .thenApply { material -> material }
    }

    /** Non transparent colored material (with two sided option)  */
    fun makeOpaqueWithColor(
        context: Context, color: Color?, doubleSided: Boolean
    ): CompletableFuture<Material> {
        // Only the resource differs between branches: doubleSided true picks the two-sided
        // resource, false its single-sided variant.
        val sfbUri: RenderingResources.Resource
        val builder: Material.Builder
        if (doubleSided) {
            sfbUri = RenderingResources.Resource.OPAQUE_COLORED_MATERIAL
            builder = Material.builder()
        } else {
            sfbUri = RenderingResources.Resource.OPAQUE_COLORED_SINGLE_SIDED_MATERIAL
            builder = Material.builder()
        }
        return builder.setSource(context, RenderingResources.GetSceneformResource(context, sfbUri))
            .build()
            .thenApply { material ->
                material.setFloat3(MATERIAL_COLOR, color)
                // Runs after the color is set inside the same completion stage, so the returned
                // future already holds a fully configured material.
                applyDefaultPbrParams(material)
                material
            }
    }

    /** Non transparent textured material (with two sided option)  */
    fun makeOpaqueWithTexture(
        context: Context, texture: Texture?, doubleSided: Boolean
    ): CompletableFuture<Material> {
        val sfbUri: RenderingResources.Resource
        val builder: Material.Builder
        if (doubleSided) {
            sfbUri = RenderingResources.Resource.OPAQUE_TEXTURED_MATERIAL
            builder = Material.builder()
        } else {
            sfbUri = RenderingResources.Resource.OPAQUE_TEXTURED_SINGLE_SIDED_MATERIAL
            builder = Material.builder()

        }
        // Same loading flow as the colored case, but the texture is bound under the texture
        // parameter instead of a color.
        return builder.setSource(context, RenderingResources.GetSceneformResource(context, sfbUri))
            .build()
            .thenApply { material ->
                material.setTexture(MATERIAL_TEXTURE, texture)
                applyDefaultPbrParams(material)
                material
            }
    }

    /** Transparent colored material (with two sided option)  */
    fun makeTransparentWithColor(
        context: Context, color: Color?, doubleSided: Boolean
    ): CompletableFuture<Material> {
        val sfbUri: RenderingResources.Resource
        val builder: Material.Builder
        if (doubleSided) {
            sfbUri = RenderingResources.Resource.TRANSPARENT_COLORED_MATERIAL
            builder = Material.builder()
        } else {
            sfbUri = RenderingResources.Resource.TRANSPARENT_COLORED_SINGLE_SIDED_MATERIAL
            builder = Material.builder()
        }
        // Unlike the opaque colored path, the color is set with setFloat4, so its alpha channel
        // reaches the transparent material.
        return builder.setSource(context, RenderingResources.GetSceneformResource(context, sfbUri))
            .build()
            .thenApply { material ->
                material.setFloat4(MATERIAL_COLOR, color)
                applyDefaultPbrParams(material)
                material
            }
    }

    /** Transparent textured material (with two sided option)  */
    fun makeTransparentWithTexture(
        context: Context, texture: Texture?, doubleSided: Boolean
    ): CompletableFuture<Material> {
        val sfbUri: RenderingResources.Resource
        val builder: Material.Builder
        if (doubleSided) {
            sfbUri = RenderingResources.Resource.TRANSPARENT_TEXTURED_MATERIAL
            builder = Material.builder()
        } else {
            sfbUri = RenderingResources.Resource.TRANSPARENT_TEXTURED_SINGLE_SIDED_MATERIAL
            builder = Material.builder()
        }
        // Transparent textured variant; the texture itself carries any transparency, since no
        // color or alpha is set here.
        return builder.setSource(context, RenderingResources.GetSceneformResource(context, sfbUri))
            .build()
            .thenApply { material ->
                material.setTexture(MATERIAL_TEXTURE, texture)
                applyDefaultPbrParams(material)
                material
            }
    }

    /**
     * Overwrites metallic, roughness and reflectance with the constants on each call, replacing
     * whatever values the loaded resource held for them.
     */
    private fun applyDefaultPbrParams(material: Material) {
        material.setFloat(MATERIAL_METALLIC, DEFAULT_METALLIC_PROPERTY)
        material.setFloat(MATERIAL_ROUGHNESS, DEFAULT_ROUGHNESS_PROPERTY)
        material.setFloat(MATERIAL_REFLECTANCE, DEFAULT_REFLECTANCE_PROPERTY)
    }
}
