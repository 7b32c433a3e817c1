/*
 * Static helpers that turn a PlayRequest into the media metadata and component metadata announced
 * for it.
 */
package uk.co.quarator.smpan.media;

import java.util.Collections;

import uk.co.quarator.smpan.avmonitoring.DecoderLibraryNameUnknown;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersionUnknown;
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum;
import uk.co.quarator.smpan.media.model.ComponentMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * The metadata the player announces for a play request.
 */
public final class MetaDataFactory {

    /**
     * Private, so the class is used only through its static methods.
     */
    private MetaDataFactory() {
    }

    /**
     * Includes the request's media type, which the metadata made from a play request alone lacks.
     */
    public static MediaMetadata createFromPlayRequest(PlayRequest playRequest) {
        // Built in two steps: fromPlayRequest derives the base metadata, and the wrapping
        // constructor adds the type read from the same request.
        return new MediaMetadata(MediaMetadata.fromPlayRequest(playRequest), playRequest.getMediaType());
    }

    /**
     * A play request names no decoder library and carries no extra metadata.
     */
    public static ComponentMetadata createComponentMetadataFromPlayRequest(PlayRequest playRequest) {
        // The request argument is never read; every call returns an unknown decoder name and
        // version and an empty, immutable metadata list.
        return new ComponentMetadata(new DecoderLibraryNameUnknown(), new DecoderLibraryVersionUnknown(),
                Collections.<PlayRequestMetadatum>emptyList());
    }
}
