/*
 * Turns an ad break into the player's manifest events: the first pair of helpers emits
 * AdManifestLoad for a placeholder DefaultAdBreak before loading, and the second pair emits
 * AdManifestLoaded for the loaded BitmovinAdBreak with the download time the caller passes.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.DefaultAdBreak
import com.bitmovin.player.core.events.PlayerEventEmitter

internal fun emitAdManifestLoad(
    eventEmitter: PlayerEventEmitter,
    adBreak: DefaultAdBreak,
) {
    sendAdManifestLoad(
        eventEmitter = eventEmitter,
        adBreak = adBreak
    )
}

private fun sendAdManifestLoad(
    eventEmitter: PlayerEventEmitter,
    adBreak: DefaultAdBreak,
) {
    // The same break object fills both constructor arguments of the event.
    eventEmitter.emit(
        PlayerEvent.AdManifestLoad(
            adBreak,
            adBreak
        )
    )
}

internal fun emitAdManifestLoaded(
    eventEmitter: PlayerEventEmitter,
    adBreak: BitmovinAdBreak,
    downloadTime: Long,
) {
    sendAdManifestLoaded(
        eventEmitter = eventEmitter,
        adBreak = adBreak,
        downloadTime = downloadTime
    )
}

private fun sendAdManifestLoaded(
    eventEmitter: PlayerEventEmitter,
    adBreak: BitmovinAdBreak,
    downloadTime: Long,
) {
    // As above, the break fills both break arguments, followed by downloadTime unchanged.
    eventEmitter.emit(
        PlayerEvent.AdManifestLoaded(
            adBreak,
            adBreak,
            downloadTime
        )
    )
}
