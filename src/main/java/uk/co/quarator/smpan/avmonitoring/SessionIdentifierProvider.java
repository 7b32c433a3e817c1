package uk.co.quarator.smpan.avmonitoring;

/**
 * Provides the identifier that groups reports into one session.
 */
public interface SessionIdentifierProvider {

    /**
     * Returns a string identifier for the current session.
     */
    String getIdentifier();

    /**
     * Signals that a new session has started.
     */
    void newSessionStarted();
}
