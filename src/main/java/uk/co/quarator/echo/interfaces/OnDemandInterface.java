/*
 * Declares the calls an on-demand broker makes back into Echo: a pause, and a user action carrying
 * a media position.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

/**
 * The calls an on-demand broker makes back into Echo: heartbeats and the pause at the end of the
 * media.
 */
public interface OnDemandInterface {
    void avPauseEvent(long position, HashMap<String, String> labels);

    void avUserActionEvent(String eventName, String clipName, long position, HashMap<String, String> labels);
}
