/*
 * Supplies player-wide settings: fixed platform, SDK and buffer values, a wrapper tag chosen once
 * at construction from framework detectors, mutable playlist options, and values read on demand
 * from the Android context and the PlayerConfig. The user agent is a device type and platform
 * version pair captured when the instance is built.
 */
package com.bitmovin.player.core.cast

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.y1.FlutterDetector
import com.bitmovin.player.core.y1.ReactNativeDetector
import javax.inject.Inject

internal class ConfigServiceImpl @Inject constructor(
    private val context: Context,
    override val playerConfig: PlayerConfig,
) : ConfigService {
    override val platformName: String
        get() = "android"

    /**
     * Evaluated once at construction. The first detector that matches wins, so the React Native
     * checks take priority over Flutter, and null means no wrapper was detected.
     */
    override val wrapperName: String? = when {
        ReactNativeDetector.isBitmovinWrapper() -> "react-native-bitmovin"
        ReactNativeDetector.isOtherWrapper() -> "react-native-other"
        FlutterDetector.isBitmovinWrapper() -> "flutter-bitmovin"
        FlutterDetector.isOtherWrapper() -> "flutter-other"
        else -> null
    }

    override var playlistOptions: PlaylistOptions = PlaylistOptions()

    override val licensingUrl: String = "https://licensing.example/licensing"

    override val minBufferLength: Double = 10.0

    override val liveBufferLength: Double = 30.0

    override val liveTimeShiftDepth: Double
        get() = playerConfig.liveConfig.minTimeShiftBufferDepth

    override val maxBitrate: Int = 40000

    override val packageName
        get() = context.applicationContext.packageName

    override val sdkVersion: String
        get() = "3.76.0"

    val deviceType: String
        get() = when {
            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> "fire" + "tv"
            else -> {
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                when (uiModeManager?.currentModeType) {
                    Configuration.UI_MODE_TYPE_CAR -> "car"
                    Configuration.UI_MODE_TYPE_WATCH -> "watch"
                    Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
                    else -> "generic"
                }
            }
        }

    /**
     * Computed once during construction, so deviceType is sampled a single time. For example, a
     * television UI mode yields tv, a colon, then the platform version.
     */
    private val userAgentPrefix: String = "$deviceType:${EnvironmentUtil.getPlatformVersion()}"

    override val userAgent: String
        get() = userAgentPrefix
}
