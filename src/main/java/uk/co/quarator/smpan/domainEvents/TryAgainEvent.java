package uk.co.quarator.smpan.domainEvents;

/**
 * The user asked to try again after an error.
 */
public final class TryAgainEvent {
}
