/*
 * Drives loading of a play request: it records the request, announces a LoadInvokedEvent, builds
 * and announces media and component metadata, then resolves the content identifier through a
 * SelfCancellingMediaResolutionCallback wrapping itself. Success builds a ResolutionEventHandler,
 * while a failure, or an exception thrown by resolve, becomes a MediaResolverErrorEvent. Bus
 * consumers set up in the constructor track the playback position, clear the metadata on stop and
 * replay the stored request on try again. load or loadFullScreen must run first, since try again
 * and updateMediaMetadata read the stored request and metadata.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.PlayerController;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;
import uk.co.quarator.smpan.media.MetaDataFactory;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.ContentConnections;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.media.resolution.ResolutionEventHandler;
import uk.co.quarator.smpan.media.resolution.SelfCancellingMediaResolutionCallback;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

public final class PlaybackSelectionDelegate implements MediaResolutionCallback {

    /**
     * componentMetadata and mediaMetadata hold the latest built metadata, which the producers
     * below hand out; a stop event clears only mediaMetadata.
     */
    private ComponentMetadata componentMetadata;
    private MediaMetadata mediaMetadata;
    /**
     * Last known position: reset from each new request, then overwritten by every seek target and
     * progress update, and passed to the ResolutionEventHandler on success.
     */
    private MediaPosition mediaPosition;
    /**
     * The request that try again replays; load sets it and updateMediaMetadata rebuilds it, but
     * resumeAndPlay leaves it unchanged.
     */
    private PlayRequest playRequest;
    private ResolutionEventHandler resolutionEventHandler;
    private final AndroidUINavigationController androidUINavigationController;
    private PlayerController playerController;
    private Configuration configuration;
    private final EventBus eventBus;
    private final EventBus.Consumer<TryAgainEvent> resumeInvokedEventConsumer;
    private final EventBus.Consumer<SeekEvent> seekHandler;
    private final EventBus.Consumer<MediaProgressEvent> mediaProgressHandler;
    private EventBus.Consumer<StopInvokedEvent> stopInvokedEventConsumer;

    public PlaybackSelectionDelegate(EventBus eventBus, AndroidUINavigationController androidUINavigationController, PlayerController playerController, Configuration configuration) {
        this.androidUINavigationController = androidUINavigationController;
        this.playerController = playerController;
        this.configuration = configuration;


        // Each producer passes its current value to the consumer it is given, and passes nothing
        // while that value is null, for example before the first load.
        eventBus.registerProducer(ComponentMetadata.class, new EventBus.ProducerFor<ComponentMetadata>() {

            @Override
            public void invoke(EventBus.Consumer<ComponentMetadata> consumer) {
                if(componentMetadata != null) {
                    consumer.invoke(componentMetadata);
                }
            }
        });

        eventBus.registerProducer(MediaMetadata.class, new EventBus.ProducerFor<MediaMetadata>() {
            @Override
            public void invoke(EventBus.Consumer<MediaMetadata> consumer) {
                if(mediaMetadata != null) {
                    consumer.invoke(mediaMetadata);
                }
            }
        });

        // Only mediaMetadata is cleared, so after a stop the MediaMetadata producer offers
        // nothing, while the position and request stay available for a later try again.
        this.stopInvokedEventConsumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent stopInvokedEvent) {
                mediaMetadata = null;
            }
        };
        eventBus.register(StopInvokedEvent.class, stopInvokedEventConsumer);

        this.eventBus = eventBus;

        resumeInvokedEventConsumer = new EventBus.Consumer<TryAgainEvent>() {
            @Override
            public void invoke(TryAgainEvent tryAgainEvent) {
                // The rebuilt request copies the identifier, types and display fields from the
                // stored request, uses a fresh empty AVStatisticsProvider and always sets autoplay
                // to true.
                PlayRequestBuilder prb = PlayRequest.create(
                        playRequest.getMediaContentIdentifier(),
                        playRequest.getMediaType(),
                        playRequest.getMediaAvType(),
                        new AVStatisticsProvider(){}
                )
                        .with(playRequest.getMediaContentEpisodeSubTitle())
                        .with(playRequest.getMediaContentDescription())
                        .with(playRequest.getMediaContentHoldingImageURI())
                        .with(playRequest.getSmpTheme())
                        .with(playRequest.getEpisodeTitle())
                        .with(playRequest.getMediaContentEpisodePid())
                        .withAutoplay(true);

                // A position is set only when the policy allows it, preferring the tracked
                // position over the request's own; for example, after a seek the retry starts at
                // the seek target rather than at the originally requested position.
                if (contentConfigurationPermitsRestoringPosition()) {
                    prb.with(mediaPosition == null ? playRequest.getMediaPosition() : mediaPosition);
                }

                resumeAndPlay(prb.build());
            }
        };
        eventBus.register(TryAgainEvent.class, resumeInvokedEventConsumer);


        seekHandler = new EventBus.Consumer<SeekEvent>() {
            @Override
            public void invoke(SeekEvent seekEvent) {
                mediaPosition = seekEvent.toTime;
            }
        };
        this.eventBus.register(SeekEvent.class, seekHandler);

        mediaProgressHandler = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent mediaProgressEvent) {
                mediaPosition = mediaProgressEvent.mediaProgress.getPosition();
            }
        };
        this.eventBus.register(MediaProgressEvent.class, mediaProgressHandler);
    }

    /**
     * True for every media type except SIMULCAST; SIMULCAST content restores a position only when
     * live rewind is enabled in configuration.
     */
    private boolean contentConfigurationPermitsRestoringPosition() {
        return playRequest.getMediaType() != MediaMetadata.MediaType.SIMULCAST || configuration.isLiveRewindEnabled();
    }

    public final void load(PlayRequest playRequest) {
        this.playRequest = playRequest;
        LoadInvokedEvent loadInvokedEvent = new LoadInvokedEvent(playRequest.getMediaContentIdentifier(),
                playRequest.getMediaContentEpisodePid(),
                playRequest.getAutoplay(),
                playRequest.getMediaAvType(),
                playRequest.getMediaType(),
                playRequest.getAVStatsLabels(),
                playRequest.getMediaPosition());
        eventBus.announce(loadInvokedEvent);
        // Metadata is built before resolving, because resolve reads the identifier from the
        // freshly built mediaMetadata.
        storeMetaDataFromPlayRequest(playRequest);
        resolve(mediaMetadata.getMediaContentIdentified());
    }

    /**
     * The try-again consumer calls this; it skips both the LoadInvokedEvent and the stored
     * playRequest, and prepares the player at the requested position before resolving.
     */
    public final void resumeAndPlay(PlayRequest resumeRequest) {
        storeMetaDataFromPlayRequest(resumeRequest);
        //LoadInvokedEvent deliberately not invoked here
        playerController.prepareForPlaybackOfNewContent(resumeRequest.getMediaPosition());
        resolve(mediaMetadata.getMediaContentIdentified());
    }

    /**
     * Each resolution attempt gets a new SelfCancellingMediaResolutionCallback wrapping this
     * delegate.
     */
    private void resolve(MediaContentIdentifier mediaContentIdentifier) {
        SelfCancellingMediaResolutionCallback selfCancellingMediaResolutionCallback = new SelfCancellingMediaResolutionCallback(this, eventBus);
        try {
            mediaContentIdentifier.resolve(selfCancellingMediaResolutionCallback);
        } catch (Exception e) {
            // Any exception thrown while starting resolution is reported the same way as a failed
            // resolution, as a MediaResolverErrorEvent carrying a new MediaResolverError.
            mediaResolutionFailure(new MediaResolverError());
        }
    }


    private void storeMetaDataFromPlayRequest(PlayRequest newPlayRequest) {
        // Writes the autoplay flag straight into the player controller and resets the tracked
        // position to the request's, dropping any position kept from earlier playback.
        playerController.autoplay = newPlayRequest.getAutoplay();
        mediaPosition = newPlayRequest.getMediaPosition();
        mediaMetadata = MetaDataFactory.createFromPlayRequest(newPlayRequest);
        eventBus.announce(mediaMetadata);

        componentMetadata = MetaDataFactory.createComponentMetadataFromPlayRequest(newPlayRequest);
        eventBus.announce(componentMetadata);
    }

    /**
     * Applies the update only when its identifier equals the current metadata's; otherwise the
     * metadata stays as it was. In both cases the stored request is rebuilt from the current
     * metadata, keeping the previous request's position and autoplay, and the current metadata is
     * returned. Both mediaMetadata and playRequest are read, so a prior load is expected.
     */
    public MediaMetadata updateMediaMetadata(MediaMetadataUpdate mediaMetadataUpdate) {
        if (mediaMetadataUpdate.getMediaContentIdentifier().equals(mediaMetadata.getMediaContentIdentified())) {
            mediaMetadata = mediaMetadata.update(mediaMetadataUpdate);
            eventBus.announce(mediaMetadata);
        }

        playRequest = PlayRequest.create(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaType(),
                mediaMetadata.getMediaAvType(),
                new AVStatisticsProvider(){})
                .with(mediaMetadata.getEpisodePid())
                .with(mediaMetadata.getTitle())
                .with(mediaMetadata.getSubtitle())
                .with(mediaMetadata.getMediaContentDescription())
                .with(mediaMetadata.getMediaContentHoldingImage())
                .with(mediaMetadata.getSmpTheme())
                .with(playRequest.getMediaPosition())
                .withAutoplay(playRequest.getAutoplay())
                .build();

        return mediaMetadata;
    }

    /**
     * Runs a normal load, then shows the full-screen-only UI with the theme of the metadata that
     * load just built.
     */
    public final void loadFullScreen(PlayRequest playRequest) {
        this.playRequest = playRequest;
        load(playRequest);
        androidUINavigationController.displayFullScreenOnly(mediaMetadata.getSmpTheme());
    }

    @Override
    public final void mediaResolutionSuccessful(ContentConnections contentConnections) {
        // Captures the tracked position and media type at the moment resolution succeeds, and
        // keeps the handler in a field.
        resolutionEventHandler = new ResolutionEventHandler(contentConnections, eventBus, mediaPosition, playerController, mediaMetadata.getMediaType());
    }

    @Override
    public final void mediaResolutionFailure(SMPError error) {
        eventBus.announce(new MediaResolverErrorEvent(error));
    }

}
