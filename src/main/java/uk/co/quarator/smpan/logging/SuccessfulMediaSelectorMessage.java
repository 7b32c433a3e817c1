/*
 * Formats a resolved content connection as a log line, "Resolved " followed by the connection's
 * string form, and compares and hashes by that connection alone.
 */
package uk.co.quarator.smpan.logging;

import uk.co.quarator.smpan.ResolvedContentConnection;

public final class SuccessfulMediaSelectorMessage implements Logger.LogMessage {
    private final ResolvedContentConnection resolvedContentConnection;
    private static final String MESSAGE_FORMAT = "Resolved %s";

    public SuccessfulMediaSelectorMessage(ResolvedContentConnection resolvedContentConnection) {
        this.resolvedContentConnection = resolvedContentConnection;
    }

    @Override
    public final String createLogMessage() {
        // Built on each call, so the text reflects the connection's toString at logging time; a
        // null connection passes the constructor but throws here.
        return String.format(MESSAGE_FORMAT, resolvedContentConnection.toString());
    }

    @Override
    public final String toString() {
        return createLogMessage();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check; because the class is final it gives the same result as instanceof.
        if (o == null || getClass() != o.getClass()) return false;
        SuccessfulMediaSelectorMessage that = (SuccessfulMediaSelectorMessage) o;
        return resolvedContentConnection.equals(that.resolvedContentConnection);
    }

    @Override
    public final int hashCode() {
        return resolvedContentConnection.hashCode();
    }
}
