/*
 * Base for listener-side decoder log messages. createLogMessage puts "Decoder Log Listener
 * (<decoder>): " in front of the label that each subclass returns from createLogMessageEvent.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.logging.Logger;

abstract class DecoderLogListenerMessage implements Logger.LogMessage {
    protected Decoder decoder;

    public DecoderLogListenerMessage(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public String createLogMessage() {
        return "Decoder Log Listener (" + decoder + "): " + createLogMessageEvent();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on runtime class alone, so two instances of one subclass are equal
        // whatever decoder they hold.
        return this.getClass() == obj.getClass();
    }

    abstract String createLogMessageEvent();
}
