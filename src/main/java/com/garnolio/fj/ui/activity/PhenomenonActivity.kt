package com.garnolio.fj.ui.activity

import com.garnolio.fj.common.constants.JsonData

/** Shows the game page of the game data's THE PHENOMENON entry. */
class PhenomenonActivity : GameActivity() {
    override fun gameUrl(): String? =
        JsonData.parseGameData(this).data.flatMap { it.list }.firstOrNull { it.name == "THE PHENOMENON" }?.gameUrl
}
