/*
 * Thin wrapper that writes debug messages to the Android log.
 */
package com.garnolio.fj.common.utils

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
