/*
 * Supplies the "Detach Subs From Holder" label that DecoderLogMessage appends after the decoder's
 * string form.
 */
package uk.co.quarator.smpan;

public class DecoderDetachSubsFromHolderLogMessage extends DecoderLogMessage{

    public DecoderDetachSubsFromHolderLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Detach Subs From Holder";
    }
}
