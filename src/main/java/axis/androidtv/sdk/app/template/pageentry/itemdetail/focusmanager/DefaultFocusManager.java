/*
 * Process-wide holder of a season and episode pair to focus, where -1 in both means that no target
 * is pending. Callers record a target with setFocus and clear it with resetFocus after using it.
 * Both fields are volatile, so a value written on one thread is seen by readers on another.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.focusmanager;

public class DefaultFocusManager {

    private static DefaultFocusManager instance;

    private volatile int focusSeason = -1;
    private volatile int focusEpisode = -1;

    private DefaultFocusManager() {
    }

    public static synchronized DefaultFocusManager getInstance() {
        if (instance == null) {
            synchronized (DefaultFocusManager.class) {
                if (instance == null) {
                    instance = new DefaultFocusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance call creates a fresh one with no target
     * set.
     */
    public static void release() {
        instance = null;
    }

    public int getFocusEpisode() {
        return focusEpisode;
    }

    public int getFocusSeason() {
        return focusSeason;
    }

    public void resetFocus() {
        focusSeason = -1;
        focusEpisode = -1;
    }

    public void setFocus(int focusSeason, int focusEpisode) {
        this.focusSeason = focusSeason;
        this.focusEpisode = focusEpisode;
    }
}
