/*
 * Converts a player Cue into a media3 Cue, copying placement and size onto a builder and adding
 * the bitmap, text and window color only when present or flagged.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue
import androidx.media3.common.text.Cue as ExoPlayerCue

internal fun Cue.toMediaCue(): ExoPlayerCue {
    val cue = ExoPlayerCue.Builder()
            .setTextAlignment(textAlignment)
            .setPosition(fractionalPosition)
            .setPositionAnchor(positionAnchor.value)
            .setLine(line, lineType.value)
            .setLineAnchor(lineAnchor.value)
            .setSize(size)
            .setBitmapHeight(bitmapHeight)

    image?.let {
        cue.setBitmap(it)
    }

    text?.let {
        cue.setText(it)
    }

    // An unset flag leaves the builder's own window color untouched instead of copying the stored
    // value.
    if (isWindowColorSet) {
        cue.setWindowColor(windowColor)
    }

    return cue.build()
}
