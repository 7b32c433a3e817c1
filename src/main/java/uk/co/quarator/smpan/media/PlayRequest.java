/*
 * Holds the settings for one playback as package-visible fields, so PlayRequestBuilder in the same
 * package can fill in the optional ones after create has set the four required values. Outside the
 * package the class offers only getters. The builder that produced a request still holds a
 * reference to it, so calls on that builder after build still change it. isFor lets a caller ask
 * whether a request targets a given content identifier.
 */
package uk.co.quarator.smpan.media;

import uk.co.quarator.smpan.media.model.MediaContentDescription;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

/**
 * What to play and how: the content, its descriptive metadata, where to start, whether to start at
 * once, and where its AV statistics go. Built with {@link #create}.
 */
public final class PlayRequest {
    /**
     * The four final fields are fixed at creation; every other field is optional and is set later
     * by the builder.
     */
    final MediaContentIdentifier mediaContentIdentifier;
    final MediaMetadata.MediaType mediaType;
    final MediaMetadata.MediaAvType mediaAvType;
    final AVStatisticsProvider avStatisticsProvider;
    MediaContentEpisodeTitle episodeTitle;
    MediaContentEpisodeSubTitle episodeSubTitle;
    MediaContentDescription description;
    MediaContentHoldingImage holdingImage;
    MediaContentEpisodePid episodePid;
    SMPTheme smpTheme;
    /**
     * Stays UNKNOWN unless the builder receives a non-null position.
     */
    MediaPosition mediaPosition = MediaPosition.UNKNOWN;
    /**
     * False unless withAutoplay sets it.
     */
    boolean autoplay;
    AppGeneratedAVStatsLabels avStatsLabels;
    PlaybackMode playbackMode = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;
    /**
     * Duration and guidance message start as the UNKNOWN and NULL constants rather than null, so
     * their getters return those constants until code in this package assigns another value.
     */
    MediaDuration mediaDuration = MediaDuration.UNKNOWN;
    MediaGuidanceMessage mediaGuidanceMessage = MediaGuidanceMessage.NULL;

    /**
     * Package-private: outside code must go through create, which hands back a builder.
     */
    PlayRequest(MediaContentIdentifier mediaContentIdentifier, MediaMetadata.MediaType mediaType,
                MediaMetadata.MediaAvType mediaAvType, AVStatisticsProvider avStatisticsProvider) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaType = mediaType;
        this.mediaAvType = mediaAvType;
        this.avStatisticsProvider = avStatisticsProvider;
    }

    public static PlayRequestBuilder create(MediaContentIdentifier mediaContentIdentifier,
                                            MediaMetadata.MediaType mediaType,
                                            MediaMetadata.MediaAvType mediaAvType,
                                            AVStatisticsProvider avStatisticsProvider) {
        // The builder wraps this instance and changes it directly; build returns this same object,
        // not a copy.
        return new PlayRequestBuilder(new PlayRequest(mediaContentIdentifier, mediaType, mediaAvType, avStatisticsProvider));
    }

    public boolean isFor(MediaContentIdentifier mediaContentIdentifier) {
        // Delegates to the stored identifier's equals, so the result follows that class's idea of
        // equality.
        return this.mediaContentIdentifier.equals(mediaContentIdentifier);
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public MediaMetadata.MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public AVStatisticsProvider getAVStatsProvider() {
        return avStatisticsProvider;
    }

    /**
     * After build, this getter, the next four and getSmpTheme never return null, because build
     * fills in each missing value.
     */
    public MediaContentEpisodeTitle getEpisodeTitle() {
        return episodeTitle;
    }

    public MediaContentEpisodeSubTitle getMediaContentEpisodeSubTitle() {
        return episodeSubTitle;
    }

    public MediaContentDescription getMediaContentDescription() {
        return description;
    }

    public MediaContentHoldingImage getMediaContentHoldingImageURI() {
        return holdingImage;
    }

    public MediaContentEpisodePid getMediaContentEpisodePid() {
        return episodePid;
    }

    public SMPTheme getSmpTheme() {
        return smpTheme;
    }

    public MediaPosition getMediaPosition() {
        return mediaPosition;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public AppGeneratedAVStatsLabels getAVStatsLabels() {
        return avStatsLabels;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public MediaDuration getMediaDuration() {
        return mediaDuration;
    }

    public boolean hasGuidanceMessage() {
        // Decided purely by the message's toString, so the guidance message class determines what
        // counts as having no message.
        return !mediaGuidanceMessage.toString().isEmpty();
    }

    public MediaGuidanceMessage getMediaGuidanceMessage() {
        return mediaGuidanceMessage;
    }
}
