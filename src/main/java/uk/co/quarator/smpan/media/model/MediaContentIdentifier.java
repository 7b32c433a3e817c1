/*
 * Base for identifiers that can be resolved into playable connections.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;

public abstract class MediaContentIdentifier extends BaseMediaMetadataString {
    @SuppressWarnings("WeakerAccess")
    public MediaContentIdentifier(String contentIdentifier) {
        super(contentIdentifier);
    }

    /**
     * Does nothing here, so the callback fires only from subclasses that override it.
     */
    void resolve(MediaResolutionCallback mediaResolutionCallback) {
    }
}
