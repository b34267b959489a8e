/*
 * Stand-in for the analytics SDK's MobclickAgent (its server can't be had here): logs what it
 * is given.
 */
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    private const val TAG = "MobclickAgent"

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {
        Log.i(TAG, "onEventObject $eventId $map")
    }

    @JvmStatic
    fun onKillProcess(context: Context) {
        Log.i(TAG, "onKillProcess")
    }
}
