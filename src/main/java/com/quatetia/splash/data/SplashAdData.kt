/*
 * Holds one splash ad's settings in a mutable data class whose fields all have defaults, so it can
 * be built with no arguments.
 */
package com.quatetia.splash.data

/**
 * The lists and isShow18Tip start non-null but are declared nullable, so readers must still handle
 * null.
 */
data class SplashAdData(
    var numberOfAds: Int = 0,
    var imageJson: List<String>? = listOf(),
    var progressImageJson: List<String>? = listOf(),
    var titleOfAds: String? = null,
    var isShow18Tip: Boolean? = false,
    var buttonCooldown: Long = 0,
    var jumpUrl: String? = null,
    var jumpIcon: String? = null,
    var r18Tip: String? = null
)
