/*
 * DecoderManager passes each new decoder through this hook. The default returns the decoder
 * unchanged, and whatever the hook returns becomes the managed decoder.
 */
package uk.co.quarator.smpan;

public interface DecoderLoggerAdapter {
    default Decoder registerDecoder(Decoder decoder){
        return decoder;
    };
}
