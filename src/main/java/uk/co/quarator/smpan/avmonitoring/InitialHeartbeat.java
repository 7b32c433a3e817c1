/*
 * Marks the first timed heartbeat of a playback. It carries the same nine values as every
 * HeartBeat and adds no data of its own; only its type distinguishes it.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

final class InitialHeartbeat extends HeartBeat {


    InitialHeartbeat(MediaContentIdentifier mediaContentIdentifier,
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

    /**
     * The instanceof check means an InitialHeartbeat never equals a RecurringHeartbeat or other
     * subclass holding identical values; after that, comparison defers to HeartBeat.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof InitialHeartbeat && super.equals(that);
    }
}
