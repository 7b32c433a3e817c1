/*
 * Checks LicenseChecker's outcome for each kind of licence server answer. validate() builds the
 * checker with PlaybackSessionFactory, aiming it at a MockWebServer through TestConfigService. It
 * then starts validation and steps the main looper until the status leaves Pending. Events go
 * through an EventEmitter2 bound to the main looper, so the Error and LicenseValidated listeners
 * added in setUp fill their lists only when that looper is idled. Each test queues one answer,
 * then checks the status and the collected events.
 */
package com.bitmovin.player.core.license

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.R
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.DefaultHttpClient
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.deficiency.DefaultPlayerErrorReporter
import com.bitmovin.player.core.events.EventEmitter2
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The outcomes of the licence check (LicenseChecker) for each kind of licence server answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Bound to the main looper, so emitted events are delivered only when the test idles it.
     */
    private val emitter = EventEmitter2(Handler(Looper.getMainLooper()))
    private val errors = mutableListOf<PlayerEvent.Error>()
    private val validated = mutableListOf<PlayerEvent.LicenseValidated>()

    @Before
    fun setUp() {
        server.start()
        emitter.on(PlayerEvent.Error::class) { errors.add(it) }
        emitter.on(PlayerEvent.LicenseValidated::class) { validated.add(it) }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `a well-formed denial denies the licence and reports the licence error`() {
        server.enqueue(MockResponse().setBody("""{"status":"denied","message":"Unknown licence key"}"""))

        val checker = validate()

        assertEquals(LicenseStatus.Denied, checker.status)
        assertTrue(validated.isEmpty())
        assertEquals(1, errors.size)
        assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, errors[0].code)
        // The message is the app's own string resource; the server's message goes into the error's
        // data.
        assertEquals(context.getString(R.string.license_authentication_failed), errors[0].message)
        assertEquals("Unknown licence key", errors[0].data)
    }

    @Test
    fun `the request carries the package name, the key and the player version`() {
        server.enqueue(MockResponse().setBody("""{"status":"denied"}"""))

        validate()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains(""""domain":"${context.packageName}""""))
        assertTrue(body, body.contains(""""licenseKey":"the-key""""))
        // The version sent is the one TestConfigService reports.
        assertTrue(body, body.contains(""""sdkVersion":"3.76.0""""))
    }

    @Test
    fun `a granting answer grants the licence with its analytics key`() {
        server.enqueue(MockResponse().setBody("""{"status":"granted","analyticsLicense":"analytics-key"}"""))

        val checker = validate()

        assertEquals(LicenseStatus.Granted, checker.status)
        assertTrue(errors.isEmpty())
        assertEquals("analytics-key", validated.single().data.analytics.key)
    }

    @Test
    fun `an error status does not block playback`() {
        // An HTTP error is not treated as a denial: the status ends as Granted and no error event
        // is raised.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"status":"denied"}"""))

        val checker = validate()

        assertEquals(LicenseStatus.Granted, checker.status)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun `an answer that is not a validation response grants the licence`() {
        server.enqueue(MockResponse().setBody("not json"))

        val checker = validate()

        assertEquals(LicenseStatus.Granted, checker.status)
        // An unparsable answer still emits LicenseValidated, with a null analytics key.
        assertEquals(null, validated.single().data.analytics.key)
    }

    /**
     * Builds a fresh checker per call and polls for up to TIMEOUT_MS: each round idles the main
     * looper so posted work runs, then sleeps 10 ms for the HTTP answer. A final idle flushes
     * events emitted just as the status changed. The checker is disposed before return, and only
     * its status is read afterwards.
     */
    private fun validate(): LicenseChecker {
        val scopeProvider = ScopeProvider.create()
        val checker = PlaybackSessionFactory.newInstance(
            scopeProvider,
            emitter,
            LicenseKeyHolder("the-key"),
            TestConfigService(server.url("/licensing").toString()),
            DefaultPlayerErrorReporter(context, emitter),
            DefaultHttpClient(scopeProvider),
        )
        checker.startValidation()
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (checker.status == LicenseStatus.Pending && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        checker.dispose()
        return checker
    }

    /**
     * Only licensingUrl, packageName and sdkVersion affect these tests, through the request's URL
     * and body; the rest fill out the interface.
     */
    private class TestConfigService(override val licensingUrl: String) : ConfigService {
        override val playerConfig = PlayerConfig("the-key")
        override val platformName = "android"
        override val wrapperName: String? = null
        override var playlistOptions = PlaylistOptions()
        override val minBufferLength = 10.0
        override val liveBufferLength = 30.0
        override val liveTimeShiftDepth = -40.0
        override val maxBitrate = 40000
        override val packageName: String = RuntimeEnvironment.getApplication().packageName
        override val sdkVersion = "3.76.0"
        override val userAgent = "test"
    }

    private companion object {
        /**
         * Upper bound on the polling in validate; a checker still Pending after it is returned as
         * is.
         */
        const val TIMEOUT_MS = 5_000L
    }
}
