/*
 * Stand-in for the web promotion SDK's init listener: told whether WebAdUtil.init succeeded.
 */
package com.moge.webutil.myiterface

interface PromoteWebInitListener {
    fun initSuccess()
    fun initError(msg: String?)
}
