package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

/**
 * Configuration of one player. [key] is the player licence key; when null, the key is read from the
 * application's manifest.
 */
class PlayerConfig @JvmOverloads constructor(
    var key: String? = null,
    var styleConfig: StyleConfig = StyleConfig(),
    var playbackConfig: PlaybackConfig = PlaybackConfig(),
    var tweaksConfig: TweaksConfig = TweaksConfig(),
    var remoteControlConfig: RemoteControlConfig = RemoteControlConfig(),
    var liveConfig: LiveConfig = LiveConfig(),
    var licensingConfig: LicensingConfig = LicensingConfig(),
    var bufferConfig: BufferConfig = BufferConfig(),
    var advertisingConfig: AdvertisingConfig = AdvertisingConfig(),
    var adaptationConfig: AdaptationConfig = AdaptationConfig(),
    var networkConfig: NetworkConfig = NetworkConfig(),
)
