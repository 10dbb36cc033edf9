package tw.com.renritia.sdk.player.extension

import android.app.Activity
import android.content.Context
import com.google.ar.sceneform.math.Vector3

/**
 * A context can load resources when it exists and, for an activity, while it is neither finishing
 * nor destroyed.
 */
fun Context?.isAvailable(): Boolean {
    val context = this ?: return false
    return !(context is Activity && (context.isFinishing || context.isDestroyed))
}

/** Horizontal offset from [from] to [to]: the height difference is dropped. */
fun subtractIgnoreY(to: Vector3, from: Vector3): Vector3 {
    return Vector3(to.x - from.x, 0f, to.z - from.z)
}

/** Horizontal length of the route from [location] through [points] in order. */
fun calculateTotalDistance(points: List<Vector3>, location: Vector3): Float {
    var last = location
    var total = 0f
    for (point in points) {
        total += subtractIgnoreY(point, last).length()
        last = point
    }
    return total
}
