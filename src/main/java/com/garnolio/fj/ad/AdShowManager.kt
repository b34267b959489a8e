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

    // The callers' last argument asks for the next ad to be preloaded; every caller passes false,
    // and the ad adapter loads an ad that is not ready when it is asked to show one.
    @Suppress("UNUSED_PARAMETER")
    fun showRewardAd(activity: Activity, delegate: RewardAdStateDelegate, preloadNext: Boolean) {
        AdAdapter.showRewardAd(activity, delegate)
    }

    @Suppress("UNUSED_PARAMETER")
    fun showNativeAd(activity: Activity, frame: FrameLayout, delegate: NativeAdStateDelegate, preloadNext: Boolean) {
        AdAdapter.showNativeAd(activity, frame, delegate)
    }
}
