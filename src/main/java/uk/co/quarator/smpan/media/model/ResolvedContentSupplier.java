/*
 * Final string metadata value, with a shared UNKNOWN instance whose text is UNKNOWN.
 */
package uk.co.quarator.smpan.media.model;

final public class ResolvedContentSupplier extends BaseMediaMetadataString {

    public static final ResolvedContentSupplier UNKNOWN = new ResolvedContentSupplier("UNKNOWN");

    public ResolvedContentSupplier(final String value) {
        super(value);
    }

}
