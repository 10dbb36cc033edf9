/*
 * Fades the target from transparent to opaque over the action's finish time, keeping it
 * unselectable while the fade runs. The animator starts after the action's delay, and completion
 * comes from the end callback.
 */
package tw.com.renritia.sdk.player.actions

import android.animation.Animator
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class FadeInAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
   override suspend fun execute() {
       val animator = target().alphaAnimation(0f, 1f, action.timeToFinished())
       animator.addListener(object : Animator.AnimatorListener{
           override fun onAnimationRepeat(animation: Animator) {

           }

           override fun onAnimationEnd(animation: Animator) {
               // Listener callbacks cannot suspend, so done is sent from a coroutine.
               this@FadeInAction.actionScope.launch {
                   this@FadeInAction.done()
               }
               this@FadeInAction.target().isSelectable = true
           }

           override fun onAnimationCancel(animation: Animator) {
               // A cancelled fade makes the node selectable only if it is at all visible.
               if (target().alpha > 0f) {
                   this@FadeInAction.target().isSelectable = true
               }
           }

           override fun onAnimationStart(animation: Animator) {
               this@FadeInAction.target().isSelectable = false
           }
       });
       runInMainThread(Runnable {
           animator.start()
       },false)
   }
}
