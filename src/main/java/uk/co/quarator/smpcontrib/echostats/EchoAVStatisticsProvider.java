/*
 * Reports player statistics to the Echo AVActions object given to the constructor.
 * newSessionStarted sets the player name, version and a Media holding the content and episode
 * identifiers on that object. The track methods then send play, buffer, pause, seek and end
 * events, each with a position in milliseconds. updateProgress, trackOpenConnection and
 * playbackStoppedOrPaused send nothing, so Echo hears only about discrete player events and not
 * about continuous progress.
 */
package uk.co.quarator.smpcontrib.echostats;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.interfaces.AVActions;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;

public final class EchoAVStatisticsProvider implements AVStatisticsProvider {
    private AVActions avActions;

    public EchoAVStatisticsProvider(AVActions av) {
        avActions = av;
    }

    public void newSessionStarted(String playerName, String playerVersion,
                                  MediaContentIdentifier identifier,
                                  MediaContentEpisodePid episodePid, MediaMetadata.MediaAvType mediaAvType,
                                  MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels labels) {
        Media media = new Media(MediaAvType.VIDEO,
                MediaConsumptionMode.ON_DEMAND);
        // Both identifiers are passed as their toString forms, so a null identifier or episode pid
        // throws NullPointerException here before any player details are set on avActions.
        media.setVpId(identifier.toString());
        media.setEpisodeId(episodePid.toString());
        avActions.setPlayerName(playerName);
        avActions.setPlayerVersion(playerVersion);
        avActions.setMedia(media);
    }

    public void trackPlayInitiated(MediaProgress mediaProgress) {
        // Play initiation is always reported at position 0, whatever mediaProgress holds.
        avActions.avPlayEvent(0L, new HashMap<>());
    }

    /**
     * Progress ticks are not forwarded; Echo tracks position only through the event calls below.
     */
    @Override
    public void updateProgress(MediaProgress position) {
    }

    @Override
    public void trackBuffering(MediaProgress position) {
        avActions.avBufferEvent(position.getPositionInMilliseconds(), new HashMap<>());
    }

    @Override
    public void trackPaused(MediaProgress position) {
        avActions.avPauseEvent(position.getPositionInMilliseconds(), new HashMap<>());
    }

    @Override
    public void trackResumed(MediaProgress position) {
        // A resume is sent as the same play event used for initiation, but at the current position
        // instead of 0.
        avActions.avPlayEvent(position.getPositionInMilliseconds(), new HashMap<>());
    }

    @Override
    public void trackScrub(MediaPosition oldPosition, MediaPosition newPosition, Map<String, String> playerAttributes) {
        // The seek is reported at the position left, not at the position scrubbed to.
        avActions.avSeekEvent(oldPosition.toMilliseconds(),
                (HashMap<String, String>) playerAttributes);
    }

    @Override
    public void trackEnd(MediaProgress lastKnownProgress, Map<String, String> playerAttributes) {
        // With no last known progress there is no position to report, so no end event is sent.
        if (lastKnownProgress == null) {
            return;
        }
        avActions.avEndEvent(lastKnownProgress.getPositionInMilliseconds(), (HashMap<String, String>) playerAttributes);
    }

    public void trackOpenConnection() {

    }

    public void playbackStoppedOrPaused() {
    }

    @Override
    public void trackError(MediaProgress lastKnownProgress) {
        // Errors are reported to Echo as a pause at the last known position.
        // With no known progress there is no position to report, so the event is skipped.
        if (lastKnownProgress == null) {
            return;
        }
        avActions.avPauseEvent(lastKnownProgress.getPositionInMilliseconds(), new HashMap<>());
    }
}
