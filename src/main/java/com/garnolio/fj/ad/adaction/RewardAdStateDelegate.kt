/*
 * Tracks one reward ad through the ad adapter's callbacks. If asked, the loading dialog is shown
 * on creation and dismissed once the ad appears. The show, reward and close events are each
 * reported with the same trigger and group id, so one showing can be grouped in analytics.
 */
package com.garnolio.fj.ad.adaction

import android.app.Dialog
import android.os.Bundle
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.quatetia.adadapter.RewardAdListener
import com.quatetia.adadapter.model.AdEcpmInfo

/**
 * Follows one reward ad: shows the loading dialog until the ad shows (with [showLoading]),
 * remembers whether a valid reward arrived and reports each step.
 */
open class RewardAdStateDelegate(
    private val adsViewModel: AdsViewModel,
    private val trigger: String,
    private val adGroupId: String,
    showLoading: Boolean,
    protected val adsNum: Int,
    private val loadingDialog: Dialog?
) : RewardAdListener {
    /**
     * This flag is only ever set and never cleared, so one valid reward keeps it true for the rest
     * of this delegate's life.
     */
    private var rewardArrived = false

    init {
        if (showLoading) loadingDialog?.show()
    }

    fun isRewardArrived(): Boolean = rewardArrived

    override fun onAdShow(ecpmInfo: AdEcpmInfo?, currentTransId: String?) {
        loadingDialog?.dismiss()
        adsViewModel.reportAdEvent(trigger, adGroupId, "show", ecpmInfo?.ecpm)
    }

    override fun onReward(
        ecpmInfo: AdEcpmInfo?,
        currentTransId: String?,
        isRewardValid: Boolean,
        msgType: Int,
        msgInfo: Bundle?
    ) {
        // An invalid reward is still reported but leaves the flag unchanged.
        if (isRewardValid) rewardArrived = true
        adsViewModel.reportAdEvent(trigger, adGroupId, "reward", ecpmInfo?.ecpm)
    }

    override fun onAdClose(ecpmInfo: AdEcpmInfo?, currentTransId: String?) {
        adsViewModel.reportAdEvent(trigger, adGroupId, "close", ecpmInfo?.ecpm)
    }
}
