/*
 * Robolectric test that creates a player with a key in its config and records its Error and Ready
 * events. It loads a source twice, with an unload in between, and pumps the main looper until each
 * load has produced an error. It then checks that both errors are LicenseAuthenticationFailed,
 * that Ready never fired, that the player is not playing and that the first source ended up
 * Unloaded. The player is a field initializer, so each test gets a new one, which tearDown
 * destroys.
 */
package com.bitmovin.player.core.player

import android.app.Application
import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A player plays nothing until the licence server has granted its key: with the licence server
 * stand-in, which refuses every key, each load is answered with the licence error and no playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerLicenceGateTest {
    private val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig("some-key"))
    private val errors = mutableListOf<PlayerEvent.Error>()
    private var ready = false

    @After
    fun tearDown() {
        player.destroy()
    }

    @Test
    fun `every load of a refused player ends in the licence error`() {
        player.on(PlayerEvent.Error::class.java, EventListener { errors.add(it) })
        player.on(PlayerEvent.Ready::class.java, EventListener { ready = true })

        val first = source()
        player.load(first)
        player.play()
        // Waits for exactly one error: if this load raised two, the condition would never hold and
        // runUntil would fail after TIMEOUT_MS.
        runUntil { errors.size == 1 }

        player.unload()
        player.load(source())
        runUntil { errors.size == 2 }

        assertTrue(errors.all { it.code == PlayerErrorCode.LicenseAuthenticationFailed })
        assertFalse(ready)
        assertFalse(player.isPlaying)
        assertEquals(LoadingState.Unloaded, first.loadingState)
    }

    private fun source(): Source =
        Source.create(SourceConfig.fromUrl("https://vod-a.streaming.example/dash/vp1001/manifest.mpd"))

    /**
     * Alternates idling the main looper, so posted events reach the listeners, with 20 ms sleeps
     * until the condition holds or 15 s pass. One last idle runs anything posted since, and the
     * assert then fails the test if the condition is still false.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT_MS
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }

    private companion object {
        const val TIMEOUT_MS = 15_000L
    }
}
