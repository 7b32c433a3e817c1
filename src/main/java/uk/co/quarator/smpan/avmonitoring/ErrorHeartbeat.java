/*
 * A HeartBeat subtype with no fields of its own; its type alone tells it apart from other
 * heartbeats that hold the same values, and only classes in this package can build one.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

final class ErrorHeartbeat extends HeartBeat {

    ErrorHeartbeat(MediaContentIdentifier mediaContentIdentifier,
                       MediaMetadata.MediaAvType mediaAvType,
                       MediaMetadata.MediaType mediaType,
                       MediaProgress mediaProgress,
                       ResolvedContentSupplier contentSupplier,
                       ResolvedTransferFormat transferFormat,
                       MediaBitrate totalBitrate,
                       DecoderLibraryName decoderLibraryName,
                       DecoderLibraryVersion decoderLibraryVersion) {
        super(mediaContentIdentifier, mediaAvType, mediaType, mediaProgress, contentSupplier, transferFormat, totalBitrate, decoderLibraryName, decoderLibraryVersion);
    }

    @Override
    public boolean equals(Object that) {
        // The instanceof check comes first, so an EndedHeartbeat with identical fields is never
        // equal; the rest compares every field except decoder library name and version. The
        // inherited hashCode uses only the vpid.
        return that instanceof ErrorHeartbeat && super.equals(that);
    }
}
