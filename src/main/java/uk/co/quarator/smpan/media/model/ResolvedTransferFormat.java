/*
 * String metadata value with a shared UNKNOWN instance; unlike ResolvedContentSupplier, this class
 * is not final.
 */
package uk.co.quarator.smpan.media.model;

public class ResolvedTransferFormat extends BaseMediaMetadataString {

    public static final ResolvedTransferFormat UNKNOWN = new ResolvedTransferFormat("UNKNOWN");

    public ResolvedTransferFormat(final String value) {
        super(value);
    }

}
