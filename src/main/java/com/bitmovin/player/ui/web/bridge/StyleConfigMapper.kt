/*
 * Merges a StyleConfig into a PlayerViewConfig. Each field still equal to its value in a fresh
 * PlayerViewConfig() takes the style config's value, while non-default values are kept. The UI
 * config is set to disabled when the style config turns the UI off; otherwise its web UI file
 * locations are merged by the same rule.
 */
@file:JvmName("StyleConfigMapper")

package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.ui.PlayerViewConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.ui.UiConfig

/**
 * Built once and used only as the reference that tells which fields still hold their defaults.
 */
private val defaultPlayerViewConfig = PlayerViewConfig()

/**
 * A null style config returns this same instance unchanged.
 */
fun PlayerViewConfig.applyStyleConfig(styleConfig: StyleConfig?) =
    if (styleConfig == null) {
        this
    } else {
        copy(
            uiConfig = uiConfig.resolveUiConfig(styleConfig),
            hideFirstFrame = if (hideFirstFrame == defaultPlayerViewConfig.hideFirstFrame) {
                styleConfig.isHideFirstFrame
            } else {
                hideFirstFrame
            },
            scalingMode = if (scalingMode == defaultPlayerViewConfig.scalingMode) {
                styleConfig.scalingMode
            } else {
                scalingMode
            }
        )
    }

private fun UiConfig.resolveUiConfig(styleConfig: StyleConfig): UiConfig {
    // A disabled UI in the style config overrides whatever UiConfig the caller supplied.
    return if (!styleConfig.isUiEnabled) {
        UiConfig.Disabled
    } else {
        // The branch depends on the type of the default UiConfig, not on the caller's; a Disabled
        // default leaves the caller's config untouched.
        when (val defaultUiConfig = defaultPlayerViewConfig.uiConfig) {
            is UiConfig.Disabled -> {
                this
            }
            is UiConfig.WebUi -> {
                this.mergeWebUiConfig(styleConfig, defaultUiConfig)
            }
        }
    }
}

private fun UiConfig.mergeWebUiConfig(
    styleConfig: StyleConfig,
    defaultUiConfig: UiConfig.WebUi
): UiConfig {
    // A caller config that is already Disabled stays disabled, even though the style config
    // enables the UI.
    return when (this) {
        is UiConfig.Disabled -> this
        is UiConfig.WebUi -> {
            // Locations still equal to the default are taken from the style config
            copy(
                cssLocation = if (this.cssLocation == defaultUiConfig.cssLocation) {
                    styleConfig.playerUiCss
                } else {
                    this.cssLocation
                },
                supplementalCssLocation = if (this.supplementalCssLocation == defaultUiConfig.supplementalCssLocation) {
                    styleConfig.supplementalPlayerUiCss
                } else {
                    this.supplementalCssLocation
                },
                jsLocation = if (this.jsLocation == defaultUiConfig.jsLocation) {
                    styleConfig.playerUiJs
                } else {
                    this.jsLocation
                }
            )
        }
    }
}
