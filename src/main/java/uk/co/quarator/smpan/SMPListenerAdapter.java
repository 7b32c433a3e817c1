/*
 * Bridges event-bus state and media events to the older per-state listener interfaces declared in
 * SMPObservable. Each add method wraps the listener in one or more consumers that call its
 * callback methods, registers them on the bus by event class, and stores each consumer in a map
 * keyed by the listener. The matching remove method takes those same consumer instances out of the
 * maps and unregisters them. So removal depends on the caller passing a listener equal to the one
 * that was added. Adding the same listener twice replaces the stored consumer, and only the latest
 * one can then be reached by the remove call.
 */
package uk.co.quarator.smpan;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.eventbus.EventBus.Consumer;
import uk.co.quarator.smpan.SMPObservable.MediaEncodingListener;
import uk.co.quarator.smpan.SMPObservable.MetadataListener;
import uk.co.quarator.smpan.SMPObservable.PlayerState;
import uk.co.quarator.smpan.SMPObservable.ProgressListener;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * SMPListenerAdapter adapts currently available state events to the older &quot;Listener&quot; interface
 *
 */
public class SMPListenerAdapter {

    /**
     * Bus on which every consumer created here is registered and later unregistered.
     */
    private final EventBus eventBus;
    private final FatalErrorListenerAdapter fatalErrorListenerAdapter;

    /**
     * Each map links a listener to the exact consumer object registered for it, because
     * unregistering needs that same instance. Keys are matched with the listener's equals and
     * hashCode.
     */
    private Map<PlayerState.Playing, Consumer<StatePlaying>> playingConsumerMap = new HashMap<>();
    private Map<PlayerState.Paused, Consumer<StatePaused>> pausedConsumerMap = new HashMap<>();
    private Map<PlayerState.Paused, Consumer<StateRetryingPaused>> retryingPausedConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, Consumer<StateRetryingPaused>> retryingPausedLoadingConsumerMap = new HashMap<>();
    private Map<PlayerState.Stopped, Consumer<StopInvokedEvent>> stoppedConsumerMap = new HashMap<>();
    private Map<PlayerState.Ended, Consumer<StateEnded>> endedConsumerMap = new HashMap<>();
    private Map<PlayerState.Unprepared, Consumer<StateUnprepared>> unpreparedConsumerMap = new HashMap<>();
    private Map<MetadataListener, Consumer<MediaMetadata>> mediaMetadataConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, Consumer<StatePreparing>> loadingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, Consumer<StateBuffering>> bufferingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, Consumer<StateRetrying>> retryingConsumerMap = new HashMap<>();
    /**
     * Consumers in the leaving maps all listen on the shared StateTransitionEvent type and filter
     * by the state being left.
     */
    private Map<PlayerState.Playing, Consumer<StateTransitionEvent>> leavingPlayingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, Consumer<StateTransitionEvent>> leavingLoadingConsumerMap = new HashMap<>();
    private Map<ProgressListener, Consumer<MediaProgressEvent>> progressConsumerMap = new HashMap<>();
    private Map<MediaEncodingListener, Consumer<VideoMediaEncodingMetadata>> mediaEncodingListenerConsumerMap = new HashMap<>();
    private Map<PlayerState.Error, Consumer<StateTransitionEvent>> leavingErrorConsumerMap = new HashMap<>();
    private Map<PlayerState.Error, Consumer<StateError>> errorConsumerMap = new HashMap<>();

    public SMPListenerAdapter(EventBus eventBus, FatalErrorListenerAdapter fatalErrorListenerAdapter) {
        this.eventBus = eventBus;
        this.fatalErrorListenerAdapter = fatalErrorListenerAdapter;
    }

    /**
     * Two consumers are registered: one fires playing() on StatePlaying, and one watches every
     * transition for an exit from playing.
     */
    public final void addPlayStateChangeListener(final PlayerState.Playing playing) {
        Consumer<StatePlaying> playingConsumer = (e) -> playing.playing();
        playingConsumerMap.put(playing, playingConsumer);
        eventBus.register(StatePlaying.class, playingConsumer);

        Consumer<StateTransitionEvent> leavingPlayingConsumer = (e) -> {
            // Every transition reaches this consumer, so the previous-state check picks out exits
            // from playing. For example, moving from StatePlaying to StatePaused calls
            // leavingPlaying(), while moving from StatePaused to StatePlaying does not.
            if(e.previousState instanceof StatePlaying) playing.leavingPlaying();
        };
        leavingPlayingConsumerMap.put(playing, leavingPlayingConsumer);

        eventBus.register(StateTransitionEvent.class, leavingPlayingConsumer);
    }

    /**
     * Both consumers from addPlayStateChangeListener are removed, so neither playing() nor
     * leavingPlaying() fires afterwards.
     */
    public final void removePlayingStateListener(PlayerState.Playing playing) {
        Consumer<StatePlaying> playingConsumer = playingConsumerMap.remove(playing);
        eventBus.unregister(StatePlaying.class, playingConsumer);
        Consumer<StateTransitionEvent> leavingPlayingConsumer = leavingPlayingConsumerMap.remove(playing);
        eventBus.unregister(StateTransitionEvent.class, leavingPlayingConsumer);
    }

    /**
     * Both a plain pause and a pause during retrying are reported through the same paused()
     * callback, so the listener cannot tell them apart.
     */
    public final void addPauseStateChangeListener(final PlayerState.Paused paused) {
        Consumer<StatePaused> pausedConsumer = (e) -> paused.paused();
        pausedConsumerMap.put(paused, pausedConsumer);
        eventBus.register(StatePaused.class, pausedConsumer);

        Consumer<StateRetryingPaused> retryingPausedConsumer = (e) -> paused.paused();
        retryingPausedConsumerMap.put(paused, retryingPausedConsumer);
        eventBus.register(StateRetryingPaused.class, retryingPausedConsumer);
    }

    public final void removePausedStateListener(PlayerState.Paused paused) {
        Consumer<StatePaused> pausedConsumer = pausedConsumerMap.remove(paused);
        eventBus.unregister(StatePaused.class, pausedConsumer);
        Consumer<StateRetryingPaused> retryingPausedConsumer = retryingPausedConsumerMap.remove(paused);
        eventBus.unregister(StateRetryingPaused.class, retryingPausedConsumer);
    }

    /**
     * Stopped is driven by the stop command event rather than by a state class.
     */
    public final void addStoppedListener(final PlayerState.Stopped stopped) {
        Consumer<StopInvokedEvent> stoppedConsumer = (e) -> stopped.stopped();
        stoppedConsumerMap.put(stopped, stoppedConsumer);
        eventBus.register(StopInvokedEvent.class, stoppedConsumer);
    }

    public final void removeStoppedListener(PlayerState.Stopped stopped) {
        Consumer<StopInvokedEvent> stoppedConsumer = stoppedConsumerMap.remove(stopped);
        eventBus.unregister(StopInvokedEvent.class, stoppedConsumer);
    }

    public final void addEndedListener(final PlayerState.Ended ended) {
        Consumer<StateEnded> endedConsumer = (e) -> ended.ended();
        endedConsumerMap.put(ended, endedConsumer);
        eventBus.register(StateEnded.class, endedConsumer);
    }

    public final void removeEndedListener(PlayerState.Ended ended) {
        Consumer<StateEnded> endedConsumer = endedConsumerMap.remove(ended);
        eventBus.unregister(StateEnded.class, endedConsumer);
    }

    /**
     * Preparing, buffering and retrying states all report through the single loading() callback.
     */
    public final void addLoadingListener(final PlayerState.Loading loadingListener) {
        Consumer<StatePreparing> loadingConsumer = (e) -> loadingListener.loading();
        loadingConsumerMap.put(loadingListener, loadingConsumer);
        eventBus.register(StatePreparing.class, loadingConsumer);

        Consumer<StateBuffering> bufferingConsumer = (e) -> loadingListener.loading();
        bufferingConsumerMap.put(loadingListener, bufferingConsumer);
        eventBus.register(StateBuffering.class, bufferingConsumer);

        Consumer<StateTransitionEvent> leavingLoadingConsumer = (e) -> {
            // Only exits from preparing or buffering call leavingLoading(). A transition whose
            // previous state is StateRetrying does not, even though entering it called loading().
            if(e.previousState instanceof StatePreparing || e.previousState instanceof  StateBuffering) loadingListener.leavingLoading();
        };
        leavingLoadingConsumerMap.put(loadingListener, leavingLoadingConsumer);
        eventBus.register(StateTransitionEvent.class, leavingLoadingConsumer);

        Consumer<StateRetrying> retryingConsumer = new Consumer<StateRetrying>() {
            @Override
            public void invoke(StateRetrying event) {
                loadingListener.loading();
            }
        };
        retryingConsumerMap.put(loadingListener, retryingConsumer);
        eventBus.register(StateRetrying.class, retryingConsumer);
    }

    /**
     * Unregisters the four consumers from addLoadingListener, and also any consumer stored under
     * this listener in the retrying-paused loading map.
     */
    public final void removeLoadingListener(PlayerState.Loading loading) {
        Consumer<StatePreparing> loadingConsumer = loadingConsumerMap.remove(loading);
        eventBus.unregister(StatePreparing.class, loadingConsumer);
        Consumer<StateBuffering> bufferingConsumer = bufferingConsumerMap.remove(loading);
        eventBus.unregister(StateBuffering.class, bufferingConsumer);
        Consumer<StateTransitionEvent> leavingLoadingConsumer = leavingLoadingConsumerMap.remove(loading);
        eventBus.unregister(StateTransitionEvent.class, leavingLoadingConsumer);
        Consumer<StateRetrying> retryingConsumer = retryingConsumerMap.remove(loading);
        eventBus.unregister(StateRetrying.class, retryingConsumer);
        Consumer<StateRetryingPaused> retryingPausedLoadingConsumer = retryingPausedLoadingConsumerMap.remove(loading);
        eventBus.unregister(StateRetryingPaused.class, retryingPausedLoadingConsumer);
    }

    /**
     * Uses the named inner consumer class rather than a lambda; it is stored and unregistered in
     * the same way as the others.
     */
    public final void addProgressListener(ProgressListener listener) {
        MediaProgressEventConsumer consumer = new MediaProgressEventConsumer(listener);
        progressConsumerMap.put(listener, consumer);
        eventBus.register(MediaProgressEvent.class, consumer);
    }

    public final void removeProgressListener(ProgressListener listener) {
        Consumer<MediaProgressEvent> consumer = progressConsumerMap.remove(listener);
        eventBus.unregister(MediaProgressEvent.class, consumer);
    }

    public final void addMetadataListener(final MetadataListener listener) {
        // The metadata event object is passed to the listener unchanged.
        Consumer<MediaMetadata> consumer = (e) -> listener.mediaUpdated(e);
        mediaMetadataConsumerMap.put(listener, consumer);
        eventBus.register(MediaMetadata.class, consumer);
    }

    public final void removeMetadataListener(MetadataListener listener) {
        Consumer<MediaMetadata> consumer = mediaMetadataConsumerMap.remove(listener);
        eventBus.unregister(MediaMetadata.class, consumer);
    }

    /**
     * Unlike most add and remove methods here, this pair is not final, so a subclass may override
     * them.
     */
    public void addMediaEncodingListener(final MediaEncodingListener listener) {
        Consumer<VideoMediaEncodingMetadata> consumer = (e) -> listener.mediaEncodingUpdated(e);
        mediaEncodingListenerConsumerMap.put(listener, consumer);
        eventBus.register(VideoMediaEncodingMetadata.class, consumer);
    }

    public void removeMediaEncodingListener(MediaEncodingListener listener) {
        Consumer<VideoMediaEncodingMetadata> consumer = mediaEncodingListenerConsumerMap.remove(listener);
        eventBus.unregister(VideoMediaEncodingMetadata.class, consumer);
    }

    public final void addUnpreparedListener(final PlayerState.Unprepared unprepared) {
        // Entering StateUnprepared is reported through idle().
        Consumer<StateUnprepared> unpreparedConsumer = (e) -> unprepared.idle();
        unpreparedConsumerMap.put(unprepared, unpreparedConsumer);
        eventBus.register(StateUnprepared.class, unpreparedConsumer);
    }

    public final void removeUnpreparedListener(PlayerState.Unprepared unprepared) {
        Consumer<StateUnprepared> unpreparedConsumer = unpreparedConsumerMap.remove(unprepared);
        eventBus.unregister(StateUnprepared.class, unpreparedConsumer);
    }

    /**
     * Like the playing and loading listeners, error gets an entry consumer plus a transition
     * consumer that reports only exits from StateError.
     */
    public final void addErrorStateListener(final PlayerState.Error error) {
        Consumer<StateTransitionEvent> leavingErrorConsumer = (e) -> {
            if (e.previousState instanceof StateError) error.leavingError();
        };
        leavingErrorConsumerMap.put(error, leavingErrorConsumer);
        eventBus.register(StateTransitionEvent.class, leavingErrorConsumer);

        // The error carried by the state event is passed through, so the listener learns what
        // caused it.
        Consumer<StateError> errorConsumer = (e) -> error.error(e.smpError);
        errorConsumerMap.put(error, errorConsumer);
        eventBus.register(StateError.class, errorConsumer);
    }

    public final void removeErrorStateListener(PlayerState.Error error) {
        Consumer<StateTransitionEvent> leavingErrorConsumer = leavingErrorConsumerMap.remove(error);
        eventBus.unregister(StateTransitionEvent.class, leavingErrorConsumer);
        Consumer<StateError> errorConsumer = errorConsumerMap.remove(error);
        eventBus.unregister(StateError.class, errorConsumer);
    }

    /**
     * Unwraps each progress event and passes only its MediaProgress value to the listener.
     */
    class MediaProgressEventConsumer implements Consumer<MediaProgressEvent> {
        private final ProgressListener progressListener;

        public MediaProgressEventConsumer(ProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public void invoke(MediaProgressEvent mediaProgressEvent) {
            progressListener.progress(mediaProgressEvent.mediaProgress);
        }
    }
}
