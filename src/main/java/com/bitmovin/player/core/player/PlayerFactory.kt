/*
 * Creates players: createPlayer resolves a license key (fixed for ad players, otherwise from the
 * config or the app manifest metadata), derives an ExoPlayerConfig from the tweaks and playback
 * settings, then picks a dependency component by the ad, cast and restricted-device flags. The
 * chosen component supplies the player, which must be a DefaultPlayer and is handed that component
 * before it is returned.
 */
package com.bitmovin.player.core.player

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.ads3.DeviceCapabilities
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.di.CastPlayerComponent
import com.bitmovin.player.core.di.PlayerComponent
import com.bitmovin.player.core.di.PlayerComponentFactory
import com.bitmovin.player.core.di.PlayerComponentProvider
import com.bitmovin.player.core.di.PlayerComponents
import com.bitmovin.player.core.di.PlayerComponents2
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig

/**
 * Casts every source to InternalSource, so a source of any other type makes this throw
 * ClassCastException.
 */
internal val PlaylistConfig.internalSources: List<InternalSource>
    get() = sources.map { it as InternalSource }

private fun resolveLicenseKey(
    context: Context,
    playerConfig: PlayerConfig,
    isAdPlayer: Boolean
): String {
    val licenseKey = if (isAdPlayer) {
        "advertising"
    } else {
        // Lookup order is the explicit config key, then the manifest metadata entry; if both are
        // null the call throws LicenseKeyMissingException.
        playerConfig.key ?: context.readLicenseKey() ?: throw LicenseKeyMissingException()
    }

    return licenseKey
}

/**
 * Creates a Bitmovin Player instance for the provided [PlayerConfig].
 * The [LicenseKeyMissingException] exception is thrown if no license key can be found.
 *
 * @param context Android context required for creating the player.
 * @param playerConfig configuration for the player.
 * @param isAdPlayer flag that determines if the player is for advertising or not.
 * @return the player instance.
 */
internal fun createPlayer(context: Context, playerConfig: PlayerConfig, isAdPlayer: Boolean = false): Player {
    val resolvedKey = resolveLicenseKey(context, playerConfig, isAdPlayer)
    val licenseKey = LicenseKeyHolder(resolvedKey)

    // Cast is used only when the cast manager was initialized and the config also enables it.
    val isCastEnabled = BitmovinCastManager.isInitialized() && playerConfig.remoteControlConfig.isCastEnabled
    val isRestricted = DeviceCapabilities.isRestricted()

    val tweaks = playerConfig.tweaksConfig

    // Ad players read preferSoftwareDecodingForAds and all others read preferSoftwareDecoding, so
    // exactly one of the two flags applies.
    val preferSoftwareDecoding = (
        isAdPlayer.not() && tweaks.preferSoftwareDecoding
        ) || (
        isAdPlayer && tweaks.preferSoftwareDecodingForAds
        )

    val exoPlayerConfig = ExoPlayerConfig(
        shouldApplyTtmlRegionWorkaround = tweaks.shouldApplyTtmlRegionWorkaround,
        devicesThatRequireSurfaceWorkaround = tweaks.devicesThatRequireSurfaceWorkaround,
        preferSoftwareDecoding = preferSoftwareDecoding,
        shouldHandleAudioFocus = playerConfig.playbackConfig.handleAudioFocus,
        shouldHandleWhenAudioBecomingNoisy = playerConfig.playbackConfig.handleAudioBecomingNoisy
    )

    // The ad flag wins over everything; otherwise each cast/restricted combination maps to its own
    // component, with cast on a restricted device falling to the else branch.
    val playerComponent: PlayerComponentProvider = when {
        isAdPlayer -> PlayerComponents.createFactory().create(context, playerConfig, licenseKey, exoPlayerConfig)
        !isCastEnabled && !isRestricted -> PlayerComponent.createFactory().create(
            context,
            playerConfig,
            licenseKey,
            exoPlayerConfig
        )

        isCastEnabled && !isRestricted -> CastPlayerComponent.playerComponentBuilder().create(
            context,
            playerConfig,
            licenseKey,
            exoPlayerConfig
        )

        !isCastEnabled && isRestricted -> PlayerComponentFactory.createFactory().create(
            context,
            playerConfig,
            licenseKey,
            exoPlayerConfig
        )

        else -> PlayerComponents2.newPlayerFactory().create(context, playerConfig, licenseKey, exoPlayerConfig)
    }

    // The cast throws ClassCastException if the component's player is not a DefaultPlayer, and
    // attachComponent then receives the component that built it.
    return playerComponent.player.apply {
        this as DefaultPlayer
        attachComponent(playerComponent)
    }
}

/**
 * Reads the BITMOVIN_PLAYER_LICENSE_KEY string from the application's manifest metadata; any
 * exception, such as a missing package, yields null instead of propagating.
 */
internal fun Context.readLicenseKey(): String? = runCatching {
    // API 33 and up use the ApplicationInfoFlags overload; older releases use the int-flag
    // overload, which is deprecated from that level.
    val applicationInfo = if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
    }

    applicationInfo.metaData?.getString("BITMOVIN_PLAYER_LICENSE_KEY")
}.getOrNull()
