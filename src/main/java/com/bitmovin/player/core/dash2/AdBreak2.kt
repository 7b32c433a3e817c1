package com.bitmovin.player.core.dash2

import com.bitmovin.player.api.metadata.Metadata

/**
 * A scheduled metadata cue: the [metadata] and where it came from ([type], e.g. "EMSG" or "SCTE").
 */
internal data class AdBreak2(val metadata: Metadata, val type: String)
