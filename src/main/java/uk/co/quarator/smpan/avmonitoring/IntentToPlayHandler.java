/*
 * Reports an intent to play to CommonAvReporting each time a PlayIntent event arrives. The report
 * uses the media metadata last delivered by the player's metadata listener and the play request
 * metadata from the latest ComponentMetadata event. Both are cached in fields ahead of time and
 * read when the intent arrives, so each must have been delivered before the first PlayIntent.
 */
package uk.co.quarator.smpan.avmonitoring;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.ComponentMetadata;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;

class IntentToPlayHandler {

    private MediaMetadata metadata;
    private ComponentMetadata componentMetadata;
    private final EventBus.Consumer<PlayIntent> consumer;
    private final EventBus.Consumer<ComponentMetadata> componentMetadataConsumer;

    IntentToPlayHandler(SMP smp, final CommonAvReporting commonAvReporting, EventBus eventBus) {
        smp.addMetadataListener(new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                metadata = mediaMetadata;
            }
        });

        componentMetadataConsumer = new EventBus.Consumer<ComponentMetadata>() {
            @Override
            public void invoke(ComponentMetadata event) {
                componentMetadata = event;
            }
        };

        eventBus.register(ComponentMetadata.class, componentMetadataConsumer);

        consumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent event) {

                // Only these three identifying values of the media metadata go into the report.
                MediaContentIdentifier mediaContentIdentified = metadata.getMediaContentIdentified();
                MediaMetadata.MediaAvType mediaAvType = metadata.getMediaAvType();
                MediaMetadata.MediaType mediaType = metadata.getMediaType();

                // Each play request metadatum becomes one key/value metric, in iteration order; an
                // empty list yields an empty array.
                List<CommonAvReporting.ExtendedReportingMetric> extendedReportingMetrics = new ArrayList<CommonAvReporting.ExtendedReportingMetric>();
                for (PlayRequestMetadatum metadatum : componentMetadata.getPlayRequestMetadata()) {
                    extendedReportingMetrics.add(new CommonAvReporting.ExtendedReportingMetric(metadatum.getKey(), metadatum.getValue()));
                }

                // The zero-length array only fixes the element type; toArray allocates a correctly
                // sized array.
                commonAvReporting.trackIntentToPlay(mediaContentIdentified, mediaAvType, mediaType, extendedReportingMetrics.toArray(new CommonAvReporting.ExtendedReportingMetric[0]));
            }
        };

        eventBus.register(PlayIntent.class, consumer);
    }

}
