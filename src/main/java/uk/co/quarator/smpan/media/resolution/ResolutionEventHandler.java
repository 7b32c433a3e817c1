/*
 * Drives playback of one resolved piece of content over an event bus. The constructor registers
 * three consumers, then asks ContentConnections for a first connection and, when it arrives,
 * announces MediaResolvedEvent and tells the PlayerController to play it. An InitialLoadError or a
 * PlaybackErrorHasOccurred triggers a failover: a new connection is announced and handed to the
 * player, or, once failover fails, the consumer detaches itself, announces
 * AvailableCDNsExhaustedEvent and reports a fatal error. A LoadInvokedEvent detaches all three
 * consumers, ending this handler's part in playback.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.PlayerController;
import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.FatalErrorMessage;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class ResolutionEventHandler {

    private final ContentConnections contentConnections;
    private final EventBus eventBus;
    /**
     * Not final, but assigned only in the constructor; the connection callback reads it through
     * the outer instance.
     */
    private PlayerController playerController;
    private final InitialLoadErrorConsumer initialLoadErrorConsumer;
    private final PlaybackErrorConsumer playbackErrorConsumer;
    private final LoadInvokedEventConsumer loadConsumer;

    /**
     * Consumers subscribe straight to the EventBus.
     */
    public ResolutionEventHandler(final ContentConnections contentConnections, final EventBus eventBus, final MediaPosition initialPlaybackPosition, final PlayerController playerController, final MediaMetadata.MediaType mediaType) {
        this.contentConnections = contentConnections;
        this.eventBus = eventBus;
        this.playerController = playerController;
        initialLoadErrorConsumer = new InitialLoadErrorConsumer(contentConnections, initialPlaybackPosition, mediaType);
        playbackErrorConsumer = new PlaybackErrorConsumer(contentConnections, eventBus, playerController, mediaType);
        loadConsumer = new LoadInvokedEventConsumer(initialLoadErrorConsumer, playbackErrorConsumer, eventBus);

        // Consumers are registered before getConnection runs because an implementation may call
        // back synchronously, as UnmediatedContentConnections does, so errors announced from
        // playFromConnection onward already find a consumer.
        eventBus.register(LoadInvokedEvent.class, loadConsumer);
        eventBus.register(InitialLoadError.class, initialLoadErrorConsumer);
        eventBus.register(PlaybackErrorHasOccurred.class, playbackErrorConsumer);

        contentConnections.getConnection(new ContentConnections.ConnectionCallback() {
            @Override
            public void connectionResolved(ResolvedContentConnection resolvedContentConnection) {
                // Announced before playFromConnection so subscribers learn of the active
                // connection before the player starts on it.
                eventBus.announce(new MediaResolvedEvent(resolvedContentConnection, initialPlaybackPosition));

                ResolutionEventHandler.this.playerController.playFromConnection(resolvedContentConnection, mediaType);
            }
        });
    }

    /**
     * Static, so it holds its own references to the bus, player and connections rather than those
     * of the outer instance.
     */
    static class PlaybackErrorConsumer implements EventBus.Consumer<PlaybackErrorHasOccurred> {

        private final ContentConnections contentConnections;
        private final EventBus eventBus;
        private final PlayerController playerController;
        private final MediaMetadata.MediaType mediaType;

        public PlaybackErrorConsumer(final ContentConnections contentConnections, final EventBus eventBus, final PlayerController playerController, final MediaMetadata.MediaType mediaType) {
            this.contentConnections = contentConnections;
            this.eventBus = eventBus;
            this.playerController = playerController;
            this.mediaType = mediaType;
        }

        @Override
        public void invoke(final PlaybackErrorHasOccurred event) {
            // Announced before failover is requested, so subscribers see the attempt start even
            // when the callback fires synchronously.
            eventBus.announce(new CDNFailoverAttemptStartedEvent());
            contentConnections.failover(new ContentConnections.FailoverCallback() {
                @Override
                public void success(ResolvedContentConnection resolvedContentConnection) {
                    // The position taken from the error event lets playback resume where it
                    // failed, not from the initial position.
                    eventBus.announce(new CDNFailoverHasOccurredEvent(resolvedContentConnection, event.mediaPosition));
                    playerController.CDNfailedOver(resolvedContentConnection, event.mediaPosition, mediaType);
                }

                @Override
                public void failure() {
                    // Detaching itself means later playback errors no longer trigger failover once
                    // connections are exhausted; the unregister runs before the fatal error
                    // reaches the player.
                    eventBus.unregister(PlaybackErrorHasOccurred.class, PlaybackErrorConsumer.this);
                    FatalErrorMessage smpError = new FatalErrorMessage();
                    eventBus.announce(new AvailableCDNsExhaustedEvent(smpError));
                    playerController.error(smpError);
                }
            });
        }
    }

    /**
     * Unlike the playback-error consumer, this is an inner class, so eventBus and playerController
     * come from the enclosing handler.
     */
    class InitialLoadErrorConsumer implements EventBus.Consumer<InitialLoadError> {

        private final ContentConnections contentConnections;
        private final MediaPosition initialPlaybackPosition;
        private final MediaMetadata.MediaType mediaType;

        private InitialLoadErrorConsumer(final ContentConnections contentConnections, final MediaPosition initialPlaybackPosition, final MediaMetadata.MediaType mediaType) {
            this.contentConnections = contentConnections;
            this.initialPlaybackPosition = initialPlaybackPosition;
            this.mediaType = mediaType;
        }

        @Override
        public void invoke(final InitialLoadError payload) {
            eventBus.announce(new CDNFailoverAttemptStartedEvent());
            contentConnections.failover(new ContentConnections.FailoverCallback() {
                @Override
                public void success(ResolvedContentConnection resolvedContentConnection) {
                    eventBus.announce(new CDNFailoverHasOccurredEvent(resolvedContentConnection, initialPlaybackPosition));
                    playerController.CDNfailedOver(resolvedContentConnection, payload.getPosition(), mediaType);
                }

                @Override
                public void failure() {
                    // Same order as the playback path: detach first, then announce exhaustion and
                    // report a new FatalErrorMessage to the player.
                    eventBus.unregister(InitialLoadError.class, InitialLoadErrorConsumer.this);
                    FatalErrorMessage smpError = new FatalErrorMessage();
                    eventBus.announce(new AvailableCDNsExhaustedEvent(smpError));
                    playerController.error(smpError);
                }
            });
        }
    }

    /**
     * A new load makes this handler stale, so both error consumers are detached, and so is this
     * consumer.
     */
    static class LoadInvokedEventConsumer implements EventBus.Consumer<LoadInvokedEvent> {
        /**
         * References to the two error consumers, kept so that a load can detach exactly these
         * instances.
         */
        private InitialLoadErrorConsumer initialLoadErrorConsumer;
        private PlaybackErrorConsumer playbackErrorConsumer;
        private final EventBus eventBus;

        LoadInvokedEventConsumer(InitialLoadErrorConsumer initialLoadErrorConsumer, PlaybackErrorConsumer playbackErrorConsumer, EventBus eventBus) {
            this.initialLoadErrorConsumer = initialLoadErrorConsumer;
            this.playbackErrorConsumer = playbackErrorConsumer;
            this.eventBus = eventBus;
        }

        @Override
        public void invoke(final LoadInvokedEvent loadInvokedEvent) {
            // After these three calls the handler holds no subscriptions; a consumer that already
            // detached itself after a failed failover is passed to unregister a second time here.
            eventBus.unregister(InitialLoadError.class, initialLoadErrorConsumer);
            eventBus.unregister(PlaybackErrorHasOccurred.class, playbackErrorConsumer);
            eventBus.unregister(LoadInvokedEvent.class, this);
        }
    }

    /**
     * Two handlers are equal when their ContentConnections are equal or both null; the bus, the
     * player and the consumers are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final ResolutionEventHandler that = (ResolutionEventHandler) o;

        // Double negation: for a non-null field it yields
        // contentConnections.equals(that.contentConnections); for a null field it yields true only
        // if the other field is also null.
        return !(contentConnections != null ? !contentConnections.equals(that.contentConnections) : that.contentConnections != null);

    }

}
