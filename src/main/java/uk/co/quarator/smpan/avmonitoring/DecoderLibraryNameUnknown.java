/*
 * A fixed name of "unknown", so there is always a name value.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * Used when the decoder does not tell its library name.
 */
public final class DecoderLibraryNameUnknown extends DecoderLibraryName {
    public DecoderLibraryNameUnknown() {
        super("unknown");
    }
}
