/*
 * Declares the player-facing part of Echo. The name, version and current media describe what is
 * reported. Each AV event carries a position in milliseconds and a labels map.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

import uk.co.quarator.echo.Media;

/**
 * The player side of the Echo API: the media and player being reported, and the AV events, with
 * positions in milliseconds.
 */
public interface AVActions {
    void setPlayerName(String playerName);

    void setPlayerVersion(String playerVersion);

    /**
     * Media given here is what later AV events report against.
     */
    void setMedia(Media media);

    void avPlayEvent(long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);

    void avBufferEvent(long position, HashMap<String, String> labels);

    void avSeekEvent(long position, HashMap<String, String> labels);

    void avEndEvent(long position, HashMap<String, String> labels);
}
