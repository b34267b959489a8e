/*
 * Stand-in for the ad adapter SDK's ecpm info (ad services are not rebuilt here):
 * what one ad earned, as the adapter reports it to its listeners.
 */
package com.quatetia.adadapter.model

data class AdEcpmInfo(
    var ecpm: String = "0"
)
