/*
 * Robolectric tests that write or remove the licence key in the application's meta-data through
 * the shadow package manager. They then check what context.readLicenseKey() returns and whether
 * Player.create succeeds with an empty PlayerConfig. tearDown destroys any player a test made and
 * clears the meta-data, so a key set by one test does not reach the next.
 */
package com.bitmovin.player.core.player

import android.app.Application
import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Where a player's licence key comes from: the config first, then the manifest meta-data; with
 * neither, creating a player fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseKeyResolutionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var player: Player? = null

    @After
    fun tearDown() {
        // Null when the test made no player or Player.create threw.
        player?.destroy()
        setManifestKey(null)
    }

    @Test
    fun `without a config key the manifest key is read`() {
        setManifestKey("manifest-key")

        assertEquals("manifest-key", context.readLicenseKey())
        // The test passes if this does not throw; the player is kept so tearDown can destroy it.
        player = Player.create(context, PlayerConfig())
    }

    @Test
    fun `without any key creating a player fails`() {
        assertNull(context.readLicenseKey())
        assertThrows(LicenseKeyMissingException::class.java) {
            Player.create(context, PlayerConfig())
        }
    }

    private fun setManifestKey(key: String?) {
        val applicationInfo = shadowOf(context.packageManager)
            .getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        // A null key sets metaData itself to null rather than to an empty Bundle, which is how
        // tearDown removes the key.
        applicationInfo.metaData = key?.let { Bundle().apply { putString("BITMOVIN_PLAYER_LICENSE_KEY", it) } }
    }
}
