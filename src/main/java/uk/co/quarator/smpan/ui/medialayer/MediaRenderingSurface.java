/*
 * Surface that media renders onto. It takes the video's aspect ratio, exposes a subtitles holder
 * and tells a listener when a drawing surface appears or goes away.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public interface MediaRenderingSurface {
    void setAspectRatio(float aspectRatio);

    SubtitlesHolder getSubtitlesHolder();

    void setSurfaceStateListener(SurfaceStateListener stateListener);

    interface SurfaceStateListener {
        void surfaceAvailable(Surface surface);

        void surfaceDestroyed(Surface surface);
    }
}
