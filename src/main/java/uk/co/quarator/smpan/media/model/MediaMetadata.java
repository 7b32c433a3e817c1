/*
 * Immutable-by-reference bundle of what is known about one playback item. It holds the identifier
 * used for resolution and the text and image descriptors. It also holds presentation settings and
 * stats labels. Instances come from a PlayRequest, from direct construction, or from an existing
 * instance. update and the copy constructor never change the source; they return new instances.
 * Only the stats labels can be replaced in place, through their setter. Equality and toString
 * cover the descriptors and media type but not every field.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public final class MediaMetadata {
    private final MediaContentEpisodeTitle title;
    private final MediaContentEpisodeSubTitle subtitle;
    private final MediaContentDescription description;
    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaContentEpisodePid mediaContentEpisodePid;
    private final MediaContentHoldingImage mediaContentHoldingImage;
    private SMPTheme smpTheme;
    private MediaAvType mediaAvType;
    private PlaybackMode playbackMode;
    private AppGeneratedAVStatsLabels appGeneratedAvStatsLabels;
    private MediaType mediaType;

    /**
     * Closed set of media kinds: the nested classes have private constructors, so outside
     * MediaMetadata the two constants are the only instances. Those classes do not override
     * equals, so they compare by identity.
     */
    public interface MediaType {
        final class Simulcast implements MediaType {
            private Simulcast() {
            }
        }

        final class OnDemand implements MediaType {
            private OnDemand() {
            }
        }


        public static final Simulcast SIMULCAST = new Simulcast();
        public static final OnDemand ONDEMAND = new OnDemand();
    }

    public enum MediaAvType {
        AUDIO,
        VIDEO;
    }

    /**
     * Leaves mediaType null; both fromPlayRequest and this form produce metadata with no media
     * type.
     */
    public MediaMetadata(final MediaContentEpisodeTitle title, final MediaContentEpisodeSubTitle subtitle, final MediaContentDescription description,
                         final MediaContentIdentifier mediaContentIdentifier, final MediaContentEpisodePid mediaContentEpisodePid, final MediaContentHoldingImage mediaContentHoldingImage,
                         SMPTheme smpTheme, PlaybackMode playbackMode, MediaAvType mediaAvType, AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaContentEpisodePid = mediaContentEpisodePid;
        this.mediaContentHoldingImage = mediaContentHoldingImage;
        this.smpTheme = smpTheme;
        this.mediaAvType = mediaAvType;
        this.playbackMode = playbackMode;
        this.appGeneratedAvStatsLabels = appGeneratedAvStatsLabels;
    }

    /**
     * Same as the constructor above, then sets mediaType.
     */
    public MediaMetadata(final MediaContentEpisodeTitle title, final MediaContentEpisodeSubTitle subtitle, final MediaContentDescription description,
                         final MediaContentIdentifier mediaContentIdentifier, final MediaContentEpisodePid mediaContentEpisodePid, final MediaContentHoldingImage mediaContentHoldingImage,
                         final MediaType mediaType,
                         SMPTheme smpTheme, PlaybackMode playbackMode, MediaAvType mediaAvType, AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this(title, subtitle, description, mediaContentIdentifier, mediaContentEpisodePid, mediaContentHoldingImage,
                smpTheme, playbackMode, mediaAvType, appGeneratedAvStatsLabels);
        this.mediaType = mediaType;
    }

    /**
     * Copies every field from the given metadata but replaces its media type with the one given.
     */
    public MediaMetadata(MediaMetadata mediaMetadata, MediaType mediaType) {
        this(
                mediaMetadata.getTitle(),
                mediaMetadata.getSubtitle(),
                mediaMetadata.getMediaContentDescription(),
                mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getEpisodePid(),
                mediaMetadata.getMediaContentHoldingImage(),
                mediaType,
                mediaMetadata.getSmpTheme(),
                mediaMetadata.getPlaybackMode(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getAppGeneratedAvStatsLabels());
    }

    /**
     * Pulls each field from the request's getters; the media type stays null.
     */
    private MediaMetadata(PlayRequest playRequest) {
        this(playRequest.getEpisodeTitle(), playRequest.getMediaContentEpisodeSubTitle(), playRequest.getMediaContentDescription(),
                playRequest.getMediaContentIdentifier(), playRequest.getMediaContentEpisodePid(), playRequest.getMediaContentHoldingImageURI(),
                playRequest.getSmpTheme(), playRequest.getPlaybackMode(), playRequest.getMediaAvType(), playRequest.getAVStatsLabels());
    }

    public static MediaMetadata fromPlayRequest(PlayRequest playRequest) {
        return new MediaMetadata(playRequest);
    }

    public final MediaContentEpisodeTitle getTitle() {
        return title;
    }

    /**
     * False for a missing title and for one wrapping null or "", since the wrapper's toString
     * returns "" for null.
     */
    public final boolean hasTitle() {
        return title != null && !title.toString().isEmpty();
    }

    public final MediaContentIdentifier getMediaContentIdentified() {
        return mediaContentIdentifier;
    }

    public final MediaContentDescription getMediaContentDescription() {
        return description;
    }

    public final MediaContentHoldingImage getMediaContentHoldingImage() {
        return mediaContentHoldingImage;
    }

    public final MediaContentEpisodeSubTitle getSubtitle() {
        return subtitle;
    }

    /**
     * Same rule as hasTitle: null, wrapped null and "" all count as no subtitle.
     */
    public final boolean hasSubtitle() {
        return subtitle != null && !subtitle.toString().isEmpty();
    }

    public MediaContentEpisodePid getEpisodePid() {
        return mediaContentEpisodePid;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        // Compares title, subtitle, description, identifier, episode pid, holding image and media
        // type, each allowing null on both sides. Theme, playback mode, AV type and stats labels
        // are not compared, so instances differing only in those are equal.
        final MediaMetadata that = (MediaMetadata) object;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }

        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }

        if(description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }

        if(mediaContentIdentifier != null ? !mediaContentIdentifier.equals(that.mediaContentIdentifier) : that.mediaContentIdentifier != null) {
            return false;
        }

        if(mediaContentEpisodePid != null ? !mediaContentEpisodePid.equals(that.mediaContentEpisodePid) : that.mediaContentEpisodePid != null) {
            return false;
        }

        if(mediaContentHoldingImage != null ? !mediaContentHoldingImage.equals(that.mediaContentHoldingImage) : that.mediaContentHoldingImage != null) {
            return false;
        }

        // Media types compare by identity, so SIMULCAST matches only SIMULCAST.
        return !(mediaType != null ? !mediaType.equals(that.mediaType) : that.mediaType != null);
    }

    @Override
    public String toString() {
        // Stats labels are left out of the text.
        return "MediaMetadata{" +
                "title=" + title +
                ", subtitle=" + subtitle +
                ", description=" + description +
                ", mediaContentIdentifier=" + mediaContentIdentifier +
                ", mediaContentEpisodePid=" + mediaContentEpisodePid +
                ", mediaContentHoldingImage=" + mediaContentHoldingImage +
                ", mediaType=" + mediaType +
                ", smpTheme=" + smpTheme +
                ", mediaAvType=" + mediaAvType +
                ", playbackMode=" + playbackMode +
                '}';
    }

    public SMPTheme getSmpTheme() {
        return smpTheme;
    }

    public MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    /**
     * Merges an update into a new instance: each of the six descriptor fields takes the update's
     * value when it is non-null and keeps the current one otherwise. For example, an update
     * carrying only a new title yields a copy with that title and every other field unchanged.
     * Media type, theme, playback mode, AV type and stats labels are always carried over, and the
     * labels are passed on as the same reference.
     */
    public MediaMetadata update(MediaMetadataUpdate newMetadata) {
        return new MediaMetadata(
                updateOptional(newMetadata.getEpisodeTitle(), title),
                updateOptional(newMetadata.getEpisodeSubtitle(), subtitle),
                updateOptional(newMetadata.getDescription(), description),
                updateOptional(newMetadata.getMediaContentIdentifier(), mediaContentIdentifier),
                updateOptional(newMetadata.getEpisodePid(), mediaContentEpisodePid),
                updateOptional(newMetadata.getHoldingImage(), mediaContentHoldingImage),
                mediaType,
                smpTheme,
                playbackMode,
                mediaAvType,
                appGeneratedAvStatsLabels
        );
    }

    public AppGeneratedAVStatsLabels getAppGeneratedAvStatsLabels() {
        return appGeneratedAvStatsLabels;
    }

    /**
     * The only setter; it replaces the labels on this instance, unlike update, which returns a new
     * object.
     */
    public void setAppGeneratedAvStatsLabels(AppGeneratedAVStatsLabels appGeneratedAvStatsLabels) {
        this.appGeneratedAvStatsLabels = appGeneratedAvStatsLabels;
    }

    /**
     * Null means "no change": updateOptional(null, x) returns x, and updateOptional(y, x) returns
     * y.
     */
    private <T> T updateOptional(T toUpdate, T orDefault) {
        return toUpdate == null ? orDefault : toUpdate;
    }
}
