/*
 * Supplies the "Set Volume" label that DecoderLogMessage appends after the decoder's string form.
 */
package uk.co.quarator.smpan;

public class DecoderSetVolumeLogMessage extends DecoderLogMessage {
    public DecoderSetVolumeLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Set Volume";
    }
}
