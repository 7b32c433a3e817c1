/*
 * Wraps media3's SubtitleView, imported as CueView. A DefaultPlayer pushes cue lists to a listener
 * that passes them straight to the inner view, and other Player types show nothing. The setters
 * forward to the inner view, and setStyle copies the CaptionStyle into media3's CaptionStyleCompat
 * field by field.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.text.Cue
import androidx.media3.ui.CaptionStyleCompat
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.player.DefaultPlayer
import androidx.media3.ui.SubtitleView as CueView

/**
 * Shows the subtitles of a player. Place it over the [PlayerView] and give it the player with
 * [setPlayer].
 */
class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val cueView = CueView(context)
    private var player: Player? = null
    /**
     * Kept in a field so that the very same instance can be removed later; a new lambda would not
     * match the one added.
     */
    private val cueListener: (List<Cue>) -> Unit = { cues -> cueView.setCues(cues) }

    init {
        addView(cueView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the subtitles of [player]; null clears them. */
    fun setPlayer(player: Player?) {
        (this.player as? DefaultPlayer)?.removeCueListener(cueListener)
        // Cues are cleared on every switch, so the old player's lines don't stay on screen until
        // the new player sends its own.
        cueView.setCues(emptyList())
        this.player = player
        (player as? DefaultPlayer)?.addCueListener(cueListener)
    }

    fun setApplyEmbeddedStyles(applyEmbeddedStyles: Boolean) = cueView.setApplyEmbeddedStyles(applyEmbeddedStyles)

    fun setApplyEmbeddedFontSizes(applyEmbeddedFontSizes: Boolean) =
        cueView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes)

    fun setFixedTextSize(unit: Int, size: Float) = cueView.setFixedTextSize(unit, size)

    fun setBottomPaddingFraction(bottomPaddingFraction: Float) = cueView.setBottomPaddingFraction(bottomPaddingFraction)

    /**
     * Values are passed unchanged in CaptionStyleCompat's constructor order, so edgeType must be
     * one of that class's edge type values.
     */
    fun setStyle(style: CaptionStyle) = cueView.setStyle(
        CaptionStyleCompat(
            style.foregroundColor,
            style.backgroundColor,
            style.windowColor,
            style.edgeType,
            style.edgeColor,
            style.typeface,
        ),
    )
}
