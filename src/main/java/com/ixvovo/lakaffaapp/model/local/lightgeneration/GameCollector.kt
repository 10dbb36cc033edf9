/*
 * BaseGame subclass that prepareWith returns for Collector games; it also implements the Game
 * status and action listeners.
 */
package com.ixvovo.lakaffaapp.model.local.lightgeneration

import tw.com.renritia.sdk.player.model.Game

class GameCollector(game: Game) : BaseGame(game), Game.StatusListener, Game.ActionListener
