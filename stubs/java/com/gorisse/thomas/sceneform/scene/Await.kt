// Stand-in for the maintained Sceneform's suspend loader (a 3D renderer, not served).
package com.gorisse.thomas.sceneform.scene

import com.google.ar.sceneform.rendering.ModelRenderable
import kotlinx.coroutines.future.await

/** Builds the renderable and suspends until it has loaded. */
suspend fun ModelRenderable.Builder.await(): ModelRenderable = build().await()
