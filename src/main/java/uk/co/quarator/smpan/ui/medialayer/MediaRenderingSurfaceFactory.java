/*
 * Creates a rendering surface placed within the given parent.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

public interface MediaRenderingSurfaceFactory {
    MediaRenderingSurface createMediaRenderingSurface(ViewGroup parentViewGroup);
}
