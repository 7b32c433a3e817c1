/*
 * Entry point for playback commands. Each command is first announced on the EventBus as a domain
 * event and then passed to the state machine, whose states call back into this controller to
 * release the decoder and to start or stop progress and pause-timeout timers. Loading a connection
 * selects or creates a decoder through DecoderManager and loads the converted URL, and simulcast
 * without live rewind is then sent to the live head. It also listens on the bus for load requests,
 * media resolver errors and playback resumption.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.PausePressed;
import uk.co.quarator.smpan.domainEvents.PlayPressed;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrlConverter;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.EndPlaybackWhenPlaybackReachEnds;
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;
import uk.co.quarator.smpan.playercontroller.SeekToLiveHeadWhenStartExceedsPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * Turns player commands into state machine events and loads resolved connections into decoders.
 * Each load starts the state machine preparing at the load's position.
 */
public final class PlayerController {
    /**
     * Public so that states can make their own transitions through playerController.FSM.
     */
    public final FSM FSM;
    public final CanManagePlayer canManagePlayer;
    public boolean autoplay;

    private final EventBus eventBus;
    private final DecoderManager decoderManager;
    private final PeriodicExecutor periodicExecutor;
    private final Interval progressUpdateInterval;
    private final Interval pauseTimeout;
    private final Configuration configuration;
    private final ResolvedContentUrlConverter resolvedContentUrlConverter = new ResolvedContentUrlConverter();
    private final EndPlaybackWhenPlaybackReachEnds endPlaybackWhenPlaybackReachEnds;
    private final SeekToLiveHeadWhenStartExceedsPosition seekToLiveHeadWhenStartExceedsPosition;
    private final MediaResolverErrorObserver mediaResolverErrorObserver;
    private final EventBus.Consumer<LoadInvokedEvent> loadInvokedConsumer;
    private final EventBus.Consumer<PlaybackResumedEvent> playbackResumedConsumer;
    /**
     * Set on every load and never cleared, so resume events keep reaching the most recently loaded
     * connection; stays null until the first load.
     */
    private ResolvedContentConnection activeConnection;

    /**
     * Run repeatedly by the periodic executor while progress updates are on, announcing whatever
     * progress the current state reports.
     */
    private final Runnable progressAnnouncer = new Runnable() {
        @Override
        public void run() {
            announceMediaProgress(getMediaProgress());
        }
    };

    /**
     * Cancels itself before stopping, so the timeout stops playback once instead of again on every
     * interval.
     */
    private final Runnable pauseTimeoutStopper = new Runnable() {
        @Override
        public void run() {
            cancelPauseTimeout();
            stop();
        }
    };

    PlayerController(DecoderFactory decoderFactory, PeriodicExecutor periodicExecutor, Interval progressUpdateInterval,
                     final EventBus eventBus, Interval liveTolerance, CanManagePlayer canManagePlayer,
                     Configuration configuration, Interval pauseTimeout, DecoderLoggerAdapter decoderLoggerAdapter) {
        this.eventBus = eventBus;
        this.periodicExecutor = periodicExecutor;
        this.progressUpdateInterval = progressUpdateInterval;
        this.canManagePlayer = canManagePlayer;
        this.configuration = configuration;
        this.pauseTimeout = pauseTimeout;
        // Built before the DecoderManager because the decoder listener passed to it forwards
        // decoder callbacks into this FSM. The machine starts unprepared.
        this.FSM = new FSM(eventBus, new StateUnprepared(this, eventBus));
        this.decoderManager = new DecoderManager(decoderFactory, eventBus, canManagePlayer, new FSMDecoderListener(FSM),
                new BroadcastLoadingErrorListener(eventBus), decoderLoggerAdapter);
        // Both policies are handed this controller and the bus; the fields only keep them
        // referenced.
        endPlaybackWhenPlaybackReachEnds = new EndPlaybackWhenPlaybackReachEnds(this, eventBus);
        seekToLiveHeadWhenStartExceedsPosition = new SeekToLiveHeadWhenStartExceedsPosition(this, eventBus, liveTolerance);
        mediaResolverErrorObserver = new MediaResolverErrorObserver(this);
        eventBus.register(MediaResolverErrorEvent.class, mediaResolverErrorObserver);
        loadInvokedConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent event) {
                // A load request moves the state machine to preparation at the requested position
                // before any connection is loaded.
                prepareForPlaybackOfNewContent(event.playbackMediaPosition());
            }
        };
        eventBus.register(LoadInvokedEvent.class, loadInvokedConsumer);
        playbackResumedConsumer = new EventBus.Consumer<PlaybackResumedEvent>() {
            @Override
            public void invoke(PlaybackResumedEvent event) {
                // Ignored before the first load, when no connection is active yet.
                if (activeConnection != null) {
                    activeConnection.playbackResumed();
                }
            }
        };
        eventBus.register(PlaybackResumedEvent.class, playbackResumedConsumer);
    }

    public void play() {
        // The press is announced before the state machine handles it, so observers see it before
        // any state change it causes.
        eventBus.announce(new PlayPressed());
        FSM.playEvent();
    }

    public void pause() {
        eventBus.announce(new PausePressed());
        FSM.pauseEvent();
    }

    public void stop() {
        eventBus.announce(new StopInvokedEvent());
        FSM.stopEvent();
    }

    public void seekTo(MediaPosition mediaPosition) {
        eventBus.announce(new SeekEvent(mediaPosition));
        FSM.seekToEvent(mediaPosition);
    }

    public void setVolume(float volume) {
        // No decoder exists before the first load; the volume is then dropped rather than stored
        // for later.
        Decoder decoder = decoder();
        if (decoder != null) {
            decoder.setVolume(volume);
        }
    }

    public void setPlaybackRate(float rate) {
        // Wrapped in a Rate so the FSM remembers it and the current state decides whether to apply
        // it now.
        FSM.setPlaybackRate(new Rate(rate));
    }

    public void error(SMPError smpError) {
        FSM.errorEvent(smpError);
    }

    public void prepareForPlaybackOfNewContent(MediaPosition mediaPosition) {
        FSM.prepareToPlayNewContentAtPosition(mediaPosition);
    }

    public void playFromConnection(ResolvedContentConnection connection, MediaMetadata.MediaType mediaType) {
        // The decoder must exist and be loading before the seek, which goes to the new decoder.
        load(connection);
        if (startsAtLiveHead(mediaType)) {
            // UNKNOWN is the position used to target the live head instead of a fixed time.
            FSM.seekToEvent(MediaPosition.UNKNOWN);
        }
    }

    public void CDNfailedOver(ResolvedContentConnection connection, MediaPosition mediaPosition,
                              MediaMetadata.MediaType mediaType) {
        load(connection);
        // For example, a simulcast without live rewind fails over to UNKNOWN, the live head, while
        // on-demand media resumes at the given position.
        FSM.failoverTo(startsAtLiveHead(mediaType) ? MediaPosition.UNKNOWN : mediaPosition);
    }

    public Decoder decoder() {
        // Null until a decoder has been created or registered.
        return decoderManager.decoder();
    }

    public MediaProgress getMediaProgress() {
        return FSM.getMediaProgress();
    }

    public void announceMediaProgress(MediaProgress mediaProgress) {
        eventBus.announce(new MediaProgressEvent(mediaProgress));
    }

    void releaseDecoder() {
        decoderManager.releaseDecoder();
    }

    void startProgressUpdates() {
        periodicExecutor.startRunning(progressAnnouncer, progressUpdateInterval);
    }

    void stopProgressUpdates() {
        periodicExecutor.stopRunnable(progressAnnouncer);
    }

    /**
     * Reuses the periodic executor as a one-shot timer; pauseTimeoutStopper cancels itself on its
     * first run.
     */
    void startPauseTimeout() {
        periodicExecutor.startRunning(pauseTimeoutStopper, pauseTimeout);
    }

    void cancelPauseTimeout() {
        periodicExecutor.stopRunnable(pauseTimeoutStopper);
    }

    /**
     * Simulcast content without live rewind always starts at the live head.
     */
    private boolean startsAtLiveHead(MediaMetadata.MediaType mediaType) {
        // True only for simulcast when live rewind is switched off; simulcast with rewind, and any
        // other media type, starts where asked.
        return mediaType == MediaMetadata.MediaType.SIMULCAST && !configuration.isLiveRewindEnabled();
    }

    private void load(ResolvedContentConnection connection) {
        // Recorded first so that resume events go to this connection from now on.
        activeConnection = connection;
        // A connection that brings its own decoder uses it; otherwise the manager creates the
        // default one.
        if (connection.decoder != null) {
            decoderManager.registerNewDecoder(connection.decoder);
        } else {
            decoderManager.createDecoder();
        }
        // Relies on decoder() being set by one of the two calls above; the connection's URL is
        // converted into the decoder's URL form first.
        decoder().loadFromUri(resolvedContentUrlConverter.convert(connection.contentUrl));
    }
}
