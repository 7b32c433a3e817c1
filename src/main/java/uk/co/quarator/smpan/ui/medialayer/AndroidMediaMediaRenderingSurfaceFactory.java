/*
 * Creates the media rendering surface and adds it to the given parent at once, so the returned
 * surface is already in the view tree.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

public final class AndroidMediaMediaRenderingSurfaceFactory implements MediaRenderingSurfaceFactory {
    @Override
    public MediaRenderingSurface createMediaRenderingSurface(ViewGroup parentViewGroup) {
        AndroidMediaRenderingSurface mediaRenderingSurface = new AndroidMediaRenderingSurface(parentViewGroup.getContext());

        // The view is added with no layout params, so the parent's default params apply.
        parentViewGroup.addView(mediaRenderingSurface);
        return mediaRenderingSurface;
    }
}
