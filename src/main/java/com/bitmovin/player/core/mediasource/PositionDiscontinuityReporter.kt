/*
 * Registers an analytics listener with the player when constructed and unregisters it on dispose.
 * On each position discontinuity, it looks up the window of the new position and dispatches a
 * period transition to the store, keyed by that window's source id and the new period uid.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getWindowOrNull
import com.bitmovin.player.core.factory.cache.getSourceId
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import javax.inject.Inject

internal class PositionDiscontinuityReporter @Inject constructor(
    val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    private val analyticsListener = object : AnalyticsListener {
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {

            // A missing period uid, or a media item index outside the current timeline, skips the
            // dispatch.
            val uid = newPosition.periodUid ?: return
            val timeline = eventTime.currentTimeline
            val window = timeline.getWindowOrNull(newPosition.mediaItemIndex) ?: return

            store.dispatch(
                SourceAction.PeriodTransitionEvent(sourceId = window.mediaItem.getSourceId(), value = PeriodKey(uid)),
            )
        }
    }

    init {
        // Listening starts as soon as the object is built, so dispose must be called to stop it.
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
