/*
 * Supplies the "Sub Availability" label that DecoderLogMessage appends after the decoder's string
 * form.
 */
package uk.co.quarator.smpan;

public class DecoderSubAvailabilityLogMessage extends DecoderLogMessage {

    public DecoderSubAvailabilityLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Sub Availability";
    }
}
