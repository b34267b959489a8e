/*
 * Unlock prompt. Its confirm button passes the required ad count to the listener without
 * dismissing the dialog, so the listener decides when it closes. The close button notifies the
 * listener and then dismisses.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.garnolio.fj.R

/** Asks the user to watch [adsNum] reward ads to unlock a label, with a native ad below. */
class UnlockDialog(context: Context) : Dialog(context) {
    /**
     * Fixed at 1. It fills the message's format argument and is what the sure callback receives.
     */
    private val adsNum = 1
    private var tipListener: TipListener? = null

    interface TipListener {
        fun sure(adsNum: Int)
        fun close()
        fun loadNativeAd(nativeAdView: FrameLayout)
    }

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock)
        findViewById<TextView>(R.id.unlockMessage).text = context.getString(R.string.unlock_message, adsNum)
        findViewById<TextView>(R.id.unlockSure).setOnClickListener { tipListener?.sure(adsNum) }
        findViewById<TextView>(R.id.unlockClose).setOnClickListener {
            tipListener?.close()
            dismiss()
        }
        // Runs in onCreate, so the listener must be set before the dialog is first shown, or no
        // native ad loads.
        tipListener?.loadNativeAd(findViewById(R.id.nativeAdFrame))
    }
}
