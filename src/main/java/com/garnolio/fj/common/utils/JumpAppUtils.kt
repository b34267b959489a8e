package com.garnolio.fj.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object JumpAppUtils {
    /** Opens the url in an app that takes it; false when no app does. */
    fun openApp(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
