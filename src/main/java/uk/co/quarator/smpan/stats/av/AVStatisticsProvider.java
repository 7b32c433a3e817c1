/*
 * Lists the playback events that the statistics trackers in this package forward, each with the
 * progress or position at which it happened. Bus consumers such as TrackPaused and TrackScrub call
 * these methods.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Receiver of audio/video playback statistics. Every method does nothing unless overridden, so a
 * provider implements only the events it reports.
 */
public interface AVStatisticsProvider {

    /**
     * NewSessionStarted calls this once per load, passing the player's own name and version plus
     * the request's identifiers, types and app labels.
     */
    default void newSessionStarted(String playerName, String playerVersion, MediaContentIdentifier identifier,
                                   MediaContentEpisodePid episodePid, MediaMetadata.MediaAvType mediaAvType,
                                   MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels labels) {
    }

    default void trackPlayInitiated(MediaProgress mediaProgress) {
    }

    default void updateProgress(MediaProgress mediaProgress) {
    }

    default void trackBuffering(MediaProgress mediaProgress) {
    }

    default void trackPaused(MediaProgress mediaProgress) {
    }

    default void trackResumed(MediaProgress mediaProgress) {
    }

    /**
     * TrackScrub passes UNKNOWN as the from position when no progress has been seen.
     */
    default void trackScrub(MediaPosition fromPosition, MediaPosition toPosition, Map<String, String> customParams) {
    }

    /**
     * Called both when content ends and when TrackStoppedOrLoadingSomethingElse cuts a session
     * short; the progress is null if none was announced.
     */
    default void trackEnd(MediaProgress mediaProgress, Map<String, String> customParams) {
    }

    default void trackError(MediaProgress mediaProgress) {
    }
}
