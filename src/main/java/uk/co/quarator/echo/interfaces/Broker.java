/*
 * Supplies the playback position and timestamps of the current media between player reports, in
 * milliseconds. LiveBroker implements it for live media.
 */
package uk.co.quarator.echo.interfaces;

/**
 * Keeps track of the playback position of the current media between the player's own reports.
 * Positions and timestamps are in milliseconds.
 */
public interface Broker {
    void start();

    void stop();

    long getPosition();

    void setPosition(long position);

    long getTimestamp();

    long getCurrentIntervalMaxPosition();

    long getRawTimestamp();
}
