/*
 * Reads and writes one private preferences file. Each call fetches the file by name, and writes
 * are applied asynchronously.
 */
package com.garnolio.fj.common.utils

import android.content.Context
import android.content.SharedPreferences

object SpUtil {
    private const val NAME = "fj_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defValue)

    /**
     * Null stands for a missing key, which DeviceIDManager uses to detect its first call.
     */
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }
}
