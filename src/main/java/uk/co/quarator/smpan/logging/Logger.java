/*
 * Defines a log sink whose messages are built on demand, plus a no-op sink that never builds them.
 */
package uk.co.quarator.smpan.logging;

public interface Logger {

    void log(LogMessage message);

    interface LogMessage {
        String createLogMessage();
    }

    Logger NULL = new Logger() {
        public void log(LogMessage message) {
            //Do nothing
        }
    };
}
