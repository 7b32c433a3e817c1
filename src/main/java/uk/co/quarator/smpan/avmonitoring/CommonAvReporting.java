/*
 * Sink for monitoring reports: intent to play takes the content's identity and types, the other
 * reports take a heartbeat snapshot, and errors also take the SMPError.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaType;

/**
 * Receiver of the AV monitoring reports: intent to play, heartbeats, errors and play success.
 */
public interface CommonAvReporting {

    /**
     * Extra metrics are varargs, so callers may pass none.
     */
    void trackIntentToPlay(MediaContentIdentifier vpid, MediaAvType avType, MediaType mediaType, ExtendedReportingMetric... params);

    void trackHeartbeat(HeartBeat heartbeat);

    void trackError(HeartBeat heartbeat, SMPError smpError);

    void trackPlaySuccess(HeartBeat heartbeat, ExtendedReportingMetric... params);

    /**
     * Immutable key and value pair added to intent-to-play and play-success reports.
     */
    final class ExtendedReportingMetric {
        private final String key;
        private final String value;

        public ExtendedReportingMetric(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
