/*
 * Gives the player's own view of playback. LiveBroker prefers this timestamp over its playhead
 * clock whenever a delegate exists.
 */
package uk.co.quarator.echo.interfaces;

/**
 * Gives Echo the media player's own view of playback: the position in the media and, for live
 * media, the wall-clock time of the content being shown, both in milliseconds.
 */
public interface PlayerDelegate {
    long getPosition();

    long getTimestamp();
}
