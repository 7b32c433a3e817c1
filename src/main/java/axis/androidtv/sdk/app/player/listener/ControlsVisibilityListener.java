/*
 * A single callback; showing is true when the controls are now visible.
 */
package axis.androidtv.sdk.app.player.listener;

/**
 * Told when the player controls are shown or hidden.
 */
public interface ControlsVisibilityListener {
    void onControlsVisibilityChanged(boolean showing);
}
