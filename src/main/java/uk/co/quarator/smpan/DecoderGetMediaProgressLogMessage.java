/*
 * The label includes the decoder's media progress, read when the message text is built rather than
 * when the message is created.
 */
package uk.co.quarator.smpan;

public class DecoderGetMediaProgressLogMessage extends DecoderLogMessage {
    public DecoderGetMediaProgressLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Get Media Progress: " + decoder.getMediaProgress();
    }
}
