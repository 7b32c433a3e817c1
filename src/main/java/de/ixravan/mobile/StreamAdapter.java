/*
 * Declares what the stream sensor reads from the player it measures: descriptive player and screen
 * metadata, plus the current position, duration, video size and whether the stream is being cast.
 */
package de.ixravan.mobile;

/**
 * What the sensor asks of the player whose stream it measures. Positions and durations are in
 * seconds, sizes in pixels.
 */
public interface StreamAdapter {

    /**
     * Descriptive data about the player and the screen, sent with every request.
     */
    interface Meta {
        String getPlayerName();

        String getPlayerVersion();

        int getScreenWidth();

        int getScreenHeight();
    }

    Meta getMeta();

    int getPosition();

    int getDuration();

    int getWidth();

    int getHeight();

    boolean isCasting();
}
