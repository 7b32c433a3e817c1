package uk.co.quarator.smpan.domainEvents;

/**
 * The play command was given.
 */
public final class PlayPressed {
}
