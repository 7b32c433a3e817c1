/*
 * Supplies the "Attach Surface" label that DecoderLogMessage appends after the decoder's string
 * form.
 */
package uk.co.quarator.smpan;

public class DecoderAttachSurfaceLogMessage extends DecoderLogMessage {
    public DecoderAttachSurfaceLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Attach Surface";
    }
}
