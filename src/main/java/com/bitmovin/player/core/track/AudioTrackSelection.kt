/*
 * Classifies an ExoTrackSelection as audio when its selected format's sample MIME type contains
 * the audio base type; a missing MIME type counts as not audio.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

internal val ExoTrackSelection.isAudio: Boolean get() = isAudioSelection

private val ExoTrackSelection.isAudioSelection: Boolean
    get() = selectedFormat.sampleMimeType?.contains(MimeTypes.BASE_TYPE_AUDIO) ?: false
