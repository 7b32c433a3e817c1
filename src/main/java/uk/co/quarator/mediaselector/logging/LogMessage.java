/*
 * An immutable text holder that is handed to Logger. toString returns the text exactly as it was
 * given.
 */
package uk.co.quarator.mediaselector.logging;

public final class LogMessage {
    private final String message;

    public LogMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
