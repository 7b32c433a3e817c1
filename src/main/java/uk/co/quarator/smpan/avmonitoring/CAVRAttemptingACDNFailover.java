/*
 * Listens for failover starts on the event bus and reports each one as an error, with a heartbeat
 * built at that moment and a fixed failover error. Registration happens in the constructor, so
 * reporting begins as soon as the object exists.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.CDNFailoverAttemptStartedEvent;

/**
 * Reports an error beacon for the connection being given up each time a CDN failover starts; "-"
 * stands for the error id, as for any field with no value.
 */
class CAVRAttemptingACDNFailover {
    /**
     * One shared instance is reused for every failover report.
     */
    private static final SMPError ATTEMPTING_FAILOVER = new SMPError() {
        @Override
        public String id() {
            return "-";
        }

        @Override
        public String message() {
            return "Attempting a CDN failover";
        }
    };

    private final EventBus.Consumer<CDNFailoverAttemptStartedEvent> failoverAttemptConsumer;

    CAVRAttemptingACDNFailover(EventBus eventBus, final CommonAvReporting commonAvReporting,
                               final HeartbeatBuilder heartbeatBuilder) {
        failoverAttemptConsumer = new EventBus.Consumer<CDNFailoverAttemptStartedEvent>() {
            @Override
            public void invoke(CDNFailoverAttemptStartedEvent event) {
                // The heartbeat is built on each event, so it reflects playback at the moment the
                // failover starts.
                commonAvReporting.trackError(heartbeatBuilder.makeErroredHeartbeat(), ATTEMPTING_FAILOVER);
            }
        };
        eventBus.register(CDNFailoverAttemptStartedEvent.class, failoverAttemptConsumer);
    }
}
