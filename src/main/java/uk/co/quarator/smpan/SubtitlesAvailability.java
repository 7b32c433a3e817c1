/*
 * Public, mutable flag that stays false until it is set.
 */
package uk.co.quarator.smpan;

/**
 * Announced once content is prepared: whether it carries subtitles.
 */
public final class SubtitlesAvailability {
    public boolean areSubtitlesAvailable;
}
