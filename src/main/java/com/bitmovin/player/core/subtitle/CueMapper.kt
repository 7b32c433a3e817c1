/*
 * Maps a media3 cue into a player Cue starting at the given time, filling unset position, line and
 * bitmap size with fixed defaults. Text is carried as both plain text and HTML.
 */
package com.bitmovin.player.core.subtitle

import android.text.SpannableString
import androidx.core.text.HtmlCompat
import com.bitmovin.player.api.media.subtitle.Cue
import androidx.media3.common.text.Cue as ExoPlayerCue

internal fun toCue(mediaCue: ExoPlayerCue, start: Double): Cue {
    return mediaCue.toPlayerCue(start)
}

private fun ExoPlayerCue.toPlayerCue(start: Double): Cue {
    var cueLine = line
    var cueLineType = Cue.LineType.fromValue(lineType)
    var cueLineAnchor = Cue.AnchorType.fromValue(lineAnchor)
    var cuePosition = position
    var cuePositionAnchor = Cue.AnchorType.fromValue(positionAnchor)
    // Unset position and line fall back to the default anchors and placement.
    if (cuePosition == ExoPlayerCue.DIMEN_UNSET) {
        val defaultAnchor = CueHandler.DEFAULT_CUE_POSITION_ANCHOR
        // A position of 0.5 puts the cue halfway across the viewport.
        cuePosition = 0.5f
        cuePositionAnchor = defaultAnchor
    }

    if (cueLine == ExoPlayerCue.DIMEN_UNSET) {
        val defaultAnchor = CueHandler.DEFAULT_CUE_LINE_ANCHOR
        val defaultType = Cue.LineType.LineTypeFraction
        // As a fraction line type, 0.85 places the cue 85% of the way down the viewport.
        val defaultLine = 0.85f

        cueLineAnchor = defaultAnchor
        cueLineType = defaultType
        cueLine = defaultLine
    }

    // Bitmap cues with no size get 1, the full viewport extent, while text cues keep the unset
    // size.
    val cueSize = if (hasBitmap() && size == ExoPlayerCue.DIMEN_UNSET) 1f else size
    val cueVerticalType = Cue.VerticalType.fromValue(verticalType)

    // The end time is always 0.0 here, because the mapped cue only knows when it started.
    return Cue(
        start,
        0.0,
        text?.toString(),
        text?.toHtml2(),
        bitmap,
        textAlignment,
        cueLine,
        cueLineType,
        cueLineAnchor,
        cuePosition,
        cuePositionAnchor,
        cueSize,
        bitmapHeight,
        windowColorSet,
        windowColor,
        cueVerticalType,
    )
}

/**
 * The text is wrapped in a SpannableString so that HtmlCompat can turn its spans into markup, with
 * paragraph lines kept consecutive.
 */
private fun CharSequence.toHtml2(): String {
    val spanned = SpannableString(this)
    return HtmlCompat.toHtml(spanned, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
}

private fun ExoPlayerCue.hasBitmap(): Boolean = bitmap != null
