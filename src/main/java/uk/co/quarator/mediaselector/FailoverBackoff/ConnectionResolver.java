/*
 * This is the failover policy that BBCMediaItem asks whenever it needs a connection. The item owns
 * the failure-time map and passes in its own clock reading and recovery duration, so an
 * implementation needs no clock of its own.
 */
package uk.co.quarator.mediaselector.FailoverBackoff;

import java.util.Date;
import java.util.List;
import java.util.Map;

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.models.Duration;

/**
 * Picks the connection to use from a media item's connections, in their order, given when each
 * failed connection last failed; null when none may be used now.
 */
public interface ConnectionResolver {
    BBCMediaItemConnection resolve(List<BBCMediaItemConnection> connections,
                                   Map<BBCMediaItemConnection, Date> failureTimes,
                                   Date now,
                                   Duration timeForConnectionToRecover);
}
