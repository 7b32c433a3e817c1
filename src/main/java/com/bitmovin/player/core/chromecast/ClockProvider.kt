package com.bitmovin.player.core.chromecast

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.remote.isCastActive
import com.bitmovin.player.core.sourcestate.ContextStore
import com.google.android.gms.cast.framework.CastContext

/**
 * The player-level cast manager: tells the player's remote-control users whether playback runs on
 * a cast receiver, from the connection state the cast session listener keeps in the [store].
 * Built per player from its scope, store, event emitter and the app's [CastContext].
 */
internal class ClockProvider(
    scopeProvider: ScopeProvider,
    private val store: ContextStore,
    eventEmitter: PlayerEventEmitter,
    castContext: CastContext,
) : PlaybackController {

    /** A session counts as casting from the moment it starts connecting until it is ending. */
    override val isCasting: Boolean
        get() = store.connection.value.isCastActive()
}
