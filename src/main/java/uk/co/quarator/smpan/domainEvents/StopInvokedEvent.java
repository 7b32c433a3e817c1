package uk.co.quarator.smpan.domainEvents;

/**
 * The stop command was given.
 */
public final class StopInvokedEvent {
}
