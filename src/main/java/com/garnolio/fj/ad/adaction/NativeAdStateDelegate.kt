/*
 * Reports a native ad's showing to analytics through the given ads view model, always with an
 * empty group id.
 */
package com.garnolio.fj.ad.adaction

import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.quatetia.adadapter.NativeAdListener
import com.quatetia.adadapter.model.AdEcpmInfo

/** Follows one native ad and reports its showing. */
abstract class NativeAdStateDelegate(
    private val adsViewModel: AdsViewModel,
    private val trigger: String
) : NativeAdListener {

    /**
     * When the adapter gives no ecpm info, reportAdEvent sends an empty string in its place.
     */
    override fun onAdShow(ecpmInfo: AdEcpmInfo?) {
        adsViewModel.reportAdEvent(trigger, "", "show", ecpmInfo?.ecpm)
    }
}
