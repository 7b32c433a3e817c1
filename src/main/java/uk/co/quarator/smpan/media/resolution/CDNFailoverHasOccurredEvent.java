/*
 * Event announced after a successful failover, carrying the connection the player is switched to
 * and a media position.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class CDNFailoverHasOccurredEvent {
    public final ResolvedContentConnection activeConnection;
    public final MediaPosition mediaPosition;

    public CDNFailoverHasOccurredEvent(ResolvedContentConnection activeConnection, MediaPosition mediaPosition) {
        this.activeConnection = activeConnection;
        this.mediaPosition = mediaPosition;
    }
}
