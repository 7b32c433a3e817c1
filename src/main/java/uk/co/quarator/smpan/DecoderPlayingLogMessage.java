/*
 * Supplies the "Play" label that DecoderLogMessage appends after the decoder.
 */
package uk.co.quarator.smpan;

public class DecoderPlayingLogMessage extends DecoderLogMessage {

    public DecoderPlayingLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Play";
    }
}
