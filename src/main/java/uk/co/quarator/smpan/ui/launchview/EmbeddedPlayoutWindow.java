/*
 * Contract for a view that can be placed into a parent view group.
 */
package uk.co.quarator.smpan.ui.launchview;

import android.view.ViewGroup;

public interface EmbeddedPlayoutWindow {
    void attachToViewGroup(ViewGroup parentViewGroup);
}
