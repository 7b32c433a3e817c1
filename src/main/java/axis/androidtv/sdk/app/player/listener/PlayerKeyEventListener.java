package axis.androidtv.sdk.app.player.listener;

/**
 * Receives the key presses of the player screen before the activity handles them.
 */
public interface PlayerKeyEventListener {
    /**
     * @return true when the key was handled and must not reach the activity.
     */
    boolean onKeyDown(int keyCode);
}
