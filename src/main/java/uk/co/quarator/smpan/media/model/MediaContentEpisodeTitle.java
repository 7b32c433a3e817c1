/*
 * Wraps an episode title string, using the base's value equality.
 */
package uk.co.quarator.smpan.media.model;

public final class MediaContentEpisodeTitle extends BaseMediaMetadataString {
    public MediaContentEpisodeTitle(final String episodeTitle) {
        super(episodeTitle);
    }
}
