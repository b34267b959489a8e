/*
 * Full-screen web view with JavaScript enabled that loads the page returned by gameUrl. Subclasses
 * override gameUrl to choose another page.
 */
package com.garnolio.fj.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import com.garnolio.fj.data.model.remote.user.GameListData2

/** Shows the game page of the item handed over as extra "bean". */
open class GameActivity : ComponentActivity() {
    lateinit var webView: WebView

    open fun gameUrl(): String? = (intent.getSerializableExtra("bean") as? GameListData2)?.gameUrl

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A null url, as from a missing or mistyped extra, leaves the view blank.
        gameUrl()?.let { webView.loadUrl(it) }
    }
}
