/*
 * Connects player events on an EventBus to two groups of statistics: user-interaction stats, which
 * go to a UserInteractionStatisticsProvider, and audio/video stats, which go to an
 * AVStatisticsProvider. The constructor builds one consumer object per statistic and hands each
 * the bus. All AV consumers share one holder that forwards every call to whichever provider it
 * currently wraps. A caller can supply a new AV provider through update, and the holder adopts it
 * only when the next StatePreparing event arrives. The periodic updater is built from the interval
 * and executor and is passed to the two consumers that control it.
 */
package uk.co.quarator.smpan.stats;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StatePreparing;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.stats.av.NewSessionStarted;
import uk.co.quarator.smpan.stats.av.ProgressUpdate;
import uk.co.quarator.smpan.stats.av.StartPeriodicUpdatorWhenPlaybackCommenced;
import uk.co.quarator.smpan.stats.av.StatisticsSenderPeriodicUpdater;
import uk.co.quarator.smpan.stats.av.StopSendingUpdates;
import uk.co.quarator.smpan.stats.av.TrackBuffering;
import uk.co.quarator.smpan.stats.av.TrackEnd;
import uk.co.quarator.smpan.stats.av.TrackError;
import uk.co.quarator.smpan.stats.av.TrackPaused;
import uk.co.quarator.smpan.stats.av.TrackPlaybackCommenced;
import uk.co.quarator.smpan.stats.av.TrackResumed;
import uk.co.quarator.smpan.stats.av.TrackScrub;
import uk.co.quarator.smpan.stats.av.TrackStoppedOrLoadingSomethingElse;
import uk.co.quarator.smpan.stats.ui.AvailableCDNsExhaustedStat;
import uk.co.quarator.smpan.stats.ui.IntialLoadErrorStat;
import uk.co.quarator.smpan.stats.ui.MediaPlayCTAStat;
import uk.co.quarator.smpan.stats.ui.MediaSelectorErrorStat;
import uk.co.quarator.smpan.stats.ui.PausePressedStat;
import uk.co.quarator.smpan.stats.ui.PlayPressedStat;
import uk.co.quarator.smpan.stats.ui.SeekStat;
import uk.co.quarator.smpan.stats.ui.SubtitleOffStatSender;
import uk.co.quarator.smpan.stats.ui.SubtitleOnStatSender;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.VolumeInvokeStatSender;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * Every consumer is kept in a field, so each one stays referenced for as long as the sender
 * exists.
 */
public final class StatisticsSender {

    /**
     * Kept as a field because update registers and unregisters on the bus after construction; the
     * register methods use their parameter instead.
     */
    private final EventBus eventBus;
    private EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private EventBus.Consumer<InitialLoadError> initialLoadErrorEventUIStatsConsumer;
    private EventBus.Consumer<MediaResolverErrorEvent> mediaSelectorErrorEventUIStatsConsumer;
    private EventBus.Consumer<Object> pausedPressedUIStatsConsumer;
    private EventBus.Consumer<Object> playPressedUIStatsConsumer;
    private TrackPlaybackCommenced trackPlaybackCommenced;
    private NewSessionStarted playInvokedConsumer;
    private VolumeInvokeStatSender volumeInvokeStatSender;
    private ProgressUpdate progressUpdateConsumer;
    private TrackBuffering trackBuffering;
    private TrackScrub trackScrub;
    private SeekStat seekStat;
    private StatisticsSenderPeriodicUpdater statisticsSenderPeriodicUpdater;
    private StopSendingUpdates stopSendingUpdates;
    private StartPeriodicUpdatorWhenPlaybackCommenced startPeriodicUpdatorWhenPlaybackCommenced;
    private EventBus.Consumer<SampleLoadErrorEvent> sampleLoadErrorEventUIStatsConsumer;

    private TrackEnd trackEnd;
    private TrackError trackError;
    private TrackPaused trackPaused;
    private TrackResumed trackResumed;
    /**
     * Before any update, calls go to an empty anonymous provider. That compiles only because every
     * AVStatisticsProvider method has a default body, so early AV events reach those defaults.
     */
    private AVStatsProviderHolder avStatisticsProviderHolder = new AVStatsProviderHolder(new AVStatisticsProvider() {
    });
    /**
     * Holds only the most recently created pending consumer from update.
     */
    private EventBus.Consumer<Object> registerNewAvStatsProvider;
    private SubtitleOnStatSender subtitleOnStatSender;
    private SubtitleOffStatSender subtitleOffStatSender;
    private TrackStoppedOrLoadingSomethingElse trackStopOrLoadingSomethingElse;

    /**
     * eventBus is stored first so that the field is set before any later call to update. UI
     * consumers are then built before AV consumers.
     */
    public StatisticsSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, Interval avStatsInterval, PeriodicExecutor periodicExecutor, EventBus eventBus) {
        this.eventBus = eventBus;
        registerUIStats(userInteractionStatisticsProvider, eventBus);
        registerAVStats(avStatsInterval, periodicExecutor, eventBus);
    }

    /**
     * The provider is not switched here. The switch is deferred: for example, calling update(p)
     * during playback leaves the old provider in use until the bus next delivers a StatePreparing
     * event, and from then on every AV consumer reports to p.
     */
    public void update(final AVStatisticsProvider avStatisticsProvider) {
        registerNewAvStatsProvider = new EventBus.Consumer<Object>() {
            @Override
            public void invoke(Object event) {
                avStatisticsProviderHolder.update(avStatisticsProvider);
                // Removes itself once the swap is done, so each update call changes the provider
                // exactly once, and later StatePreparing events leave it alone.
                eventBus.unregister(StatePreparing.class, this);
            }
        };
        // Registered against StatePreparing.class, so only that event type triggers the swap.
        eventBus.register(StatePreparing.class, registerNewAvStatsProvider);
    }

    /**
     * Every AV consumer is given the holder rather than a concrete provider, so a swap made by
     * update reaches all of them without rebuilding any consumer.
     */
    private void registerAVStats(Interval avStatsInterval, PeriodicExecutor periodicExecutor, EventBus eventBus) {
        trackEnd = new TrackEnd(avStatisticsProviderHolder, eventBus);
        trackError = new TrackError(avStatisticsProviderHolder, eventBus);
        trackPaused = new TrackPaused(avStatisticsProviderHolder, eventBus);
        trackScrub = new TrackScrub(avStatisticsProviderHolder, eventBus);
        trackBuffering = new TrackBuffering(avStatisticsProviderHolder, eventBus);
        trackResumed = new TrackResumed(avStatisticsProviderHolder, eventBus);
        trackPlaybackCommenced = new TrackPlaybackCommenced(avStatisticsProviderHolder, eventBus);
        trackStopOrLoadingSomethingElse = new TrackStoppedOrLoadingSomethingElse(avStatisticsProviderHolder, eventBus);
        // Must be built before the two lines below, because StopSendingUpdates and
        // StartPeriodicUpdatorWhenPlaybackCommenced each take this updater as a constructor
        // argument.
        statisticsSenderPeriodicUpdater = new StatisticsSenderPeriodicUpdater(avStatisticsProviderHolder, avStatsInterval, periodicExecutor, eventBus);
        stopSendingUpdates = new StopSendingUpdates(statisticsSenderPeriodicUpdater, eventBus);
        startPeriodicUpdatorWhenPlaybackCommenced = new StartPeriodicUpdatorWhenPlaybackCommenced(statisticsSenderPeriodicUpdater, eventBus);
        // Also receives the holder, so new-session reports go to the provider current at the time
        // the event is handled.
        playInvokedConsumer = new NewSessionStarted(avStatisticsProviderHolder, eventBus);
        // Progress events are handed to the TrackPaused consumer, which keeps the last one for its
        // pause report, so trackPaused must already exist here.
        progressUpdateConsumer = new ProgressUpdate(trackPaused, eventBus);
    }

    /**
     * UI consumers receive the provider directly instead of going through a holder, so update has
     * no effect on them; they keep the provider passed to the constructor.
     */
    private void registerUIStats(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        playPressedUIStatsConsumer = new PlayPressedStat(userInteractionStatisticsProvider, eventBus);
        pausedPressedUIStatsConsumer = new PausePressedStat(userInteractionStatisticsProvider, eventBus);
        initialLoadErrorEventUIStatsConsumer = new IntialLoadErrorStat(userInteractionStatisticsProvider, eventBus);
        mediaSelectorErrorEventUIStatsConsumer = new MediaSelectorErrorStat(userInteractionStatisticsProvider, eventBus);
        availableCDNsExhaustedEventConsumer = new AvailableCDNsExhaustedStat(userInteractionStatisticsProvider, eventBus);
        subtitleOnStatSender = new SubtitleOnStatSender(userInteractionStatisticsProvider,eventBus);
        subtitleOffStatSender = new SubtitleOffStatSender(userInteractionStatisticsProvider,eventBus);
        // Assigns the playerLoaded field declared at the end of the class; Java lets a method use
        // a field declared later in the class.
        playerLoaded = new MediaPlayCTAStat(userInteractionStatisticsProvider,eventBus);
        seekStat = new SeekStat(userInteractionStatisticsProvider, eventBus);
        volumeInvokeStatSender = new VolumeInvokeStatSender(userInteractionStatisticsProvider, eventBus);
    }

    /**
     * Pure delegate: each override forwards its arguments unchanged to the wrapped provider, so
     * swapping the field redirects every AV call at once.
     */
    private class AVStatsProviderHolder implements AVStatisticsProvider {
        private AVStatisticsProvider avStatisticsProvider;

        AVStatsProviderHolder(AVStatisticsProvider avStatisticsProvider) {
            this.avStatisticsProvider = avStatisticsProvider;
        }

        /**
         * In the shown code this is called only by the StatePreparing consumer created in update,
         * and it replaces the delegate used by all later calls.
         */
        void update(AVStatisticsProvider avStatisticsProvider) {
            this.avStatisticsProvider = avStatisticsProvider;
        }

        /**
         * Forwards all seven session arguments in their original order.
         */
        @Override
        public void newSessionStarted(String value, String rendererType, MediaContentIdentifier identifier, MediaContentEpisodePid episodePid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels labels) {
            avStatisticsProvider.newSessionStarted(value, rendererType, identifier, episodePid, mediaAvType, mediaType, labels);
        }

        @Override
        public void trackPlayInitiated(MediaProgress mediaProgress) {
            avStatisticsProvider.trackPlayInitiated(mediaProgress);
        }

        @Override
        public void updateProgress(MediaProgress mediaProgress) {
            avStatisticsProvider.updateProgress(mediaProgress);
        }

        @Override
        public void trackBuffering(MediaProgress mediaProgress) {
            avStatisticsProvider.trackBuffering(mediaProgress);
        }

        @Override
        public void trackPaused(MediaProgress mediaProgress) {
            avStatisticsProvider.trackPaused(mediaProgress);
        }

        @Override
        public void trackResumed(MediaProgress mediaProgress) {
            avStatisticsProvider.trackResumed(mediaProgress);
        }

        /**
         * Passes the start and end positions and the custom parameters through as given.
         */
        @Override
        public void trackScrub(MediaPosition mediaPosition, MediaPosition toPosition, Map<String, String> customParams) {
            avStatisticsProvider.trackScrub(mediaPosition, toPosition, customParams);
        }

        @Override
        public void trackEnd(MediaProgress mediaProgress, Map<String, String> customParams) {
            avStatisticsProvider.trackEnd(mediaProgress, customParams);
        }

        @Override
        public void trackError(MediaProgress mediaProgress) {
            avStatisticsProvider.trackError(mediaProgress);
        }

    }


    /**
     * Built by double-brace initialisation, which creates an anonymous HashMap subclass whose
     * instance initializer adds the single player-name entry.
     */
    public static final Map<String, String> CUSTOM_PARAMS = new HashMap<String, String>() {{
        put("mediaplayer_name", "smp-an");
    }};
    /**
     * Like the other consumer fields, it is assigned in registerUIStats during construction.
     */
    private MediaPlayCTAStat playerLoaded;
}
