/*
 * Wraps the name string; toString returns it unchanged, so it prints as the bare name.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * The decoder library's name, as reported in AV monitoring.
 */
public class DecoderLibraryName {
    public final String value;

    public DecoderLibraryName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
