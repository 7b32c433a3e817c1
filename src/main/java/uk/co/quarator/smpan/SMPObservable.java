package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.PlaybackRate;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * An observable for receiving playback events for a {@link SMP SMP} instance.
 */
public interface SMPObservable {

    /**
     * Register interest in playback position progress events.
     * <p/>
     * The {@link ProgressListener ProgressListener} given to this method will be notified of playback position changes.
     *
     * @param progressListener A {@link ProgressListener ProgressListener} to be notified of playback position changes.
     */
    void addProgressListener(ProgressListener progressListener);

    /**
     * Remove a {@link ProgressListener ProgressListener} that is no longer required to receive playback position progress notifications.
     *
     * @param progressListener A {@link ProgressListener ProgressListener} to be removed.
     */
    void removeProgressListener(ProgressListener progressListener);

    /**
     * Register interest in {@link uk.co.quarator.smpan.media.model.MediaMetadata MediaMetadata} change events.
     * <p/>
     * The {@link MetadataListener MetadataListener} given to this method will be notified of {@link uk.co.quarator.smpan.media.model.MediaMetadata MediaMetadata}
     * changes.
     *
     * @param metadataListener A {@link MetadataListener MetadataListener} to be notified of metadata changes
     */

    void addMetadataListener(MetadataListener metadataListener);

    /**
     * Remove a {@link MetadataListener MetadataListener} that is no longer required to receive {@link uk.co.quarator.smpan.media.model.MediaMetadata MediaMetadata}
     * notifications.
     *
     * @param metadataListener A {@link MetadataListener MetadataListener} to be removed
     */
    void removeMetadataListener(MetadataListener metadataListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Playing PlayerState.Playing} given to this method will be notified of SMP transitions into
     * playing.
     *
     * @param playing An {@link PlayerState.Playing PlayerState.Playing} to be notified of transitions to playing.
     */
    void addPlayingListener(PlayerState.Playing playing);

    /**
     * Remove a {@link PlayerState.Playing PlayerState.Playing} that is no longer required
     * to receive notifications.
     *
     * @param playing A {@link PlayerState.Playing PlayerState.Playing} to be removed.
     */
    void removePlayingListener(PlayerState.Playing playing);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Paused PlayerState.Paused} given to this method will be notified of SMP transitions into
     * paused.
     *
     * @param paused A {@link PlayerState.Paused PlayerState.Paused} to be notified of transitions to paused.
     */
    void addPausedListener(PlayerState.Paused paused);

    /**
     * Remove a {@link PlayerState.Paused PlayerState.Paused} that is no longer required
     * to receive notifications.
     *
     * @param pausedListener A {@link PlayerState.Paused PlayerState.Paused} to be removed.
     */
    void removePausedListener(PlayerState.Paused pausedListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Stopped PlayerState.Stopped} given to this method will be notified of SMP transitions into
     * stopped.
     *
     * @param stopped A {@link PlayerState.Stopped PlayerState.Stopped} to be notified of transitions to stopped.
     */
    void addStoppingListener(PlayerState.Stopped stopped);

    /**
     * Remove a {@link PlayerState.Stopped PlayerState.Stopped} that is no longer required
     * to receive notifications.
     *
     * @param stoppingListener A {@link PlayerState.Stopped PlayerState.Stopped} to be removed.
     */
    void removeStoppingListener(PlayerState.Stopped stoppingListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Unprepared PlayerState.Unprepared} given to this method will be notified of SMP transitions into
     * idle.
     *
     * @param unpreparedListener A {@link PlayerState.Unprepared PlayerState.Unprepared} to be notified of transitions to idle.
     */
    void addUnpreparedListener(PlayerState.Unprepared unpreparedListener);

    /**
     * Remove a {@link PlayerState.Unprepared PlayerState.Unprepared} that is no longer required
     * to receive notifications.
     *
     * @param unpreparedListener A {@link PlayerState.Unprepared PlayerState.Unprepared} to be removed.
     */
    void removeUnpreparedListener(PlayerState.Unprepared unpreparedListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Error PlayerState.Error} given to this method will be notified of SMP transitions into
     * error, as well as informed of any {@link uk.co.quarator.smpan.media.errors.SMPError SMPError} that caused this occur.
     *
     * @param errorListener A {@link PlayerState.Error PlayerState.Error} to be notified of transitions to error
     */
    void addErrorStateListener(PlayerState.Error errorListener);

    /**
     * Remove a {@link PlayerState.Error PlayerState.Error} that is no longer required
     * to receive notifications.
     *
     * @param errorListener A {@link PlayerState.Error PlayerState.Error} to be removed.
     */
    void removeErrorStateListener(PlayerState.Error errorListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Ended PlayerState.Ended} given to this method will be notified of SMP transitions to
     * ended.
     *
     * @param endedListener A {@link PlayerState.Ended PlayerState.Ended} to be notified of transitions to ended
     */
    void addEndedListener(PlayerState.Ended endedListener);

    /**
     * Remove a {@link PlayerState.Ended PlayerState.Ended} that is no longer required
     * to receive notifications.
     *
     * @param endedListener A {@link PlayerState.Ended PlayerState.Ended} to be removed
     */
    void removeEndedListener(PlayerState.Ended endedListener);

    /**
     * Register interest in notification of when SMP has entered the states expressed by the {@link PlayerState PlayerState} interfaces.
     * <p/>
     * The {@link PlayerState.Loading PlayerState.Loading} given to this method will be notified of SMP transitions into
     * Loading.
     *
     * @param loadingListener A {@link PlayerState.Loading PlayerState.Loading} to be notified of transitions to Loading.
     */
    void addLoadingListener(PlayerState.Loading loadingListener);

    /**
     * Remove a {@link PlayerState.Loading PlayerState.Loading} that is no longer required to
     * receive notifications.
     *
     * @param loading A {@link PlayerState.Loading PlayerState.Loading} to be removed.
     */
    void removeLoadingListener(PlayerState.Loading loading);

    /**
     * Listeners registered through SMPListenerAdapter are called with the MediaProgress taken from
     * each MediaProgressEvent on the bus.
     */
    interface ProgressListener {
        /**
         * Notification of media playback position.
         *
         * @param mediaProgress An immutable {@link MediaProgress MediaProgress} object encapsulating the current media playback position.
         */
        void progress(MediaProgress mediaProgress);
    }

    /**
     * Called with each MediaMetadata object posted on the event bus.
     */
    interface MetadataListener {
        /**
         * Notification that metadata relating to the current media has been updated.
         *
         * @param mediaMetadata The currently playing media's metadata
         */
        void mediaUpdated(MediaMetadata mediaMetadata);
    }

    /**
     * Register interest in subtitle availability and on/off changes, through the callbacks on
     * SubtitlesStatusListener.
     */
    void addSubtitlesStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    /**
     * Remove a SubtitlesStatusListener that no longer needs subtitle notifications.
     */
    void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    /**
     * The callbacks come in two pairs: one pair reports whether subtitles are available, the other
     * whether they are switched on.
     */
    interface SubtitlesStatusListener {

        void subtitlesAreAvailable();

        void subtitlesAreUnavailable();

        void subtitlesAreOn();

        void subtitlesAreOff();
    }

    /**
     * @category SMP player state callbacks
     */
    public interface PlayerState {
        /**
         * Through SMPListenerAdapter, idle() is called on each StateUnprepared event.
         */
        public interface Unprepared {
            /**
             * Notification that SMP has entered idle state
             * <p/>
             * This state indicates that SMP has no media to operate on.
             */
            void idle();
        }

        /**
         * Through SMPListenerAdapter, error() gets the SMPError from the StateError event.
         * leavingError() fires on any transition whose previous state was StateError.
         */
        public interface Error {
            /**
             * Notification that SMP has entered error state.
             * <p/>
             * Upon entering this state, there will normally be an accompanying {@link SMPError SMPError}, which gives
             * information to indicate what type of error is occurring.
             *
             * @param smpError The {@link SMPError SMPError}
             */
            void error(SMPError smpError);

            /**
             * Notification that SMP has left error state.
             */
            void leavingError();
        }

        /**
         * Through SMPListenerAdapter, ended() is called on each StateEnded event.
         */
        public interface Ended {
            /**
             * Notification that playback has reached the end of the current media.
             * <p/>
             * This state indicates that there should be no further incoming data.
             */
            void ended();
        }

        /**
         * Through SMPListenerAdapter, stopped() is triggered by StopInvokedEvent, the stop
         * request, not by a state class.
         */
        public interface Stopped {
            /**
             * Notification that SMP has entered stopped playing state.
             * <p/>
             * The SMP has been told to stop, and is not actively playing, or loading any media.
             */
            void stopped();
        }

        /**
         * Through SMPListenerAdapter, paused() is called both on plain pause and on
         * StateRetryingPaused.
         */
        public interface Paused {
            /**
             * Notification that SMP has entered paused state.
             */
            void paused();
        }

        /**
         * Through SMPListenerAdapter, loading() can fire several times in a row, once each for
         * preparing, buffering and retrying, with no matching leavingLoading() in between.
         */
        public interface Loading {
            /**
             * Notification that SMP has entered a media loading state.
             * <p/>
             * Upon entering this state, SMP has one of: started preparing to play, or play of a new piece of media, or
             * is buffering for playback.
             */
            void loading();

            /**
             * Notification that SMP has left a media loading state.
             */
            void leavingLoading();
        }

        /**
         * Through SMPListenerAdapter, leavingPlaying() fires on any transition out of
         * StatePlaying, whatever the next state is.
         */
        public interface Playing {
            /**
             * Notification that SMP has entered playing state.
             * <p/>
             * This state indicates that SMP is playing the current media.
             */
            void playing();

            /**
             * Notification that SMP has left playing state.
             */
            void leavingPlaying();
        }
    }

    /**
     * Register interest in video encoding metadata updates.
     */
    void addMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    /**
     * Remove a MediaEncodingListener that no longer needs encoding notifications.
     */
    void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    /**
     * Through SMPListenerAdapter, the listener receives every VideoMediaEncodingMetadata object
     * posted on the event bus.
     */
    interface MediaEncodingListener {
        void mediaEncodingUpdated(VideoMediaEncodingMetadata mediaMetadata);
    }

    /**
     * No method in this interface registers or removes a PlaybackRateListener.
     */
    interface PlaybackRateListener {
        void playbackRateChanged(PlaybackRate playbackRate);
    }
}
