/*
 * A sink for log messages. AndroidLogger is one implementation of it.
 */
package uk.co.quarator.mediaselector.logging;

public interface Logger {
    void log(LogMessage message);
}
