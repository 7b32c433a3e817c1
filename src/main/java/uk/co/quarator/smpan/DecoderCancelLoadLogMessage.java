/*
 * Supplies the "Cancel Load" label that DecoderLogMessage appends after the decoder's string form.
 */
package uk.co.quarator.smpan;

public class DecoderCancelLoadLogMessage extends DecoderLogMessage {
    public DecoderCancelLoadLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Cancel Load";
    }
}
