/*
 * Provides a TextureView that turns its SurfaceTexture into a Surface and reports that Surface to
 * one SurfaceStateListener. The view listens to its own texture callbacks. Each new texture is
 * wrapped in a fresh Surface and passed to the listener as attached. On destruction the listener
 * gets detached, and the Surface is released and cleared.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public final class VideoSurface extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "VideoSurface";
    /**
     * A class-wide counter used to give each instance a number, so log lines from different
     * surfaces can be told apart.
     */
    private static int COUNT;
    private int count = ++COUNT;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private PlayoutWindowScene.SurfaceStateListener surfaceStateListener;

    public VideoSurface(final Context context, final AttributeSet attr) {
        super(context, attr);
        setSurfaceTextureListener(this);
    }

    public VideoSurface(final Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. If a Surface already
     * exists, the new listener is told at once, so registering after the texture is ready still
     * delivers it.
     */
    public final void addSurfaceStateListener(final PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        Log.d(TAG, count + " addSurfaceStateListener");
        this.surfaceStateListener = surfaceStateListener;
        if (surface != null) {
            surfaceStateListener.attached(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        Log.d(TAG, count + " onSurfaceTextureAvailable " + surface + " w:" + width + " h: " + height);
        // A repeat callback for the texture already held is ignored, so no second Surface is
        // created for it.
        if (surfaceTexture == surface) return;
        surfaceTexture = surface;

        final Surface controlledSurface = new Surface(surface);
        this.surface = controlledSurface;
        if (surfaceStateListener != null) surfaceStateListener.attached(controlledSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        Log.d(TAG, count + " onSurfaceTextureSizeChanged " + surface + " w:" + width + " h: " + height);
        // A size change on the same texture returns here, so only a different texture produces a
        // new Surface and a fresh attached call.
        if (surfaceTexture == surface) return;
        surfaceTexture = surface;

        final Surface controlledSurface = new Surface(surface);
        this.surface = controlledSurface;
        if (surfaceStateListener != null) surfaceStateListener.attached(controlledSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        Log.d(TAG, count + " onSurfaceTextureDestroyed " + surface);
        // The listener hears detached before the Surface is released, and the argument may be null
        // if no Surface was ever created.
        if (surfaceStateListener != null) surfaceStateListener.detached(this.surface);
        if (this.surface != null) this.surface.release();
        this.surface = null;
        surfaceTexture = null;
        // Returning true lets TextureView release the SurfaceTexture itself after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }
}
