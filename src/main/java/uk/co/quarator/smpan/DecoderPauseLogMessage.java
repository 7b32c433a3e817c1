/*
 * Supplies the "Pause" label that DecoderLogMessage appends after the decoder.
 */
package uk.co.quarator.smpan;

public class DecoderPauseLogMessage extends DecoderLogMessage {

    public DecoderPauseLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Pause";
    }
}
