/*
 * Builds and configures the Echo analytics client, along with the user and media objects it
 * reports on. createEchoClient is the only code here that sets the shared sourceLabel. It also
 * registers the client with a fixed player name and the caller's player version. createMedia turns
 * a PlaybackEvent into a Media through extension getters and picks either live or on-demand
 * fields.
 */
package axis.android.sdk.client.analytics.provider

import android.app.Application
import android.content.Context
import android.os.Build
import axis.android.sdk.analytics.event.PlaybackEvent
import axis.android.sdk.client.analytics.provider.extension.getMediaConsumptionMode
import axis.android.sdk.client.analytics.provider.extension.getMediaLength
import axis.android.sdk.client.analytics.provider.extension.getMediaService
import axis.android.sdk.client.analytics.provider.extension.getMediaTitle
import axis.android.sdk.client.analytics.provider.extension.getMediaVpid
import axis.android.sdk.client.analytics.provider.extension.getPlayerName
import axis.android.sdk.client.analytics.provider.extension.getPlayerVersion
import axis.android.sdk.client.analytics.provider.extension.isMediaLive
import java.util.HashMap
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.EchoClient
import uk.co.quarator.echo.Media
import uk.co.quarator.echo.enumerations.ApplicationType
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.enumerations.MediaAvType
import uk.co.quarator.echo.enumerations.MediaClipType
import uk.co.quarator.echo.enumerations.MediaInitiationType
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

class EchoFactory {
    companion object {
        /**
         * Written only by createEchoClient; reading it before that call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sourceLabel: String

        const val ECHO_TRUE = "true"
        private const val FALSE = "false"
        private const val ONE = "1"
        private const val START_COUNTER_NAME = "bbc.start.page"

        fun createEchoClient(
            context: Context,
            isProduction: Boolean,
            appName: String,
            platformName: String,
            playerVersion: String,
            bbcUser: BBCUser,
            app: Application
        ): Echo {
            // Example: appName "App" and platformName "tv" give "App~tv".
            sourceLabel = "$appName~$platformName"
            // Of the four listed providers, only ati is enabled; outside production, the
            // destination selects the test target.
            val echoConfiguration = HashMap<String, String>().apply {
                put("barb.enabled", FALSE)
                put("comscore.enabled", FALSE)
                put("ati.enabled", ECHO_TRUE)
                put("ukom.enabled", FALSE)
                put(
                    "destination",
                    if (isProduction) Destination.BRITBOX.toString() else Destination.BRITBOX_TEST.toString()
                )
                // Debug output is switched on only for non-production builds.
                if (!isProduction) {
                    put("debug", ONE)
                }
            }
            // The client name joins the app name, platform name and device model. The application
            // context is passed, so an Activity context is never handed to the client.
            val echoClient: EchoClient =
                EchoClient(
                    "$appName-$platformName-${Build.MODEL}",
                    ApplicationType.BIGSCREEN_APP,
                    START_COUNTER_NAME,
                    context.applicationContext,
                    echoConfiguration,
                    bbcUser,
                    app
                )
            // custom_var_3 carries the platform name; the player name is fixed, and only its
            // version comes from the caller.
            echoClient.addLabel("custom_var_3", platformName)
            echoClient.setPlayerName("EXOPLAYER")
            echoClient.setPlayerVersion(playerVersion)
            return echoClient
        }

        /**
         * The first flag is true only when userId has non-whitespace characters, so a blank id
         * yields a user with that flag false; the last three fields stay null.
         */
        fun createBbcUser(userId: String) = BBCUser(
            !userId.isBlank(),
            userId,
            null,
            null,
            null
        )

        /**
         * Every media object is a user-initiated video episode without ads; its title, player name
         * and player version come from the event.
         */
        fun createMedia(playbackEvent: PlaybackEvent): Media {
            val isLive = playbackEvent.isMediaLive()

            val mediaVpid = playbackEvent.getMediaVpid()

            val media = Media(
                MediaAvType.VIDEO,
                playbackEvent.getMediaConsumptionMode()
            ).apply {
                name = playbackEvent.getMediaTitle()
                setProducer(Producer.BRITBOX)
                mediaPlayerName = playbackEvent.getPlayerName()
                mediaPlayerVersion = playbackEvent.getPlayerVersion()
                isAdsEnabled = false
                type = MediaClipType.EPISODE
                initiationType = MediaInitiationType.USER
            }

            // A blank vpid leaves versionId unset instead of storing an empty value.
            if (mediaVpid.isNotBlank()) {
                media.versionId = mediaVpid
            }

            // Live media gets a service id and on-demand media gets a length; no media object gets
            // both.
            if (isLive) {
                media.serviceId = playbackEvent.getMediaService()
            } else {
                media.length = playbackEvent.getMediaLength()
            }

            return media
        }
    }
}
