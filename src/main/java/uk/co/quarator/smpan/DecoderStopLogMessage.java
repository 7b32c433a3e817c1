/*
 * Supplies the "Stop" label that DecoderLogMessage appends after the decoder.
 */
package uk.co.quarator.smpan;

public class DecoderStopLogMessage extends DecoderLogMessage {
    public DecoderStopLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Stop";
    }
}
