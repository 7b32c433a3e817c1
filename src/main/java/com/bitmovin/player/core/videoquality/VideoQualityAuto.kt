package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.media.video.quality.VideoQuality

/** Stands for the automatic choice of video quality. */
internal val QUALITY_AUTO = VideoQuality("auto", "auto", 0, null, 0f, 0, 0)
