/*
 * Holds player view settings read from layout attributes; a null field means that attribute was
 * not set.
 */
package com.bitmovin.player.ui.web.config

internal data class ConfigAttributes(
    val isAutoplayEnabled: Boolean?,
    val isTimeShiftEnabled: Boolean?,
    val isMuted: Boolean?,
    val playerUiCss: String?,
    val playerUiJs: String?,
    val supplementalPlayerUiCss: String?,
)
