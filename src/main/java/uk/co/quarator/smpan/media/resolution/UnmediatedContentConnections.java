/*
 * ContentConnections over one fixed connection: getConnection hands it back synchronously on every
 * call, and failover always reports failure, so the first error leads straight to CDN exhaustion
 * in ResolutionEventHandler.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.ResolvedContentConnection;

public class UnmediatedContentConnections implements ContentConnections {

    private final ResolvedContentConnection resolvedContentConnection;

    public UnmediatedContentConnections(ResolvedContentConnection resolvedContentConnection) {
        this.resolvedContentConnection = resolvedContentConnection;
    }

    @Override
    public void failover(FailoverCallback callback) {
        callback.failure();
    }

    @Override
    public void getConnection(ConnectionCallback callback) {
        callback.connectionResolved(resolvedContentConnection);
    }
}
