/*
 * Wraps the version string; it is not final so an unknown variant can subclass it, and toString
 * gives the bare value.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * The decoder library's version, as reported in AV monitoring.
 */
public class DecoderLibraryVersion {
    public final String value;

    public DecoderLibraryVersion(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
