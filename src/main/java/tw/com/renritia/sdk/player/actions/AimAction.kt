package tw.com.renritia.sdk.player.actions

import com.gorisse.thomas.sceneform.a_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import t8.e_2

import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class AimAction (node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        this.actionScope.launch(Dispatchers.Main) {
            val targetId = this@AimAction.action.target()
            var localPosition: e_2? = null
            // Target 0 aims at the camera pose; any other id aims at that node's world position.
            if (targetId == 0) {
                localPosition = LiGPlayer.context.sceneView?.arFrame?.camera?.pose?.let {
                    a_2.a(
                        it
                    )
                }
            } else {
                localPosition = LiGPlayer.context.findLiGNode(targetId)?.worldPosition
            }

            // When no position is found, done() is never called.
            localPosition?.run {
                val startPos = this@AimAction.target().worldPosition
                val delta = e_2.C(startPos, this)
                this@AimAction.target().lookDirection = delta
                this@AimAction.done()
            }
        }
    }
}
