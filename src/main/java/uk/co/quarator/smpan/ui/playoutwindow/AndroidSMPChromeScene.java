/*
 * Shows and hides the player's controls container and tells registered chrome listeners about each
 * change. hideChrome and showChrome set the container's visibility first and then notify every
 * listener. Listeners are added through addUIListener, which the playout window forwards to this
 * view.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;

public class AndroidSMPChromeScene extends LinearLayout implements SMPChromeScene, SMPChromeObservable {
    /**
     * A HashSet keeps a listener registered only once, even if added repeatedly, but notification
     * order is not defined.
     */
    private Set<SMPChromeObservable.ChromeEventListener> chromeEventListeners = new HashSet<ChromeEventListener>();

    public AndroidSMPChromeScene(Context context) {
        super(context);
    }

    public AndroidSMPChromeScene(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidSMPChromeScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AndroidSMPChromeScene(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void hideChrome() {
        // Visibility changes before listeners hear of it, so they see the controls already hidden,
        // and likewise already shown in showChrome.
        updateControlsVisibility(GONE);
        for (ChromeEventListener listener : chromeEventListeners){
            listener.hidden();
        }
    }

    @Override
    public void showChrome() {
        updateControlsVisibility(VISIBLE);
        for (ChromeEventListener listener : chromeEventListeners){
            listener.shown();
        }
    }

    private void updateControlsVisibility(int visibility) {
        // Looks the container up by id on every call. This view's layout must contain that id.
        findViewById(R.id.smp_controls_container).setVisibility(visibility);
    }

    @Override
    public void addUIListener(ChromeEventListener uiListener) {
        chromeEventListeners.add(uiListener);
    }
}
