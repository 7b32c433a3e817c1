/*
 * Factory that reports the new decoder through the DecoderResult callback instead of returning it.
 */
package uk.co.quarator.smpan;

public interface DecoderFactory {

    public interface DecoderResult {
        void success(Decoder decoder);
    }

    void createDecoder(DecoderResult decoderResult);
}
