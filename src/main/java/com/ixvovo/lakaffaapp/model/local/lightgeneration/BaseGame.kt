/*
 * Wraps an SDK Game. prepareWith picks a subclass from the game's integer type, and run hands off
 * to the game's execute.
 */
package com.ixvovo.lakaffaapp.model.local.lightgeneration

import android.content.Context
import tw.com.renritia.sdk.player.model.Game
import tw.com.renritia.sdk.player.model.GameTypeEnum

open class BaseGame(private val game: Game) {

    val data = game.getData()
    var context:Context? = null
    companion object {
        fun prepareWith(game: Game): BaseGame? {
            val gte = GameTypeEnum.fromInt(game.getType())

            // Only the Collector type yields a GameCollector; every other type returns null.
            if(gte == GameTypeEnum.Collector) {
                return GameCollector(game)
            }

            return null
        }
    }

    fun run() {
        game.execute()
    }
}
