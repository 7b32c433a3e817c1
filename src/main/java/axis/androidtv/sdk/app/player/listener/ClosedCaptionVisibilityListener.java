/*
 * A single callback; visible is true when captions are now shown.
 */
package axis.androidtv.sdk.app.player.listener;

/**
 * Told when closed captions are turned on or off.
 */
public interface ClosedCaptionVisibilityListener {
    void onClosedCaptionVisibilityChanged(boolean visible);
}
