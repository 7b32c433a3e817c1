/*
 * Carries one subtitle cue and its layout, with enums that map integer constants to named values
 * through their fromValue lookups.
 */
package com.bitmovin.player.api.media.subtitle

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue shown from [start] to [end] (seconds), with its text (plain and as HTML) or image
 * and where it is placed on screen.
 */
data class Cue(
    val start: Double,
    val end: Double,
    val text: String?,
    val html: String?,
    val image: Bitmap?,
    val textAlignment: Layout.Alignment?,
    val line: Float,
    val lineType: LineType,
    val lineAnchor: AnchorType,
    val fractionalPosition: Float,
    val positionAnchor: AnchorType,
    val size: Float,
    val bitmapHeight: Float,
    val isWindowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: VerticalType,
) {
    /** How [line] is read; [value] is the media3 cue constant. */
    enum class LineType(val value: Int) {
        /**
         * Int.MIN_VALUE marks an unset value, so fromValue(Int.MIN_VALUE) and any unknown number
         * both give Unset.
         */
        Unset(Int.MIN_VALUE),
        LineTypeFraction(0),
        LineTypeNumber(1);

        companion object {
            /**
             * Scans the entries linearly on each call: fromValue(1) gives LineTypeNumber, while
             * fromValue(7) matches nothing and falls back to Unset.
             */
            @JvmStatic
            fun fromValue(value: Int): LineType = values().firstOrNull { it.value == value } ?: Unset
        }
    }

    /** Which point of the cue box a position refers to; [value] is the media3 cue constant. */
    enum class AnchorType(val value: Int) {
        Unset(Int.MIN_VALUE),
        Start(0),
        Middle(1),
        End(2);

        companion object {
            /**
             * The same lookup as LineType: fromValue(2) gives End, and a value such as -3 gives
             * Unset.
             */
            @JvmStatic
            fun fromValue(value: Int): AnchorType = values().firstOrNull { it.value == value } ?: Unset
        }
    }

    /** Vertical text direction; [value] is the media3 cue constant. */
    enum class VerticalType(val value: Int) {
        Unset(Int.MIN_VALUE),
        VerticalTypeRl(1),
        VerticalTypeLr(2);

        companion object {
            /**
             * VerticalType has no entry for 0, so fromValue(0) gives Unset like any other unknown
             * number.
             */
            @JvmStatic
            fun fromValue(value: Int): VerticalType = values().firstOrNull { it.value == value } ?: Unset
        }
    }
}
