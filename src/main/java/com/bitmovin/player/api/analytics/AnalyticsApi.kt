/*
 * Per-player analytics handle: the ids are read-only, ssai exposes the analytics library's
 * SsaiApi, and custom data is sent through sendCustomDataEvent.
 */
package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.ssai.SsaiApi

/**
 * The analytics of a player: the ids its collector reports under, its server-side ad insertion
 * reporting, and custom data events.
 */
interface AnalyticsApi {
    val impressionId: String

    val ssai: SsaiApi

    val userId: String

    fun sendCustomDataEvent(customData: CustomData)
}
