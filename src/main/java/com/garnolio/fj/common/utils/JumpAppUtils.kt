package com.garnolio.fj.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object JumpAppUtils {
    /** Opens the url in an app that takes it; false when no app does. */
    fun openApp(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Started directly: resolveActivity finds no app since Android 11 without a <queries> entry.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }
}
