package com.bitmovin.player.core.audioquality

import com.bitmovin.player.api.media.audio.quality.AudioQuality

/** Stands for the automatic choice of audio quality. */
internal val AUDIO_QUALITY_AUTO = AudioQuality("auto", "auto", 0, null)
