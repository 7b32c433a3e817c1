package com.bitmovin.player.api.media.thumbnail

/** A side-loaded WebVTT thumbnail track. */
data class ThumbnailTrack(val url: String)
