/*
 * Sends one play-success report per play intent, with the mediation time attached as a metric.
 * Mediation time is the span from load invocation to media resolution: LoadInvokedEvent stamps the
 * start, and MediaResolvedEvent stamps the resolution and stores the difference.
 * PlaybackCommencedEvent triggers the report, built from the shared HeartbeatBuilder. PlayIntent
 * re-arms the handler, and playSuccessSent blocks repeats for later commencements under the same
 * intent. Events are expected in the order load, resolved, commenced.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

class PlaySuccessStatHandler {
    private MediaMetadata metadata;
    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;
    /**
     * Overwritten on every LoadInvokedEvent, so mediation time is always measured from the most
     * recent load.
     */
    private TimeStamp mediationStartTimeStamp;
    private TimeStamp mediationProgressTimeStamp;
    private boolean playSuccessSent;
    private final EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private final EventBus.Consumer<LoadInvokedEvent> loadInvokedEventConsumer;
    private final EventBus.Consumer<MediaResolvedEvent> mediaResolvedEventConsumer;
    private final EventBus.Consumer<PlayIntent> playIntentConsumer;
    /**
     * Despite its type, this holds a duration: resolution time minus load time.
     */
    private TimeStamp mediationResolvedTimeStamp;

    public PlaySuccessStatHandler(final SMP smp,
                                  final CommonAvReporting commonAvReporting,
                                  EventBus eventBus,
                                  final HeartbeatBuilder heartbeatBuilder,
                                  final Clock clock) {

        smp.addMetadataListener(new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                metadata = mediaMetadata;
            }
        });

        loadInvokedEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent loadInvokedEvent) {
                mediationStartTimeStamp = clock.time();
            }
        };

        mediaResolvedEventConsumer = new EventBus.Consumer<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent mediaResolvedEvent) {
                PlaySuccessStatHandler.this.contentSupplier = mediaResolvedEvent.activeConnection.contentSupplier;
                PlaySuccessStatHandler.this.transferFormat = mediaResolvedEvent.activeConnection.transferFormat;

                // For example, a load at 1000 ms and resolution at 1450 ms give a stored
                // difference of 450 ms, later reported as "450". This requires a LoadInvokedEvent
                // to have set the start first.
                PlaySuccessStatHandler.this.mediationProgressTimeStamp = clock.time();

                PlaySuccessStatHandler.this.mediationResolvedTimeStamp = PlaySuccessStatHandler.this.mediationProgressTimeStamp.subtracting(PlaySuccessStatHandler.this.mediationStartTimeStamp);
            }
        };

        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent playbackCommencedEvent) {

                // Fires on every commencement; the flag inside sendPlaySuccessStat keeps it to one
                // report per intent.
                sendPlaySuccessStat(heartbeatBuilder, commonAvReporting);
            }
        };

        playIntentConsumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent event) {
                playSuccessSent = false;
            }
        };

        eventBus.register(PlaybackCommencedEvent.class, playbackCommencedConsumer);
        eventBus.register(MediaResolvedEvent.class, mediaResolvedEventConsumer);
        eventBus.register(PlayIntent.class, playIntentConsumer);
        eventBus.register(LoadInvokedEvent.class, loadInvokedEventConsumer);
    }

    /**
     * playSuccessSent starts false, so the first commencement reports even without a preceding
     * PlayIntent. The metric value is the duration in milliseconds as a decimal string.
     */
    private void sendPlaySuccessStat(HeartbeatBuilder heartBeat, CommonAvReporting commonAvReportingSender) {
        if (!playSuccessSent) {
            commonAvReportingSender.trackPlaySuccess(heartBeat.makePlaySuccess(),
                    new CommonAvReporting.ExtendedReportingMetric("mediationTime",String.valueOf(mediationResolvedTimeStamp.toMilliseconds())));
            playSuccessSent = true;
        }
    }
}
