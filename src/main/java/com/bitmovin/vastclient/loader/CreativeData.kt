package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.CompanionAd
import com.bitmovin.vastclient.internal.model.UniversalAdId

/**
 * Data shared among different types of creatives.
 */
internal class CreativeData(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val universalAdIds: List<UniversalAdId>,
    val companionAds: List<CompanionAd>,
)
