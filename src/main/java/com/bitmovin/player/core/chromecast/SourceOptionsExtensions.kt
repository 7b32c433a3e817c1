package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.source.SourceOptions

/** The start offset the receiver is given for a source with these options, if any. */
internal fun SourceOptions.startOffsetOf(): Double? = startOffset
