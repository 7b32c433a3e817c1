package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.RemoteTrackSelectionForwarder
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

/**
 * The cast subtitle handler: while casting, a subtitle track selected on the active source (stored
 * as its remote selected subtitle track, see TrackSelectionController.setSubtitleTrack) is sent to
 * the receiver; a null selection turns the receiver's subtitles off.
 */
internal class ClockProvider @Inject constructor(
    scopeProvider: ScopeProvider,
    store: PlayerStore2,
    castMessagingService: CastMessagingService,
) : RemoteTrackSelectionForwarder<SubtitleTrack>(
    store,
    scopeProvider,
    selection = { it.remoteSelectedSubtitleTrack },
    send = { castMessagingService.setSubtitle(it?.id) },
)
