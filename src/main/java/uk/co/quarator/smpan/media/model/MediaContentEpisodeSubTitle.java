/*
 * Wraps an episode subtitle string, using the base's value equality.
 */
package uk.co.quarator.smpan.media.model;

public final class MediaContentEpisodeSubTitle extends BaseMediaMetadataString {
    public MediaContentEpisodeSubTitle(final String subtitle) {
        super(subtitle);
    }
}
