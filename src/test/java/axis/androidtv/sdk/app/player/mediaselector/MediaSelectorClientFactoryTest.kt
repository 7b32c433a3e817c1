/*
 * Checks how MediaSelectorClientFactory builds media selector requests and orders the connections
 * it gets back. setUp points the factory's config at a MockWebServer: the "BBI MediaSelector"
 * custom field and the ApiHandler both use the server's base URL. initialize fixes the vpid and
 * the 4K and DRM flags. Then getMediaStreamConnections requests the media set, and
 * processMediaSelectorResponse parses and weights the answer. getVideoStream reads the current
 * connection, and mediaAvailable holds the parsed result.
 */
package axis.androidtv.sdk.app.player.mediaselector

import android.app.Application
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.base.network.AxisHttpClient
import axis.android.sdk.client.base.network.AxisRetrofit
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.AppConfigGeneral
import axis.androidtv.sdk.app.player.exceptions.MediaSelectorException
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase
import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How the app's media selector client picks the connection of an item's stream: the media set it
 * asks for (DRM, UHD, all), the UHD retry with the whole set, and the order of the connections by
 * their weight (dpw).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaSelectorClientFactoryTest {
    /**
     * Answers requests with the queued responses in order and records each request for
     * takeRequest.
     */
    private val server = MockWebServer()
    private lateinit var factory: MediaSelectorClientFactory
    private lateinit var configActions: ConfigActions

    @Before
    fun setUp() {
        server.start()
        val application = RuntimeEnvironment.getApplication()
        // Trailing slash removed because the client appends its own "/mediaset/..." paths to this
        // value.
        val baseUrl = server.url("").toString().trimEnd('/')
        val configModel = ConfigModel().apply {
            appConfig = AppConfig().general(
                AppConfigGeneral().customFields(mapOf("BBI MediaSelector" to baseUrl)),
            )
        }
        // Retrofit needs base URLs ending in "/", hence the slash added back here.
        val apiHandler = ApiHandler(AxisHttpClient(application), AxisRetrofit("$baseUrl/", "$baseUrl/"), null)
        configActions = ConfigActions(apiHandler, null, configModel, null, null)
        // The device info provider returns null for every field.
        factory = MediaSelectorClientFactory(MediaRouterDeviceInfoAppenderUseCase(NoDeviceInfo))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `a UHD request without a video is retried with the whole media set`() {
        // Queued in request order: the UHD request gets a captions-only answer and the retry gets
        // a video with one connection.
        server.enqueue(MockResponse().setBody(mediaAvailable(video = false)))
        server.enqueue(MockResponse().setBody(mediaAvailable(video = true, connection(supplier = "cdn-a", dpw = 100))))

        factory.initialize(configActions, is4K = true, hasDRM = false, vpid = "p0001")
        factory.getMediaStreamConnections("token").blockingGet()

        val first = server.takeRequest().path!!
        val second = server.takeRequest().path!!
        assertTrue(first, first.contains("/mediaset/iptv-uhd/cvid/urn:bbc:pips:pid:p0001/"))
        // The token passed to getMediaStreamConnections ends up as the saml_auth query parameter.
        assertTrue(first, first.endsWith("?saml_auth=token"))
        assertTrue(second, second.contains("/mediaset/iptv-all/cvid/urn:bbc:pips:pid:p0001/"))
        // The retry's answer is the one kept, since only it has the cdn-a connection.
        assertEquals("cdn-a", factory.getVideoStream()!!.supplier)
    }

    @Test
    fun `a DRM request asks for the DRM media set and fails without a video`() {
        server.enqueue(MockResponse().setBody(mediaAvailable(video = false)))

        factory.initialize(configActions, is4K = true, hasDRM = true, vpid = "p0002")
        // await waits for the Single to finish; single() asserts that exactly one error was
        // emitted.
        val error = factory.getMediaStreamConnections(null).test().await().errors().single()

        assertTrue(error is MediaSelectorException)
        // A DRM answer without video fails with "404" and is not retried, so the server sees one
        // request.
        assertEquals("404", error.message)
        assertTrue(server.takeRequest().path!!.contains("/mediaset/iptv-all-drm/"))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun `connections are weighted by dpw, out-of-range ones dropped and zero-weight ones last`() {
        val json = mediaAvailable(
            video = true,
            connection(supplier = "too-heavy", dpw = 150),
            connection(supplier = "no-weight", dpw = null),
            connection(supplier = "filler", dpw = 0),
            connection(supplier = "cdn-a", dpw = 60),
            connection(supplier = "cdn-b", dpw = 40),
        )

        // Parsed directly without the server; null takes the place of the token argument.
        factory.processMediaSelectorResponse(json, null).blockingGet()

        // Five connections go in and three come out. dpw 150 is out of range and dropped, and the
        // connection without dpw is dropped too.
        val suppliers = factory.mediaAvailable!!.media.single().connection.map { it.supplier }
        assertEquals(3, suppliers.size)
        // cdn-a (60) and cdn-b (40) come first in either order, since the check compares them as a
        // set.
        assertEquals(setOf("cdn-a", "cdn-b"), suppliers.take(2).toSet())
        // dpw 0 is kept but always ordered last.
        assertEquals("filler", suppliers.last())
    }

    @Test
    fun `a connection that failed is skipped for the next one`() {
        factory.processMediaSelectorResponse(
            mediaAvailable(video = true, connection(supplier = "cdn-a", dpw = 100), connection(supplier = "filler", dpw = 0)),
            null,
        ).blockingGet()

        // Marking the current connection failed makes the next getVideoStream move on to the
        // following one.
        factory.getVideoStream()!!.streamFailedToConnect = true

        assertEquals("filler", factory.getVideoStream()!!.supplier)
    }

    /**
     * The dpw field is left out of the JSON entirely when null, rather than written as null.
     */
    private fun connection(supplier: String, dpw: Int?): String =
        """{"protocol":"https","supplier":"$supplier","authExpires":"","href":"https://$supplier.example/manifest.mpd",""" +
            """"transferFormat":"dash"${if (dpw != null) ""","dpw":$dpw""" else ""}}"""

    private fun mediaAvailable(video: Boolean, vararg connections: String): String {
        // A non-video answer uses kind "captions", so it still has one media entry but no video.
        val kind = if (video) "video" else "captions"
        return """{"media":[{"kind":"$kind","type":"application/dash+xml","language":"en-GB","encoding":"h264",""" +
            """"expires":"","connection":[${connections.joinToString(",")}]}],"disclaimer":""}"""
    }

    private object NoDeviceInfo : DeviceInfoProvider {
        override val rocketDeviceType: String? = null
        override val appVersion: String? = null
        override val manufacturer: String? = null
        override val model: String? = null
        override val OS: String? = null
    }
}
