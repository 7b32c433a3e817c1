/*
 * Holds the parameters of a load request: a content identifier, an episode pid, an autoplay flag,
 * the AV and media types, app-generated stats labels and a start position, each exposed by an
 * accessor. ResolutionEventHandler subscribes to this event type and, when one arrives, detaches
 * its consumers without reading any of these values.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;

public final class LoadInvokedEvent {

    MediaContentIdentifier identifier;
    MediaContentEpisodePid pid;
    private final boolean autoplay;
    private MediaMetadata.MediaAvType mediaAvType;
    private MediaMetadata.MediaType mediaType;
    /**
     * The field shares the simple name of its type; Java resolves the name by context, so in type
     * positions such as the getter's return type it means the class, and in expressions it means
     * this field.
     */
    private AppGeneratedAVStatsLabels AppGeneratedAVStatsLabels;
    private final MediaPosition mediaPosition;

    public LoadInvokedEvent(MediaContentIdentifier mediaContentIdentifier,
                            MediaContentEpisodePid mediaContentEpisodePid,
                            boolean doAutoplay, MediaMetadata.MediaAvType mediaAvType,
                            MediaMetadata.MediaType mediaType,
                            AppGeneratedAVStatsLabels AppGeneratedAVStatsLabels,
                            MediaPosition mediaPosition) {
        identifier = mediaContentIdentifier;
        pid = mediaContentEpisodePid;
        autoplay = doAutoplay;
        this.mediaAvType = mediaAvType;
        this.mediaType = mediaType;
        this.AppGeneratedAVStatsLabels = AppGeneratedAVStatsLabels;
        this.mediaPosition = mediaPosition;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return identifier;
    }

    public MediaContentEpisodePid getMediaContentEpisodePid() {
        return pid;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public MediaMetadata.MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public AppGeneratedAVStatsLabels getAppGeneratedAVStatsLabels() {
        return AppGeneratedAVStatsLabels;
    }

    /**
     * Returns the position given to the constructor; unlike the other accessors it has no get
     * prefix.
     */
    public MediaPosition playbackMediaPosition() {
        return mediaPosition;
    }
}
