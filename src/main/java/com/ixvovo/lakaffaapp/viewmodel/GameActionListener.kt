/*
 * Listens to a game's action events and turns the custom action into a callback: it reads the
 * game's current data and passes its action name to the optional result listener. Other actions
 * fall through to the interface defaults, some with a log line.
 */
package com.ixvovo.lakaffaapp.viewmodel

import timber.log.Timber
import tw.com.renritia.sdk.player.model.Game

class GameActionListener constructor(private val game: Game, private val gameResultListener: LightGenerationARSceneViewController.GameResultListener?): Game.ActionListener {
    override fun takeCoinAction() {
        super.takeCoinAction()
    }

    override fun takeCustomAction() {
        super.takeCustomAction()
        Timber.d("Game.StatusListener tokeCustomAction")
        // Data is read when the event fires, and null data means no onAction call is made.
        val gameData = game.getData()
        if (gameData != null) {
            Timber.d("Game.StatusListener tokeCustomAction: $gameData")
            gameResultListener?.onAction(gameData.action_name)
        }
    }

    override fun takeFWCoinAction() {
        super.takeFWCoinAction()
    }

    override fun takeFWLotteryAction() {
        super.takeFWLotteryAction()
    }

    override fun takeFWPoolAction() {
        super.takeFWPoolAction()
    }

    override fun takeFWVoucherAction() {
        super.takeFWVoucherAction()
    }

    override fun takeNoAction() {
        super.takeNoAction()
        Timber.d("Game.StatusListener takeNoAction")
    }

    override fun takeVoucherAction() {
        super.takeVoucherAction()
        Timber.d("Game.StatusListener takeVoucherAction")
    }
}
