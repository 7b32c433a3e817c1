/*
 * Wraps each decoder passed to registerDecoder in a DecoderLoggerImpl bound to this adapter's
 * logger; the returned object is the new wrapper, not the decoder passed in.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.logging.Logger;

public class MyDecoderLoggerAdapter implements DecoderLoggerAdapter {
    private final Logger logger;

    public MyDecoderLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Decoder registerDecoder(Decoder decoder) {
        return new DecoderLoggerImpl(decoder, logger);
    }
}
