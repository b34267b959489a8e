/*
 * Stand-in for the ad adapter SDK (ad services are not rebuilt here). Preloads mark an ad ready.
 * A reward ad is a plain full-screen placeholder with a close button, shown at once when one is
 * ready and after a short load when not; its reward comes once it has shown for
 * REWARD_PLAY_TIME_MS, and closing it earlier gives none. A native ad is a plain placeholder view
 * put into the frame it is given.
 */
package com.quatetia.adadapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quatetia.adadapter.model.AdEcpmInfo
import java.util.UUID

interface RewardAdListener {
    fun onAdShow(ecpmInfo: AdEcpmInfo?, currentTransId: String?)
    fun onReward(ecpmInfo: AdEcpmInfo?, currentTransId: String?, isRewardValid: Boolean, msgType: Int, msgInfo: Bundle?)
    fun onAdClose(ecpmInfo: AdEcpmInfo?, currentTransId: String?)
}

interface NativeAdListener {
    fun onAdShow(ecpmInfo: AdEcpmInfo?)
}

object AdAdapter {
    const val REWARD = "reward"
    const val INTERSTITIAL = "interstitial"
    const val REWARD_PLAY_TIME_MS = 5000L
    private const val LOAD_TIME_MS = 1000L

    /** The ad types that are loaded and ready to show. */
    val readyAds = mutableSetOf<String>()
    private val handler = Handler(Looper.getMainLooper())

    fun preload(activity: Activity, type: String) {
        readyAds.add(type)
    }

    fun showRewardAd(activity: Activity, listener: RewardAdListener) {
        val loadTime = if (readyAds.remove(REWARD)) 0L else LOAD_TIME_MS
        handler.postDelayed({ if (!activity.isFinishing) RewardAd(activity, listener).start() }, loadTime)
    }

    fun showNativeAd(activity: Activity, frame: FrameLayout, listener: NativeAdListener) {
        frame.removeAllViews()
        frame.addView(TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            minHeight = 160
            setBackgroundColor(Color.rgb(255, 179, 0))
            setTextColor(Color.BLACK)
        })
        listener.onAdShow(AdEcpmInfo())
    }

    private class RewardAd(activity: Activity, private val listener: RewardAdListener) :
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
        private val transId = UUID.randomUUID().toString()
        private val ecpmInfo = AdEcpmInfo()
        private val reward = Runnable { listener.onReward(ecpmInfo, transId, true, 0, null) }

        init {
            setCancelable(false)
            setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundColor(Color.rgb(55, 71, 79))
                addView(TextView(context).apply {
                    text = "Reward ad"
                    textSize = 24f
                    setTextColor(Color.WHITE)
                })
                addView(Button(context).apply {
                    text = "Close"
                    contentDescription = "close ad"
                    setOnClickListener { close() }
                })
            })
        }

        fun start() {
            show()
            listener.onAdShow(ecpmInfo, transId)
            handler.postDelayed(reward, REWARD_PLAY_TIME_MS)
        }

        private fun close() {
            handler.removeCallbacks(reward)
            dismiss()
            listener.onAdClose(ecpmInfo, transId)
        }
    }
}
