/*
 * Wraps a content description string, using the base's null-safe value equality.
 */
package uk.co.quarator.smpan.media.model;

public final class MediaContentDescription extends BaseMediaMetadataString {
    public MediaContentDescription(final String contentDescription) {
        super(contentDescription);
    }
}
