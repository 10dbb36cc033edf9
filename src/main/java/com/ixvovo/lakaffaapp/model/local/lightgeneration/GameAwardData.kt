/*
 * Data holder for a game award: a title, an integer list and three codes.
 */
package com.ixvovo.lakaffaapp.model.local.lightgeneration

data class GameAwardData(var game_title: String, var objects: List<Int>, var mission_code:String, var brand_code: String, var store_code: String)
