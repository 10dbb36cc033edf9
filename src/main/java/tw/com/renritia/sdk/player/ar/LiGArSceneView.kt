/*
 * A scene view that sends each touch to its own touch system when the touch hits a selectable
 * node, and otherwise to the default scene handling.
 */
package tw.com.renritia.sdk.player.ar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.TouchEventSystem

/**
 * 將觸控事件優先交給可選取節點處理的[ArSceneView]
 */
class LiGArSceneView : ArSceneView {
    /**
     * This is its own instance, separate from the scene's default handling, so touches on
     * selectable nodes go only through it.
     */
    private val touchEventSystem = TouchEventSystem()

    /**
     * 建立一個新的[LiGArSceneView]
     */
    constructor(context: Context) : super(context)

    /**
     * 建立一個新的[LiGArSceneView]
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 若觸控點命中可選取的節點，交給自身的觸控系統處理；否則交給預設處理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        var hitTestResult: HitTestResult? = null
        val hitTestAll: List<HitTestResult> = scene.hitTestAll(event)
        // The first selectable node in hitTestAll's order wins; hits with no node or an
        // unselectable node are skipped.
        for (hit in hitTestAll) {
            if (hit.node?.isSelectable == true) {
                hitTestResult = hit
                break
            }
        }

        hitTestResult?.let {
            touchEventSystem.onTouchEvent(it, event)
            // Returning true consumes the event, so the default handling never receives it.
            return true
        }
        return super.onTouchEvent(event)
    }
}
