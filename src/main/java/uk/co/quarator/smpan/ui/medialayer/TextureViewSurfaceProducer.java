/*
 * Turns texture-view callbacks into surface events for a single listener. It keeps the current
 * surface so that a listener set late still hears about it. It also clears the surface on destroy
 * so that a later listener gets no stale surface.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class TextureViewSurfaceProducer implements TextureView.SurfaceTextureListener {

    private final SubtitlesHolder holder;
    private MediaRenderingSurface.SurfaceStateListener surfaceStateListener;

    private Surface surface;

    TextureViewSurfaceProducer(SubtitlesHolder holder) {
        this.holder = holder;
    }

    /**
     * Replaces any earlier listener. Passing null while a surface exists would throw on the next
     * line.
     */
    void setSurfaceStateListener(MediaRenderingSurface.SurfaceStateListener stateListener) {
        this.surfaceStateListener = stateListener;
        // Replays a surface that appeared before the listener was set.
        if (surface != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps each new texture in a new surface, and the stored surface is kept until the
        // texture is destroyed.
        this.surface = new Surface(surfaceTexture);
        if (surfaceStateListener != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The listener gets the same surface it was handed on availability.
        if (surfaceStateListener != null) {
            surfaceStateListener.surfaceDestroyed(surface);
        }
        surface = null;
        // Returning true lets the texture view release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        // Intentionally Empty.
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Intentionally Empty. A very frequently called method.
    }
}
