/*
 * Immutable snapshot of what is being played and how, used in monitoring reports. Subclasses add
 * no fields, only their type, which their own equals checks first. Equality here compares every
 * field except the decoder library name and version, and hashing uses the vpid alone.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * What the player knows about the current playback at the time a report is made.
 */
public abstract class HeartBeat {
    private final MediaContentIdentifier vpid;
    private final MediaMetadata.MediaAvType avType;
    private final MediaMetadata.MediaType mediaType;
    private final MediaProgress mediaProgress;
    private final ResolvedContentSupplier resolvedContentSupplier;
    private final ResolvedTransferFormat resolvedTransferFormat;
    private final MediaBitrate totalBitrate;
    private final DecoderLibraryName decoderLibraryName;
    private final DecoderLibraryVersion decoderLibraryVersion;

    /**
     * The constructor is package-private, so only classes in this package can subclass and build
     * heartbeats.
     */
    HeartBeat(MediaContentIdentifier vpid,
              MediaMetadata.MediaAvType avType,
              MediaMetadata.MediaType mediaType,
              MediaProgress mediaProgress,
              ResolvedContentSupplier resolvedContentSupplier,
              ResolvedTransferFormat resolvedTransferFormat,
              MediaBitrate totalBitrate,
              DecoderLibraryName decoderLibraryName,
              DecoderLibraryVersion decoderLibraryVersion) {
        this.vpid = vpid;
        this.avType = avType;
        this.mediaType = mediaType;
        this.mediaProgress = mediaProgress;
        this.resolvedContentSupplier = resolvedContentSupplier;
        this.resolvedTransferFormat = resolvedTransferFormat;
        this.totalBitrate = totalBitrate;
        this.decoderLibraryName = decoderLibraryName;
        this.decoderLibraryVersion = decoderLibraryVersion;
    }

    public MediaContentIdentifier getVpid() {
        return vpid;
    }

    public MediaMetadata.MediaAvType getAvType() {
        return avType;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public MediaProgress getMediaProgress() {
        return mediaProgress;
    }

    public ResolvedContentSupplier getResolvedContentSupplier() {
        return resolvedContentSupplier;
    }

    public ResolvedTransferFormat getResolvedTransferFormat() {
        return resolvedTransferFormat;
    }

    public MediaBitrate getTotalBitrate() {
        return totalBitrate;
    }

    public DecoderLibraryName getDecoderLibraryName() {
        return decoderLibraryName;
    }

    public DecoderLibraryVersion getDecoderLibraryVersion() {
        return decoderLibraryVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts any subclass, so this check alone can't tell an ended heartbeat from
        // an errored one; the subclasses add that.
        if (!(o instanceof HeartBeat)) return false;
        HeartBeat that = (HeartBeat) o;
        // avType and mediaType are compared with ==, so they must be the same instances, as enum
        // constants are. Decoder library name and version are left out, so heartbeats that differ
        // only there compare equal.
        return equal(vpid, that.vpid)
                && avType == that.avType
                && mediaType == that.mediaType
                && equal(mediaProgress, that.mediaProgress)
                && equal(resolvedContentSupplier, that.resolvedContentSupplier)
                && equal(resolvedTransferFormat, that.resolvedTransferFormat)
                && equal(totalBitrate, that.totalBitrate);
    }

    @Override
    public int hashCode() {
        // Only the vpid feeds the hash, and null gives 0; equal heartbeats have equal vpids, so
        // they hash alike as long as the vpid's own equals and hashCode agree.
        return vpid != null ? vpid.hashCode() : 0;
    }

    private static boolean equal(Object first, Object second) {
        // Null-safe equality: two nulls match, null against a value does not, and otherwise the
        // first value's equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
