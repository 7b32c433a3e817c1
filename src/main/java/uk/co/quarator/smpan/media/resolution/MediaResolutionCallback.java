/*
 * Receives the outcome of media resolution: content connections on success, or an error.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

public interface MediaResolutionCallback {

    void mediaResolutionSuccessful(ContentConnections contentConnections);

    void mediaResolutionFailure(SMPError smpError);
}
