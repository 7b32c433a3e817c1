/*
 * The interface the app uses to drive playback. State is read through the properties, actions are
 * the functions, and events arrive through the two emitter interfaces it extends. Callers get
 * instances from the companion's create, which delegates to createPlayer. Live streams move with
 * timeShift and VOD with seek, while onResume and onPause are forwarded from the host's lifecycle,
 * as PlayerView does.
 */
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.player.createPlayer

/**
 * A video player. Create it with [Player.create], give it a [Source] with [load], and release it
 * with [destroy].
 */
interface Player : EventEmitter<Event>, JavaEventEmitter {
    val config: PlayerConfig

    /** The loaded source, or null. */
    val source: Source?

    val isPlaying: Boolean

    val isPaused: Boolean

    val isStalled: Boolean

    val isLive: Boolean

    val isMuted: Boolean

    /** Position in seconds. */
    val currentTime: Double

    /** Duration of the loaded source in seconds; -1 while unknown, infinite for live. */
    val duration: Double

    /** Offset in seconds from the live edge (0 or negative). */
    val timeShift: Double

    /** The largest negative time shift the live window allows. */
    val maxTimeShift: Double

    var volume: Int

    var playbackSpeed: Float

    val isDestroyed: Boolean

    /**
     * Loading gives the player the source that the source property then returns; unload takes it
     * away again.
     */
    fun load(source: Source)

    fun unload()

    fun play()

    fun pause()

    /** Seeks to [time] seconds (VOD only). */
    fun seek(time: Double)

    /** Moves to [offset] seconds from the live edge (live only). */
    fun timeShift(offset: Double)

    fun mute()

    fun unmute()

    /**
     * Paired with onPause; PlayerView calls both from its own onResume and onPause.
     */
    fun onResume()

    fun onPause()

    fun destroy()

    /**
     * JvmStatic lets Java call Player.create directly. There is no JvmOverloads, so Java must pass
     * a config, and only Kotlin callers get the default PlayerConfig.
     */
    companion object {
        /**
         * Creates a player for [playerConfig].
         *
         * @throws com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException when no
         * licence key is set in the config or in the manifest.
         */
        @JvmStatic
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player =
            createPlayer(context, playerConfig)
    }
}
