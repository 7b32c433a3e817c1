/*
 * A log message with fixed text and no fields, so every instance logs the same line.
 */
package uk.co.quarator.smpan.logging;

/**
 * Logged when playback has moved to another CDN.
 */
public final class CDNFailoverMessage implements Logger.LogMessage {
    @Override
    public String createLogMessage() {
        return "CDN failover";
    }
}
