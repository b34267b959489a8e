/*
 * Shows a short toast through the application context from anywhere.
 */
package com.garnolio.fj.common.utils

import android.widget.Toast
import com.garnolio.fj.App

object ToastUtil {
    fun showMessage(msg: String) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
