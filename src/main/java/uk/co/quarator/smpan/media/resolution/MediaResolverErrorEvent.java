/*
 * Immutable event wrapping an error from media resolution.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

public final class MediaResolverErrorEvent {
    public final SMPError smpError;

    public MediaResolverErrorEvent(SMPError smpError) {
        this.smpError = smpError;
    }
}
