package com.garnolio.fj.ad

import java.util.UUID

object AdIdGenerator {
    /** A new id for each group of ad events that belong to one showing. */
    fun generateIdForAdGroupId(): String = UUID.randomUUID().toString()
}
