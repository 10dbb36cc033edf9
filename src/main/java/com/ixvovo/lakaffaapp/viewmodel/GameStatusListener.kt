/*
 * Listens to a game's status events and reports progress: success reads the game's current data
 * and forwards its count and total to onProgress, while done and failure are only logged.
 */
package com.ixvovo.lakaffaapp.viewmodel

import timber.log.Timber
import tw.com.renritia.sdk.player.model.Game

class GameStatusListener constructor(private val game: Game, private val gameResultListener: LightGenerationARSceneViewController.GameResultListener?): Game.StatusListener {

    override fun onDone() {
        super.onDone()
        Timber.d("Game.StatusListener onDone")
    }

    override fun onFailure() {
        super.onFailure()
        Timber.d("Game.StatusListener onFailure")
    }

    override fun onSuccess() {
        super.onSuccess()
        Timber.d("Game.StatusListener onSuccess")
        val gameData = game.getData()
        if (gameData != null) {
            Timber.d("Game.StatusListener onSuccess: $gameData")
            // Nothing is reported when the game has no data or no result listener was given.
            gameResultListener?.onProgress(gameData.count, gameData.total)
        }
    }
}
