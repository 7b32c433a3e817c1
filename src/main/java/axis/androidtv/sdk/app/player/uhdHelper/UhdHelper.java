/*
 * Uses the activity's display service to read the default display's current and supported modes,
 * turning each platform mode into a Display.Mode. It also sets a window's preferred mode id. Every
 * read looks the display up again through getDisplay, so nothing is cached, and a missing
 * DisplayManager makes the reads return null.
 */
package axis.androidtv.sdk.app.player.uhdHelper;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Window;
import android.view.WindowManager;

/**
 * Reads the display modes of the screen the activity is shown on and asks the window for another
 * one (for instance a 4K mode before UHD playback).
 */
public class UhdHelper {
    private final Activity activity;

    public UhdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return the current mode, or null when the display is unknown.
     */
    public Display.Mode getMode() {
        android.view.Display display = getDisplay();
        return display == null ? null : convert(display.getMode());
    }

    /**
     * @return the modes the display supports, or null when the display is unknown.
     */
    public Display.Mode[] getSupportedModes() {
        android.view.Display display = getDisplay();
        if (display == null) {
            return null;
        }
        android.view.Display.Mode[] modes = display.getSupportedModes();
        // The result keeps the platform's order and length; for example, three supported modes
        // give a three-element array.
        Display.Mode[] result = new Display.Mode[modes.length];
        for (int i = 0; i < modes.length; i++) {
            result[i] = convert(modes[i]);
        }
        return result;
    }

    /**
     * Asks for the display mode with [modeId] while [targetWindow] is shown. Without
     * [allowOverride] a mode already requested for the window is kept.
     */
    public void setPreferredDisplayModeId(Window targetWindow, int modeId, boolean allowOverride) {
        if (targetWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = targetWindow.getAttributes();
        // A preferredDisplayModeId of 0 means no preference is set. A non-zero value is kept
        // unless allowOverride is true: an existing 2 with modeId 5 and allowOverride false leaves
        // 2.
        if (params.preferredDisplayModeId != 0 && !allowOverride) {
            return;
        }
        params.preferredDisplayModeId = modeId;
        // Writing the attributes back is what makes the window apply the changed mode id.
        targetWindow.setAttributes(params);
    }

    private android.view.Display getDisplay() {
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager == null ? null : displayManager.getDisplay(android.view.Display.DEFAULT_DISPLAY);
    }

    private static Display.Mode convert(android.view.Display.Mode mode) {
        return new Display.Mode(mode.getModeId(), mode.getPhysicalWidth(), mode.getPhysicalHeight(),
                mode.getRefreshRate());
    }
}
