package com.bitmovin.player.core.factory.session

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.RemoteTrackSelectionForwarder
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

/**
 * The cast audio-track handler: while casting, an audio track selected on the active source
 * (stored as its remote selected audio track, see TrackSelectionController.setAudioTrack) is sent
 * to the receiver.
 */
internal class TextTrackProvider @Inject constructor(
    scopeProvider: ScopeProvider,
    store: PlayerStore2,
    castMessagingService: CastMessagingService,
) : RemoteTrackSelectionForwarder<AudioTrack>(
    store,
    scopeProvider,
    selection = { it.remoteSelectedAudioTrack },
    send = { castMessagingService.setAudio(it?.id) },
)
