package uk.co.quarator.smpan.domainEvents;

/**
 * The pause command was given.
 */
public final class PausePressed {
}
