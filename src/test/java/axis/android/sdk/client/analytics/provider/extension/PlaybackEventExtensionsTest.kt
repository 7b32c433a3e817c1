/*
 * Checks what EchoFactory and the Echo extensions build from playback events made from a "video"
 * detail map. On-demand media carries the version, its length in milliseconds and the player name.
 * Live media is recognised by a flag or by the item path and carries the service instead of a
 * length. Missing values fall back to defaults. AV events are sent in milliseconds, and user
 * actions always carry the source label.
 */
package axis.android.sdk.client.analytics.provider.extension

import axis.android.sdk.analytics.event.PlaybackEvent
import axis.android.sdk.analytics.model.PayloadContext
import axis.android.sdk.analytics.model.PayloadContextsItemItem
import axis.android.sdk.analytics.model.PayloadEvent
import axis.android.sdk.client.analytics.provider.EchoFactory
import axis.android.sdk.client.analytics.provider.enums.ActionName
import axis.android.sdk.client.analytics.provider.enums.ActionType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.log.DefaultLoggerInstance
import axis.android.sdk.common.log.libwrapper.LogWrapper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.quarator.echo.enumerations.MediaClipType
import uk.co.quarator.echo.enumerations.MediaConsumptionMode
import uk.co.quarator.echo.interfaces.Echo

/**
 * What the app builds for Echo from a playback event: the media, and the AV and user action
 * events its extensions send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackEventExtensionsTest {

    @Before
    fun quietLogger() {
        // Every LogWrapper call goes to a proxy that returns null, so logging during these tests
        // prints nothing.
        val silent = Proxy.newProxyInstance(LogWrapper::class.java.classLoader, arrayOf(LogWrapper::class.java)) { _, _, _ -> null } as LogWrapper
        AxisLogger.initialise(DefaultLoggerInstance(silent), false)
    }

    private fun event(video: Map<String, Any>, itemPath: String? = null): PlaybackEvent {
        // The video map is copied into a mutable HashMap under the "video" key of the event
        // detail. The item path is added only when one is given.
        val payload = PayloadEvent().detail(hashMapOf<String, Any>("video" to HashMap(video)))
        if (itemPath != null) {
            payload.context(PayloadContext().item(PayloadContextsItemItem().path(itemPath)))
        }
        return PlaybackEvent(PlaybackEvent.Type.VIDEO_REQUESTED, payload)
    }

    @Test
    fun onDemandMediaCarriesVersionLengthAndPlayer() {
        // Duration and seconds are given in seconds.
        val event = event(mapOf("title" to "Episode 1", "playerName" to "bitmovin", "playerVersion" to "3.1",
                "regionalVpid" to "p0abc", "duration" to 120, "seconds" to 42))

        val media = EchoFactory.createMedia(event)

        assertEquals(MediaConsumptionMode.ON_DEMAND, media.consumptionMode)
        assertEquals("Episode 1", media.name)
        assertEquals("p0abc", media.versionId)
        // The 120-second duration arrives as 120000 milliseconds.
        assertEquals(120000L, media.length)
        assertEquals("bitmovin", media.mediaPlayerName)
        assertEquals(MediaClipType.EPISODE, media.type)
        assertFalse(media.isAdsEnabled)
        assertEquals(42, event.getCurrentPosition())
        // An on-demand event has no media content id, and its regionalVpid becomes the version id
        // instead.
        assertNull(event.getMediaContentId())
    }

    @Test
    fun liveMediaIsKnownByFlagOrPathAndCarriesTheServiceNotALength() {
        // byFlag uses the "live" flag, while byPath has no flag and only an item path such as
        // "live content".
        val byFlag = event(mapOf("live" to true, "serviceName" to "channel_one", "regionalVpid" to "p0live", "duration" to 3600))
        val byPath = event(mapOf("serviceName" to "channel_two"), itemPath = "live content")

        val media = EchoFactory.createMedia(byFlag)

        assertEquals(MediaConsumptionMode.LIVE, media.consumptionMode)
        assertEquals("channel_one", media.serviceId)
        // Live media reports a length of 0 even though a duration of 3600 was given.
        assertEquals(0L, media.length)
        assertEquals("p0live", byFlag.getMediaContentId())
        assertEquals(MediaConsumptionMode.LIVE, EchoFactory.createMedia(byPath).consumptionMode)
    }

    @Test
    fun missingDetailsFallBack() {
        // A regionalVpid made only of blanks counts as missing.
        val event = event(mapOf("regionalVpid" to " "))

        val media = EchoFactory.createMedia(event)

        // With no player name given, "EXOPLAYER" is used, and with no "seconds" the position is 0.
        assertEquals("EXOPLAYER", event.getPlayerName())
        assertNull(media.versionId)
        assertEquals(0, event.getCurrentPosition())
    }

    @Test
    fun avEventsAreSentInMillisecondsAndUserActionsCarryTheSource() {
        val calls = mutableListOf<List<Any?>>()
        // A proxy Echo records each call as its method name followed by its arguments, so the
        // tests see exactly what the extensions pass on.
        val echo = Proxy.newProxyInstance(Echo::class.java.classLoader, arrayOf(Echo::class.java)) { _, method, args ->
            calls.add(listOf(method.name) + (args?.toList() ?: emptyList()))
            null
        } as Echo
        // sourceLabel is shared static state, and every user action sent afterwards carries it as
        // "source".
        EchoFactory.sourceLabel = "App~tv"

        echo.avPlayEvent(90)
        echo.avFastForwardEvent(5)
        echo.userActionEvent(ActionType.CLICK, ActionName.PLAY, "item1")
        echo.userActionEvent(ActionType.CLICK, ActionName.PLAY)

        // An extension call with 90 seconds arrives as the Echo method with 90000L and an empty
        // label map.
        assertEquals(listOf("avPlayEvent", 90000L, HashMap<String, String>()), calls[0])
        // Fast-forward also gets 5 seconds turned into 5000L, plus a 0 argument before the empty
        // map.
        assertEquals(listOf("avFastForwardEvent", 5000L, 0, HashMap<String, String>()), calls[1])
        assertEquals(listOf("userActionEvent", ActionType.CLICK.value, ActionName.PLAY.value,
                hashMapOf("source" to "App~tv", "result" to "item1")), calls[2])
        // Without a result argument, the label map holds only the source. Index 3 is the map,
        // after the method name and the two action values.
        assertEquals(hashMapOf("source" to "App~tv"), calls[3][3])
    }
}
