package com.garnolio.fj.common

import com.garnolio.fj.App
import com.garnolio.fj.common.utils.SpUtil
import java.util.UUID

/** The device id: made once and kept, as there is no OAID service here. */
object DeviceIDManager {
    private const val KEY = "DEVICE_OAID"

    fun getOaid(): String =
        SpUtil.getString(App.instance, KEY) ?: UUID.randomUUID().toString().also { SpUtil.putString(App.instance, KEY, it) }
}
