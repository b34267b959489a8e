package com.garnolio.fj.data.model.remote.user

import java.io.Serializable

/** The game data file: one entry a label. */
data class GameData(
    var data: List<GameListData> = listOf()
)

data class GameListData(
    var labelName: String = "",
    var list: MutableList<GameListData2> = mutableListOf()
)

/** One game. lock == true means the game is unlocked. */
data class GameListData2(
    var name: String = "",
    var gameUrl: String = "",
    var lock: Boolean = false
) : Serializable
