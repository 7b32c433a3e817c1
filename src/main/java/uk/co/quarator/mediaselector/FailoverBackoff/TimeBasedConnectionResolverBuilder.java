/*
 * The resolver it builds keeps no state. It checks connections in list order and returns the first
 * one that has never failed, or whose last failure is at least the recovery duration old.
 */
package uk.co.quarator.mediaselector.FailoverBackoff;

import java.util.Date;
import java.util.List;
import java.util.Map;

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.models.Duration;

/**
 * Builds a resolver that skips a failed connection until the recovery time has passed since its
 * last failure.
 */
public final class TimeBasedConnectionResolverBuilder {

    public ConnectionResolver build() {
        return new ConnectionResolver() {
            @Override
            public BBCMediaItemConnection resolve(List<BBCMediaItemConnection> connections,
                                                  Map<BBCMediaItemConnection, Date> failureTimes,
                                                  Date now,
                                                  Duration timeForConnectionToRecover) {
                for (BBCMediaItemConnection connection : connections) {
                    Date failedAt = failureTimes.get(connection);
                    // Example: with a recovery time of 5 minutes (300000 ms), a failure at
                    // 10:00:00 and now at 10:05:00 give exactly 300000, so the connection is
                    // usable again. At 10:04:59 it is skipped.
                    if (failedAt == null
                            || now.getTime() - failedAt.getTime() >= timeForConnectionToRecover.toMilliseconds()) {
                        return connection;
                    }
                }
                // BBCMediaItem reports null to its callback as connectionsExhausted.
                return null;
            }
        };
    }
}
