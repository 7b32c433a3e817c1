package uk.co.quarator.smpan.domainEvents;

/**
 * Playback is wanted: a load with autoplay, or play once content is loaded.
 */
public final class PlayIntent {
}
