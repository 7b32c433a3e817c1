package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdConfig

/**
 * Implementation of AdConfig used internally by the SDK
 */
internal data class DefaultAdConfig(
    override val replaceContentDuration: Double?
) : AdConfig
