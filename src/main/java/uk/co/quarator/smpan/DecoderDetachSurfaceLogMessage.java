/*
 * Supplies the "Detach Surface" label that DecoderLogMessage appends after the decoder's string
 * form.
 */
package uk.co.quarator.smpan;

public class DecoderDetachSurfaceLogMessage extends DecoderLogMessage{

    public DecoderDetachSurfaceLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Detach Surface";
    }
}
