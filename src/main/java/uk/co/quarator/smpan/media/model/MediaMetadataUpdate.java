/*
 * Holds one requested change to media metadata: the identifier of the content it targets plus new
 * episode pid, title, subtitle, description and holding image values, any of which may be null
 * when not set. MediaMetadataUpdateBuilder.build creates instances, and
 * PlaybackSelectionDelegate.updateMediaMetadata applies one only when its identifier equals that
 * of the current metadata.
 */
package uk.co.quarator.smpan.media.model;

public class MediaMetadataUpdate {

    private final MediaContentEpisodePid episodePid;
    private final MediaContentEpisodeTitle episodeTitle;
    private final MediaContentEpisodeSubTitle episodeSubtitle;
    private final MediaContentDescription description;
    private final MediaContentHoldingImage holdingImage;
    private MediaContentIdentifier mediaContentIdentifier;

    /**
     * Stores the arguments as given, with no null checks, and the getters return those same
     * references.
     */
    public MediaMetadataUpdate(MediaContentIdentifier mediaContentIdentifier,
                               MediaContentEpisodePid episodePid,
                               MediaContentEpisodeTitle episodeTitle,
                               MediaContentEpisodeSubTitle episodeSubtitle,
                               MediaContentDescription description,
                               MediaContentHoldingImage holdingImage) {

        this.mediaContentIdentifier = mediaContentIdentifier;
        this.episodePid = episodePid;
        this.episodeTitle = episodeTitle;
        this.episodeSubtitle = episodeSubtitle;
        this.description = description;
        this.holdingImage = holdingImage;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return this.mediaContentIdentifier;
    }

    public MediaContentEpisodePid getEpisodePid() {
        return episodePid;
    }

    public MediaContentEpisodeTitle getEpisodeTitle() {
        return episodeTitle;
    }

    public MediaContentEpisodeSubTitle getEpisodeSubtitle() {
        return episodeSubtitle;
    }

    public MediaContentDescription getDescription() {
        return description;
    }

    public MediaContentHoldingImage getHoldingImage() {
        return holdingImage;
    }
}
