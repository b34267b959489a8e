/*
 * Builds the dialog's entry list from two parallel string arrays and reports each tap through
 * TipListener. Each report carries a url, a source type (list, button or web) and a position.
 * Opening the url is left to the listener.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garnolio.fj.R

/** Points the user at more games: a button, a list of entries and a text link. */
class DrainageDialog(context: Context) : Dialog(context) {
    private var tipListener: TipListener? = null

    interface TipListener {
        fun goUrl(url: String, type: String, position: Int)
    }

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_drainage)
        // Set after setContentView, so the window spans the screen width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This array must be at least as long as drainage_entries, since entry i opens urls[i].
        val urls = context.resources.getStringArray(R.array.drainage_entry_urls)
        val list = findViewById<LinearLayout>(R.id.drainageList)
        context.resources.getStringArray(R.array.drainage_entries).forEachIndexed { position, entry ->
            list.addView(TextView(context).apply {
                text = entry
                textSize = 16f
                // The padding is in pixels, not dp.
                setPadding(0, 24, 0, 24)
                setTextColor(context.getColor(R.color.text_dark))
                setOnClickListener { tipListener?.goUrl(urls[position], "list", position) }
            })
        }
        findViewById<TextView>(R.id.drainageButton).setOnClickListener {
            // The button and the link both pass position 0.
            tipListener?.goUrl(context.getString(R.string.drainage_button_url), "button", 0)
        }
        findViewById<TextView>(R.id.drainageLink).setOnClickListener {
            tipListener?.goUrl(context.getString(R.string.drainage_link_url), "web", 0)
        }
    }
}
