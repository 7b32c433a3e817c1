/*
 * Supplies the "Attach Subs To Holder" label that DecoderLogMessage appends after the decoder's
 * string form.
 */
package uk.co.quarator.smpan;

public class DecoderAttachSubsToHolderLogMessage extends DecoderLogMessage {
    public DecoderAttachSubsToHolderLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Attach Subs To Holder";
    }
}
