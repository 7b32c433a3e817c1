package axis.androidtv.sdk.app.player;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.bitmovin.player.api.ui.FullscreenHandler;

/**
 * Full screen for the player screen: hides the status and navigation bars and lets the player UI
 * fill the window; leaving full screen brings the bars back.
 */
public class PlayerFullscreenHandler implements FullscreenHandler {
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private final Activity activity;
    private final View playerUi;
    private boolean fullscreen;

    public PlayerFullscreenHandler(Activity activity, View playerUi) {
        this.activity = activity;
        this.playerUi = playerUi;
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void onFullscreenRequested() {
        fullscreen = true;
        apply();
    }

    @Override
    public void onFullscreenExitRequested() {
        fullscreen = false;
        apply();
    }

    /**
     * The bars come back when the app returns, so full screen is applied again.
     */
    @Override
    public void onResume() {
        if (fullscreen) {
            apply();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    private void apply() {
        View decorView = activity.getWindow().getDecorView();
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(FULLSCREEN_FLAGS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        playerUi.requestLayout();
    }
}
