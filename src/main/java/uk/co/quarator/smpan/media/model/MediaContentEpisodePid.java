/*
 * Wraps an episode pid string, compared by value through the shared base.
 */
package uk.co.quarator.smpan.media.model;

public final class MediaContentEpisodePid extends BaseMediaMetadataString {
    public MediaContentEpisodePid(final String mediaContentEpisodePid) {
        super(mediaContentEpisodePid);
    }
}
