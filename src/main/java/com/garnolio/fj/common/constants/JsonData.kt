/*
 * Parses the bundled game data JSON with Gson on every call, with nothing cached. A missing asset
 * makes open throw.
 */
package com.garnolio.fj.common.constants

import android.content.Context
import com.garnolio.fj.data.model.remote.user.GameData
import com.google.gson.Gson

/** Reads the game data that ships in the app's assets. */
object JsonData {
    private const val GAME_DATA_FILE = "game_data.json"

    fun parseGameData(context: Context): GameData =
        context.assets.open(GAME_DATA_FILE).bufferedReader().use { Gson().fromJson(it, GameData::class.java) }

    /**
     * Returns the label names in file order, one for each entry.
     */
    fun getLabels(context: Context): List<String> = parseGameData(context).data.map { it.labelName }
}
