/*
 * Wires the AV monitoring pieces onto one player and event bus. A single HeartbeatBuilder is
 * shared by the error, loading error, CDN failover, play-success and timed heartbeat reporters, so
 * all of them report from the same cached context. Everything is built in the constructor. Only
 * the play-success handler and the failover reporter are kept in fields; the other pieces are
 * reachable only through the listeners and consumers they register.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playercontroller.LoadingErrorEvent;

public class TelemetryManager {

  final PlaySuccessStatHandler playSuccessStatHandler;
    private final CAVRAttemptingACDNFailover CAVRAttemptingACDNFailover;
    private EventBus.Consumer<LoadingErrorEvent> loadingErrorEventConsumer;

    public TelemetryManager(SMP smp,
                            final CommonAvReporting commonAvReporting,
                            EventBus eventBus,
                            CommonAvReportingBeater commonAvReportingBeater,
                            Clock clock,
                            ProgressRatePeriodicMonitor stallingRunnable) {
        // Built first, so its consumers are registered before those of the handlers that ask it
        // for heartbeats.
        HeartbeatBuilder heartbeatBuilder = new HeartbeatBuilder(smp, eventBus);
        new IntentToPlayHandler(smp, commonAvReporting, eventBus);


        new ErrorStatHandler(smp, commonAvReporting, heartbeatBuilder, stallingRunnable);

        // Each LoadingErrorEvent becomes an errored heartbeat snapshot, reported together with the
        // event's error.
        loadingErrorEventConsumer = new EventBus.Consumer<LoadingErrorEvent>() {
            @Override
            public void invoke(LoadingErrorEvent loadingErrorEvent) {
                HeartBeat heartBeat = heartbeatBuilder.makeErroredHeartbeat();
                commonAvReporting.trackError(heartBeat, loadingErrorEvent.getError() );
            }
        };
        eventBus.register(LoadingErrorEvent.class, loadingErrorEventConsumer);

        this.CAVRAttemptingACDNFailover = new CAVRAttemptingACDNFailover(eventBus, commonAvReporting, heartbeatBuilder);
        playSuccessStatHandler = new PlaySuccessStatHandler(smp, commonAvReporting, eventBus, heartbeatBuilder, clock);

        HeartBeatSender heartBeatSender = new HeartBeatSender(commonAvReporting, heartbeatBuilder);
        // Closes the loop: the beater's ticks call the state machine's beat, while the state
        // machine starts and resets the same beater.
        commonAvReportingBeater.setBeatListener(new HeartbeatStateMachine(smp, eventBus, heartBeatSender, commonAvReportingBeater));
    }


}
