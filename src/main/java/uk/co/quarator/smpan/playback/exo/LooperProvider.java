/*
 * Supplies the Looper on which player work or callbacks should run.
 */
package uk.co.quarator.smpan.playback.exo;

import android.os.Looper;

public interface LooperProvider
{
    Looper getLooper();
}
