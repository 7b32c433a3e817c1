/*
 * Decides which heartbeat to send and when, driven by bus events and player state callbacks. Three
 * flags carry the state. paused gates timed beats. sentInitialHeartbeat makes the first timed beat
 * after a play intent an initial heartbeat and later ones recurring. endHeartbeatSent allows at
 * most one ended heartbeat until playback commences or a new load re-arms it. The machine starts
 * the beater when playback commences and resets it on load, error, stop and end; the beater calls
 * beat back on each tick.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.StateError;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

class HeartbeatStateMachine implements BeatListener {
    private boolean paused;
    private boolean sentInitialHeartbeat;
    private boolean endHeartbeatSent;
    private final HeartBeatSender heartBeatSender;

    private EventBus.Consumer<LoadInvokedEvent> loadInvokedEventConsumer;
    private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private EventBus.Consumer<StateError> errorConsumer;
    private EventBus.Consumer<PlayIntent> intentToPlayConsumer;

    private final CommonAvReportingBeater commonAvReportingBeater;

    HeartbeatStateMachine(SMP smp, EventBus eventBus, HeartBeatSender heartBeatSender, CommonAvReportingBeater commonAvReportingBeater) {
        this.heartBeatSender = heartBeatSender;
        this.commonAvReportingBeater = commonAvReportingBeater;
        registerConsumers(eventBus);
        registerListeners(smp);
    }

    private void registerConsumers(EventBus eventBus) {
        loadInvokedEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent loadInvokedEvent) {
                // A new load re-arms the ended heartbeat and stops any running beater.
                endHeartbeatSent = false;
                commonAvReportingBeater.reset();
            }
        };
        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent stateEvent) {
                commonAvReportingBeater.startBeating()  ;
                // Re-arms the ended heartbeat, so the next stop or end after playback starts is
                // reported.
                endHeartbeatSent = false;
            }
        };
        errorConsumer = new EventBus.Consumer<StateError>() {
            @Override
            public void invoke(StateError e) {
                commonAvReportingBeater.reset();
                // Marking the end as already sent means a stop or end after an error sends no
                // ended heartbeat until playback commences or a load clears the flag.
                endHeartbeatSent = true;
            }
        };
        intentToPlayConsumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent intent) {
                // Each play intent makes the next timed beat an initial heartbeat again.
                sentInitialHeartbeat = false;
            }
        };

        eventBus.register(LoadInvokedEvent.class, loadInvokedEventConsumer);
        eventBus.register(PlaybackCommencedEvent.class, playbackCommencedConsumer);
        eventBus.register(StateError.class, errorConsumer);
        eventBus.register(PlayIntent.class, intentToPlayConsumer);
    }

    private void registerListeners(SMP smp) {
        smp.addStoppingListener(new SMPObservable.PlayerState.Stopped() {
            @Override
            public void stopped() {
                sendHeartbeatForEndingContent();
            }
        });

        smp.addEndedListener(new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                sendHeartbeatForEndingContent();
            }
        });

        smp.addPausedListener(new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                paused = true;
            }
        });

        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                paused = false;
            }

            @Override
            public void leavingPlaying() {

            }
        });
    }

    /**
     * The ended heartbeat is sent only if armed, but the beater is reset either way. For example,
     * a stop followed by an end yields one ended heartbeat, and both calls stop the timer.
     */
    private void sendHeartbeatForEndingContent() {
        if (!endHeartbeatSent) {
            heartBeatSender.sendEndedHeartbeat();
            endHeartbeatSent = true;
        }
        commonAvReportingBeater.reset();
    }

    @Override
    public void beat() {
        if (!paused) {
            sendTimedHeartbeat();
        }
    }

    /**
     * sentInitialHeartbeat starts false, so the very first timed beat is also an initial heartbeat
     * even without a prior play intent.
     */
    private void sendTimedHeartbeat() {
        if (sentInitialHeartbeat) {
            heartBeatSender.sendHeartbeat();
        } else {
            heartBeatSender.sendInitialHeartbeat();
            sentInitialHeartbeat = true;
        }
    }
}
