/*
 * Contract for a layer that places itself into a parent view group.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

public interface MediaLayer {
    void attachToViewGroup(ViewGroup parentViewGroup);
}
