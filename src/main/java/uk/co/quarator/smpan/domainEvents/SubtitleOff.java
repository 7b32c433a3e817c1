package uk.co.quarator.smpan.domainEvents;

/**
 * Subtitles were turned off.
 */
public final class SubtitleOff {
}
