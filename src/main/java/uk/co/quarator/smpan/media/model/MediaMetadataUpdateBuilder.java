/*
 * Collects values for a MediaMetadataUpdate against a fixed content identifier, through overloaded
 * with methods that each set one field and return the builder for chaining.
 */
package uk.co.quarator.smpan.media.model;

public class MediaMetadataUpdateBuilder {

    private MediaContentIdentifier mediaContentIdentifier;
    private MediaContentEpisodePid newEpisodePid;
    private MediaContentEpisodeTitle newEpisodeTitle;
    private MediaContentEpisodeSubTitle newEpisodeSubtitle;
    private MediaContentDescription newDescription;
    private MediaContentHoldingImage newHoldingImage;

    public MediaMetadataUpdateBuilder(MediaContentIdentifier mediaContentIdentifier) {
        this.mediaContentIdentifier = mediaContentIdentifier;
    }

    /**
     * Same as calling the constructor, and reads as
     * MediaMetadataUpdateBuilder.forMedia(id).with(title).with(description).build().
     */
    public static MediaMetadataUpdateBuilder forMedia(MediaContentIdentifier mediaContentIdentifier) {
        return new MediaMetadataUpdateBuilder(mediaContentIdentifier);
    }

    /**
     * The argument's declared type picks the overload, and calling it again replaces the earlier
     * value instead of keeping both.
     */
    public MediaMetadataUpdateBuilder with(MediaContentEpisodePid mediaContentEpisodePid) {
        newEpisodePid = mediaContentEpisodePid;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentEpisodeTitle mediaContentEpisodeTitle) {
        newEpisodeTitle = mediaContentEpisodeTitle;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle) {
        newEpisodeSubtitle = mediaContentEpisodeSubTitle;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentDescription mediaContentDescription) {
        newDescription = mediaContentDescription;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentHoldingImage mediaContentHoldingImage) {
        newHoldingImage = mediaContentHoldingImage;
        return this;
    }

    /**
     * Values never passed to a with method go through as null; each call makes a new update from
     * the current values, so the builder can be reused.
     */
    public MediaMetadataUpdate build() {
        return new MediaMetadataUpdate(mediaContentIdentifier, newEpisodePid, newEpisodeTitle, newEpisodeSubtitle, newDescription, newHoldingImage);
    }


}
