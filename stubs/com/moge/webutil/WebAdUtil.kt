/*
 * Stand-in for the web promotion SDK (its promotion server can't be had here): init checks the
 * service key and remembers who asked; initWebView shows a plain placeholder promotion page.
 */
package com.moge.webutil

import android.content.Context
import android.webkit.WebView
import com.moge.webutil.myiterface.PromoteWebInitListener

class WebAdUtil private constructor() {
    private var packageName = ""
    private var channel = ""

    fun init(
        context: Context,
        key: String,
        oaid: String,
        packageName: String,
        channel: String,
        listener: PromoteWebInitListener
    ) {
        if (key.isBlank()) {
            listener.initError("service key is empty")
            return
        }
        this.packageName = packageName
        this.channel = channel
        listener.initSuccess()
    }

    fun initWebView(webView: WebView) {
        webView.loadDataWithBaseURL(
            null,
            "<html><body style=\"background:#FFF3E0;color:#212121\"><h3>Promotion</h3>" +
                "<p>$packageName ($channel)</p></body></html>",
            "text/html", "utf-8", null
        )
    }

    companion object {
        private val instance = WebAdUtil()

        @JvmStatic
        fun getInstance(): WebAdUtil = instance
    }
}
