/*
 * Reads a timeline window's manifest as HLS, giving null for any other type or none.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest

internal fun Timeline.Window.getHlsManifest(): HlsManifest? = manifest as? HlsManifest
