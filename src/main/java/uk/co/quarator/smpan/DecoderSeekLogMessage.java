/*
 * The label is "Seek position: " followed by the position, so a null position prints as "Seek
 * position: null".
 */
package uk.co.quarator.smpan;

public class DecoderSeekLogMessage extends DecoderLogMessage {
    private final Long position;

    public DecoderSeekLogMessage(Decoder decoder, Long position) {
        super(decoder);
        this.position = position;
    }


    @Override
    public String createLogMessageEvent() {
        return "Seek position: " + position;
    }
}
