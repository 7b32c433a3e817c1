/*
 * Supplies the "Load" label that DecoderLogMessage appends after the decoder.
 */
package uk.co.quarator.smpan;

public class DecoderLoadLogMessage extends DecoderLogMessage {

    public DecoderLoadLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Load";
    }
}
