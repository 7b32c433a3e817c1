/*
 * Supplies the "Release" label that DecoderLogMessage appends after the decoder.
 */
package uk.co.quarator.smpan;

public class DecoderReleaseLogMessage extends DecoderLogMessage {

    public DecoderReleaseLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Release";
    }
}
