/*
 * Reports ad events under one analytics event id, ad_event, with the trigger, group id, event name
 * and ecpm as attributes.
 */
package com.garnolio.fj.viewmodel.ads

import androidx.lifecycle.ViewModel
import com.garnolio.fj.App
import com.umeng.analytics.MobclickAgent

class AdsViewModel : ViewModel() {

    /** Sends one ad event (show, reward, close) to analytics. */
    fun reportAdEvent(trigger: String, adGroupId: String, event: String, ecpm: String?) {
        // A missing ecpm is sent as an empty string.
        MobclickAgent.onEventObject(
            App.instance, "ad_event",
            mapOf("trigger" to trigger, "adGroupId" to adGroupId, "event" to event, "ecpm" to (ecpm ?: ""))
        )
    }
}
