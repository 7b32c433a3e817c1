/*
 * Callback-based source of content connections: getConnection delivers the current connection, and
 * failover either delivers a replacement through success or reports through failure that none is
 * left.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.ResolvedContentConnection;

public interface ContentConnections {

    interface ConnectionCallback {
        void connectionResolved(ResolvedContentConnection resolvedContentConnection);
    }

    interface FailoverCallback {
        void success(ResolvedContentConnection resolvedContentConnection);

        void failure();
    }

    void getConnection(ConnectionCallback callback);

    void failover(FailoverCallback callback);
}
