/*
 * Creates a rendering surface inside a parent view group and connects it to the player: surface
 * lifecycle callbacks go to the surface manager, the surface's subtitles holder is attached
 * straight away, and video encoding updates from the player resize the surface to the reported
 * aspect ratio.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurface;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory;

/**
 * Puts a rendering surface into the given view group, hands its video surface and subtitles holder
 * to the player, and keeps it at the video's aspect ratio.
 */
final class PlayerMediaLayer implements MediaLayer {
    private final SMP smp;
    private final MediaRenderingSurfaceFactory mediaRenderingSurfaceFactory;
    private final CanManageSurfaces canManageSurfaces;

    PlayerMediaLayer(SMP smp, MediaRenderingSurfaceFactory mediaRenderingSurfaceFactory, CanManageSurfaces canManageSurfaces) {
        this.smp = smp;
        this.mediaRenderingSurfaceFactory = mediaRenderingSurfaceFactory;
        this.canManageSurfaces = canManageSurfaces;
    }

    @Override
    public void attachToViewGroup(ViewGroup parentViewGroup) {
        // A new rendering surface is made on every call; nothing here removes or reuses an earlier
        // one.
        final MediaRenderingSurface renderingSurface = mediaRenderingSurfaceFactory.createMediaRenderingSurface(parentViewGroup);
        renderingSurface.setSurfaceStateListener(new MediaRenderingSurface.SurfaceStateListener() {
            @Override
            public void surfaceAvailable(Surface surface) {
                // The surface may become available after this method returns, so the decoder gets
                // it whenever the callback fires.
                canManageSurfaces.attachSurface(surface);
            }

            @Override
            public void surfaceDestroyed(Surface surface) {
                // The destroyed surface itself is passed on, so the manager can ignore it if a
                // newer surface has replaced it.
                canManageSurfaces.detachSurface(surface);
            }
        });
        // Unlike the video surface, the subtitles holder exists at once, so it is attached without
        // waiting for a callback.
        canManageSurfaces.attachSubtitlesToHolder(renderingSurface.getSubtitlesHolder());
        // Each attach registers its own listener, and that listener holds the rendering surface
        // made by the same call.
        smp.addMediaEncodingListener(new SMPObservable.MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(VideoMediaEncodingMetadata mediaMetadata) {
                // The player's reported ratio is applied as given to the rendering surface.
                renderingSurface.setAspectRatio(mediaMetadata.widthHeightRatio());
            }
        });
    }
}
