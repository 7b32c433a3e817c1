/*
 * Keeps simulcast playback within the available window. Whenever the position falls earlier than
 * the window start minus a tolerance, it seeks to the window's end time. Progress is tracked only
 * while the current metadata is SIMULCAST, and the latest progress is stored in a shared field.
 * The check runs on the first stored progress event, on every playback-commenced event and on
 * every resumed event. The commenced and resumed handlers do nothing until some progress has been
 * stored.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.PlayerController;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;

public class SeekToLiveHeadWhenStartExceedsPosition {
    private final PlayerController playerController;
    /**
     * This field is written only by the simulcast progress consumer and read by all three
     * handlers. It is not cleared when the metadata changes.
     */
    private MediaProgress latestMediaProgress;
    /**
     * This margin is how far before the window start the position may fall before a seek happens.
     */
    private long toleranceInMilliseconds = 0L;
    private EventBus.Consumer<MediaProgressEvent> mediaProgressEvent;
    private EventBus.Consumer<MediaMetadata> metadataUpdatedConsumer;
    private EventBus eventBus;
    private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private EventBus.Consumer<PlaybackResumedEvent> playbackResumedEventConsumer;

    public SeekToLiveHeadWhenStartExceedsPosition(PlayerController playerController, EventBus eventBus, Interval tolerance) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.toleranceInMilliseconds = tolerance.toMillis();
        registerMediaProgressEvent(eventBus);
        registerResumedEvent(eventBus);
        registerPlaybackCommencedEventConsumer(eventBus);
    }

    /**
     * Seeks to the end time, the newest point in the window, not to the start.
     */
    private void attemptToSnap(MediaProgress mediaProgress) {
        if(positionIsBeforeStart(mediaProgress)){
            playerController.seekTo(MediaPosition.fromMilliseconds(mediaProgress.getEndTimeInMilliseconds()));
        }
    }

    private boolean positionIsBeforeStart(MediaProgress mediaProgress) {
        // For example, with start 10000 ms and tolerance 2000 ms, a position of 7999 ms triggers a
        // snap, but 8000 ms does not.
        return mediaProgress.getPositionInMilliseconds() < mediaProgress.getStartTimeInMilliseconds() - toleranceInMilliseconds ;
    }

    private void registerResumedEvent(final EventBus eventBus) {
        playbackResumedEventConsumer = new EventBus.Consumer<PlaybackResumedEvent>() {
            @Override
            public void invoke(PlaybackResumedEvent event) {
                if(latestMediaProgress != null){
                    attemptToSnap(latestMediaProgress);
                }
            }
        };


        eventBus.register(PlaybackResumedEvent.class, playbackResumedEventConsumer);
    }
    private void registerMediaProgressEvent(final EventBus eventBus) {
        metadataUpdatedConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata mediaMetadata) {
                // The consumer for earlier media is unregistered first, so non-simulcast media
                // gets no progress tracking.
                eventBus.unregister(MediaProgressEvent.class, mediaProgressEvent);

                if(mediaMetadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST){
                    mediaProgressEvent = new EventBus.Consumer<MediaProgressEvent>() {
                        @Override
                        public void invoke(MediaProgressEvent event) {
                            MediaProgress previousMediaProgress = latestMediaProgress;
                            latestMediaProgress = event.mediaProgress;

                            // The snap happens here only when no progress was stored before this
                            // event. Because the field is kept across metadata updates, later
                            // media reaches this branch only if a null progress arrived in
                            // between.
                            if(previousMediaProgress == null && event.mediaProgress != null){
                                attemptToSnap(latestMediaProgress);
                            }
                        }
                    };

                    eventBus.register(MediaProgressEvent.class, mediaProgressEvent);
                }
            }
        };

        eventBus.register(MediaMetadata.class, metadataUpdatedConsumer);
    }

    private void registerPlaybackCommencedEventConsumer(final EventBus eventBus) {
        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent playbackCommencedEvent) {
                // The check uses the last stored progress, which may be from before playback
                // began.
                if(latestMediaProgress != null){
                    attemptToSnap(latestMediaProgress);
                }
            }
        };
        eventBus.register(PlaybackCommencedEvent.class, playbackCommencedConsumer);
    }
}
