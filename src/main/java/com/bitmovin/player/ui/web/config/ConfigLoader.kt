/*
 * Reads the PlayerView styled attributes from a layout's attribute set and the given default
 * style. One call builds a ConfigAttributes, and another reads only whether the player should be
 * initialized. Each call obtains its own TypedArray and recycles it in a finally block, so the
 * array is released even when a read throws. Boolean settings go through getOptionalBoolean, so an
 * unset flag stays null and callers can tell "not set" from false.
 */
package com.bitmovin.player.ui.web.config

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bitmovin.player.core.R

internal object ConfigLoader {
    internal fun loadConfig(context: Context, attrs: AttributeSet?, defStyle: Int): ConfigAttributes {
        // Values come from attrs first, then from the style that defStyle points to in the theme;
        // no default style resource is given.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerView,
            defStyle,
            0
        )

        return try {
            val playerUiCss = attributes.getString(R.styleable.PlayerView_style_playerUiCss)
            val playerUiJs = attributes.getString(R.styleable.PlayerView_style_playerUiJs)
            val supplementalPlayerUiCss = attributes.getString(
                R.styleable.PlayerView_style_supplementalPlayerUiCss)
            // The default is only passed to getBoolean after hasValue succeeds, so an unset
            // attribute yields null rather than false.
            val isAutoplayEnabled = attributes.getOptionalBoolean(
                R.styleable.PlayerView_playback_isAutoPlay, false)
            val isTimeShiftEnabled = attributes.getOptionalBoolean(
                R.styleable.PlayerView_playback_isTimeShiftEnabled, true)
            val isMuted = attributes.getOptionalBoolean(
                R.styleable.PlayerView_playback_isMuted, false)

            ConfigAttributes(
                isAutoplayEnabled = isAutoplayEnabled,
                isTimeShiftEnabled = isTimeShiftEnabled,
                isMuted = isMuted,
                supplementalPlayerUiCss = supplementalPlayerUiCss,
                playerUiCss = playerUiCss,
                playerUiJs = playerUiJs
            )
        } finally {
            attributes.recycle()
        }
    }

    internal fun isInitializeEnabled(context: Context, attrs: AttributeSet?, defStyle: Int): Boolean {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerView,
            defStyle,
            0)

        return try {
            // Unlike the flags above, this one falls back to true when the attribute is unset, so
            // initialization is on unless a layout turns it off.
            attributes.getBoolean(R.styleable.PlayerView_initialize_player, true)
        } finally {
            attributes.recycle()
        }
    }

    private fun TypedArray.getOptionalBoolean(index: Int, defValue: Boolean): Boolean? {
        return if (hasValue(index)) getBoolean(index, defValue) else null
    }
}
