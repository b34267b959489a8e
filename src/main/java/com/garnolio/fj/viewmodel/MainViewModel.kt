/*
 * Sends behaviour and app-close events to the analytics agent. It also saves the user's channel,
 * device id and arrival time in preferences.
 */
package com.garnolio.fj.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.garnolio.fj.App
import com.garnolio.fj.common.DeviceIDManager
import com.garnolio.fj.common.utils.SpUtil
import com.umeng.analytics.MobclickAgent

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /** Sends one user behaviour to analytics, under the trigger's value as the event id. */
    fun behaviorAdd(
        trigger: String,
        type: String,
        action: String,
        page: String,
        title: String,
        content: String,
        clickEvent: String,
        fromPage: String,
        extra: String
    ) {
        // The trigger string becomes the event id, and all eight other arguments go in as map
        // entries, empty strings included.
        MobclickAgent.onEventObject(
            getApplication(), trigger, mapOf(
                "type" to type, "action" to action, "page" to page, "title" to title,
                "content" to content, "clickEvent" to clickEvent, "fromPage" to fromPage, "extra" to extra
            )
        )
    }

    fun closeApp() {
        // Records the close time as epoch milliseconds.
        MobclickAgent.onEventObject(getApplication(), "app_close", mapOf("time" to System.currentTimeMillis()))
    }

    /** Keeps the channel, device id and time that a user came in through. */
    fun cacheUserChannelContext() {
        val context = getApplication<Application>()
        SpUtil.putString(context, "USER_CHANNEL", App.channel)
        // getOaid creates and stores a random id on its first call, so this call also seeds
        // DEVICE_OAID.
        SpUtil.putString(context, "USER_OAID", DeviceIDManager.getOaid())
        // Saved as a decimal string, because SpUtil has only a string setter.
        SpUtil.putString(context, "USER_CHANNEL_TIME", System.currentTimeMillis().toString())
    }
}
