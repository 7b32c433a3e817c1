/*
 * Turns a server Media entry into an item and handles failover across its connections. fromMedia
 * copies each connection and parses the bitrate, and the sort methods reorder or replace the
 * connection list. getConnection and failover then share the failure-time map and the current
 * connection, and hand each choice to the ConnectionResolver together with the clock reading and
 * the recovery duration.
 */
package uk.co.quarator.mediaselector.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.quarator.mediaselector.CurrentTimeProvider;
import uk.co.quarator.mediaselector.FailoverBackoff.ConnectionResolver;
import uk.co.quarator.mediaselector.Weighting.Weighting;
import uk.co.quarator.mediaselector.servermodels.Connection;
import uk.co.quarator.mediaselector.servermodels.Media;

/**
 * A playable (or caption, or thumbnail) media with its connections in preference order. It keeps
 * the connection in use; failover marks that one failed and moves to the next the resolver allows.
 */
public final class BBCMediaItem {

    public interface ConnectionCallback {
        void connectionResolved(BBCMediaItemConnection bbcMediaItemConnection);

        void connectionsExhausted();
    }

    private final Integer bitrate;
    /**
     * Not final because sortConnectionsWithSorting replaces it. getConnections returns this list
     * itself, so changes made through that list affect resolution.
     */
    private List<BBCMediaItemConnection> connections;
    private final CurrentTimeProvider timeProvider;
    private final Duration timeForConnectionToRecover;
    private final ConnectionResolver connectionResolver;
    /**
     * Keyed by connection object. BBCMediaItemConnection does not override equals or hashCode, so
     * lookups match by identity.
     */
    private final Map<BBCMediaItemConnection, Date> failureTimes = new HashMap<>();
    /**
     * Null until the first getConnection or failover, and null again after the resolver finds
     * nothing, so the next getConnection resolves afresh.
     */
    private BBCMediaItemConnection currentConnection;

    private BBCMediaItem(Integer bitrate, List<BBCMediaItemConnection> connections, CurrentTimeProvider timeProvider,
                         Duration timeForConnectionToRecover, ConnectionResolver connectionResolver) {
        this.bitrate = bitrate;
        this.connections = connections;
        this.timeProvider = timeProvider;
        this.timeForConnectionToRecover = timeForConnectionToRecover;
        this.connectionResolver = connectionResolver;
    }

    public static BBCMediaItem fromMedia(Media media, CurrentTimeProvider timeProvider,
                                         Duration timeForConnectionToRecover, ConnectionResolver connectionResolver) {
        List<BBCMediaItemConnection> connections = new ArrayList<>();
        for (Connection connection : media.getConnection()) {
            connections.add(BBCMediaItemConnection.fromConnection(connection));
        }
        Integer bitrate;
        try {
            // A non-numeric or missing bitrate becomes null instead of failing the item;
            // Integer.valueOf(null) also throws NumberFormatException.
            bitrate = Integer.valueOf(media.getBitrate());
        } catch (NumberFormatException e) {
            bitrate = null;
        }
        return new BBCMediaItem(bitrate, connections, timeProvider, timeForConnectionToRecover, connectionResolver);
    }

    public static BBCMediaItem fromBBCMediaItemWithFilteredConnections(BBCMediaItem item,
                                                                      BBCMediaItemConnection.Filter filter) {
        List<BBCMediaItemConnection> connections = new ArrayList<>();
        // The copy shares the same connection objects, so a dpw changed through one item shows in
        // the other. Its failure times and current connection start empty.
        for (BBCMediaItemConnection connection : item.connections) {
            if (filter.matches(connection)) {
                connections.add(connection);
            }
        }
        return new BBCMediaItem(item.bitrate, connections, item.timeProvider, item.timeForConnectionToRecover,
                item.connectionResolver);
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public List<BBCMediaItemConnection> getConnections() {
        return connections;
    }

    public boolean hasConnectionSatisfying(BBCMediaItemConnection.Filter filter) {
        for (BBCMediaItemConnection connection : connections) {
            if (filter.matches(connection)) {
                return true;
            }
        }
        return false;
    }

    public void sortConnectionsWithSorting(Weighting weighting) {
        // Wrapping the result in a new ArrayList keeps the list mutable for
        // sortConnectionsByTransferFormat, which sorts in place.
        connections = new ArrayList<>(weighting.normalizeAndSortMediaConnections(connections));
    }

    /**
     * Stable: connections keep their order within a transfer format; formats not listed go last.
     */
    public void sortConnectionsByTransferFormat(final List<String> transferFormats) {
        Collections.sort(connections, new Comparator<BBCMediaItemConnection>() {
            @Override
            public int compare(BBCMediaItemConnection first, BBCMediaItemConnection second) {
                return Integer.compare(rank(first), rank(second));
            }

            private int rank(BBCMediaItemConnection connection) {
                int index = transferFormats.indexOf(connection.getTransportFormat());
                // Example: with the formats [dash, hls], a dash connection ranks 0, an hls one
                // ranks 1, and an rtmp one ranks 2, after both.
                return index < 0 ? transferFormats.size() : index;
            }
        });
    }

    public void getConnection(ConnectionCallback callback) {
        // Repeated calls return the same connection until failover. Only the first call, or a call
        // after exhaustion, asks the resolver.
        if (currentConnection == null) {
            currentConnection = resolveConnection();
        }
        report(callback);
    }

    public void failover(ConnectionCallback callback) {
        if (currentConnection != null) {
            // Recording the time before resolving makes the resolver skip this connection until it
            // recovers. A later failure of the same connection overwrites its time.
            failureTimes.put(currentConnection, timeProvider.getCurrentTime());
        }
        // Resolution starts again from the head of the list, so an earlier connection that has
        // recovered is chosen ahead of later ones.
        currentConnection = resolveConnection();
        report(callback);
    }

    private BBCMediaItemConnection resolveConnection() {
        return connectionResolver.resolve(connections, failureTimes, timeProvider.getCurrentTime(),
                timeForConnectionToRecover);
    }

    private void report(ConnectionCallback callback) {
        if (currentConnection == null) {
            callback.connectionsExhausted();
        } else {
            callback.connectionResolved(currentConnection);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BBCMediaItem that = (BBCMediaItem) o;
        if (bitrate != null ? !bitrate.equals(that.bitrate) : that.bitrate != null) return false;
        // Connections compare by identity, so two items built separately from the same Media are
        // not equal. The current connection and the failure history are ignored.
        return connections.equals(that.connections);
    }

    @Override
    public int hashCode() {
        int result = bitrate != null ? bitrate.hashCode() : 0;
        result = 31 * result + connections.hashCode();
        return result;
    }
}
