/*
 * Wraps a guidance message string; NULL is a shared instance wrapping null, whose toString is "".
 */
package uk.co.quarator.smpan.media.model;

public class MediaGuidanceMessage extends BaseMediaMetadataString {
    public static final MediaGuidanceMessage NULL = new MediaGuidanceMessage(null);

    public MediaGuidanceMessage(final String mediaGuidanceMessage) {
        super(mediaGuidanceMessage);
    }
}
