/*
 * Holds one random UUID string as the current session identifier; it is created on construction
 * and replaced with a fresh one each time newSessionStarted is called.
 */
package uk.co.quarator.smpan.avmonitoring;

import java.util.UUID;

public class UUIDSessionIdentifierProvider implements SessionIdentifierProvider {

    private String currentSessionIdentifier;

    public UUIDSessionIdentifierProvider() {
        currentSessionIdentifier = createSessionIdentifier();
    }

    private String createSessionIdentifier() {
        return UUID.randomUUID().toString();
    }

    @Override
    public String getIdentifier() {
        return currentSessionIdentifier;
    }

    @Override
    public void newSessionStarted() {
        currentSessionIdentifier = createSessionIdentifier();
    }
}
