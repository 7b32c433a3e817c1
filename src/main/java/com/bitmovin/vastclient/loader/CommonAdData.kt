package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.AdParameters
import com.bitmovin.vastclient.internal.model.AdSystem
import com.bitmovin.vastclient.internal.model.AdType
import com.bitmovin.vastclient.internal.model.Impression
import com.bitmovin.vastclient.internal.model.Pricing
import com.bitmovin.vastclient.internal.model.Verification
import com.bitmovin.vastclient.internal.model.ViewableImpression

/**
 * Data shared among different ad types.
 */
internal data class CommonAdData(
    val id: String?,
    val conditionalAd: Boolean?,
    val sequence: Int?,
    val adSystem: AdSystem,
    val errors: List<String>,
    val pricing: Pricing?,
    val impressions: List<Impression>,
    val adType: AdType?,
    val viewableImpression: ViewableImpression?,
    val adVerifications: List<Verification>,
    val adParameters: AdParameters?,
)
