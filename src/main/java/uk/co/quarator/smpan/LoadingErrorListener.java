/*
 * Declares a one-method callback interface that is handed a DecoderError.
 */
package uk.co.quarator.smpan;

public interface LoadingErrorListener {
    void error(DecoderError decoderError);
}
