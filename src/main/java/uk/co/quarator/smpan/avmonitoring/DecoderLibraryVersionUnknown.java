/*
 * A fixed version of "unknown", so there is always a version value.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * Used when the decoder does not tell its library version.
 */
public final class DecoderLibraryVersionUnknown extends DecoderLibraryVersion {
    public DecoderLibraryVersionUnknown() {
        super("unknown");
    }
}
