/*
 * Event announced once the first connection is resolved and before playback starts, pairing that
 * connection with the initial playback position given to ResolutionEventHandler.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class MediaResolvedEvent {
    public final ResolvedContentConnection activeConnection;
    public final MediaPosition mediaPosition;

    public MediaResolvedEvent(ResolvedContentConnection activeConnection, MediaPosition mediaPosition) {

        this.activeConnection = activeConnection;
        this.mediaPosition = mediaPosition;
    }
}
