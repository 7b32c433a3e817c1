/*
 * Immutable bundle of internal ad settings: optional companion containers, the casting discard
 * flag and IMA settings.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.CompanionAdContainer
import com.bitmovin.player.core.ads3.ImaConfig

internal data class InternalAdConfig(
    val companionAdContainers: List<CompanionAdContainer>?,
    val discardAdsWhileCasting: Boolean,
    val imaConfig: ImaConfig
)
