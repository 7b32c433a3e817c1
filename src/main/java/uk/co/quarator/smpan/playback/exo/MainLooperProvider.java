/*
 * Always hands back the application's main-thread Looper.
 */
package uk.co.quarator.smpan.playback.exo;

import android.os.Looper;

public class MainLooperProvider implements LooperProvider {
    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }
}
