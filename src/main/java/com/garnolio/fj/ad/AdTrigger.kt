/*
 * Three ad placements, each carrying the lowercase string used as its value.
 */
package com.garnolio.fj.ad

enum class AdTrigger(val value: String) {
    GAME_UNLOCK_CLASS("game_unlock_class"),
    GAME_UNLOCK_GAME("game_unlock_game"),
    GAME_DIALOG_BOTTOM("game_dialog_bottom")
}
