/*
 * Interface of player settings. config simply returns playerConfig, and the licence timeouts fall
 * back to the companion's constants unless an implementation overrides them.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions

/**
 * Settings of one player: its configuration and the fixed values of this player build.
 */
internal interface ConfigService {
    val playerConfig: PlayerConfig

    /** The player configuration, as most components read it. */
    val config: PlayerConfig get() = playerConfig

    val platformName: String
    val wrapperName: String?
    var playlistOptions: PlaylistOptions

    /** Where the licence key is validated. */
    val licensingUrl: String

    /** The longest the licence validation may be delayed, in microseconds. */
    val licenseTimeout: Long get() = LICENSE_TIMEOUT_US

    /** Connect timeout of the licence request, in milliseconds. */
    val timeout: Long get() = CONNECT_TIMEOUT_MS

    val minBufferLength: Double
    val liveBufferLength: Double
    val liveTimeShiftDepth: Double
    val maxBitrate: Int
    val packageName: String
    val sdkVersion: String
    val userAgent: String

    private companion object {
        /**
         * 10_000_000 µs is 10 seconds.
         */
        const val LICENSE_TIMEOUT_US = 10_000_000L
        /**
         * 30_000 ms is 30 seconds.
         */
        const val CONNECT_TIMEOUT_MS = 30_000L
    }
}
