/*
 * Base for decoder log messages. createLogMessage builds "Decoder Log (<decoder>): <label>",
 * taking the label from each subclass's createLogMessageEvent.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.logging.Logger;

abstract class DecoderLogMessage implements Logger.LogMessage {
    protected Decoder decoder;

    public DecoderLogMessage(Decoder decoder) {
        this.decoder = decoder;
    }

    public String createLogMessage() {
        return "Decoder Log (" + decoder + "): " + createLogMessageEvent();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares runtime class only; for example, two seek messages with different positions are
        // equal.
        return this.getClass() == obj.getClass();
    }

    abstract String createLogMessageEvent();
}
