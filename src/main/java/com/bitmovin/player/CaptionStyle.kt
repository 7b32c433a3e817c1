package com.bitmovin.player

import android.graphics.Typeface

/**
 * How subtitles are drawn: text, background and window colours, the edge type (none, outline, drop
 * shadow, raised, depressed: 0 to 4) with its colour, and the typeface (null: the default).
 */
class CaptionStyle(
    val foregroundColor: Int,
    val backgroundColor: Int,
    val windowColor: Int,
    val edgeType: Int,
    val edgeColor: Int,
    val typeface: Typeface?,
)
