/*
 * Wraps a holding image URL string, compared by value through the base.
 */
package uk.co.quarator.smpan.media.model;

public final class MediaContentHoldingImage extends BaseMediaMetadataString {
    public MediaContentHoldingImage(final String mediaContentHoldingImageUrl) {
        super(mediaContentHoldingImageUrl);
    }
}
