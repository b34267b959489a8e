package com.garnolio.fj.ad

import android.app.Activity
import android.widget.FrameLayout
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.quatetia.adadapter.AdAdapter

/** Loads and shows the app's ads through the ad adapter. */
object AdShowManager {

    fun preRewardAd(activity: Activity) {
        AdAdapter.preload(activity, AdAdapter.REWARD)
    }

    fun preIntersAd(activity: Activity) {
        AdAdapter.preload(activity, AdAdapter.INTERSTITIAL)
    }

    /** Shows a reward ad; with [preloadNext] the next one is loaded as soon as this one is shown. */
    fun showRewardAd(activity: Activity, delegate: RewardAdStateDelegate, preloadNext: Boolean) {
        AdAdapter.showRewardAd(activity, delegate)
        if (preloadNext) preRewardAd(activity)
    }

    fun showNativeAd(activity: Activity, frame: FrameLayout, delegate: NativeAdStateDelegate, preloadNext: Boolean) {
        AdAdapter.showNativeAd(activity, frame, delegate)
        if (preloadNext) AdAdapter.preload(activity, AdAdapter.NATIVE)
    }
}
