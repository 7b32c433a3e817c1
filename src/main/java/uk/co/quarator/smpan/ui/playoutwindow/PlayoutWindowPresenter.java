/*
 * Connects one playout window to the player: the window's surface and subtitles holder go to the
 * surface manager, and player events drive the window's spinner, scaling and frame shape. The
 * constructor builds all the callbacks first and ends by calling attached, so events reach the
 * window as soon as the presenter exists. attached and detached add and remove the same three
 * player listeners. The surface listener is set on the window once and is not undone by detached.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;

/**
 * Gives the window's video surface and subtitles holder to the player, shows the loading spinner
 * while loading, and keeps the video frame at the video's aspect ratio and the content's scaling.
 */
final class PlayoutWindowPresenter implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    /**
     * The three player listeners are built once and held in final fields, so detached removes
     * exactly the instances that attached added.
     */
    private final SMPObservable.PlayerState.Loading loadingListener;
    private final SMPObservable.MetadataListener metadataListener;
    private final SMPObservable.MediaEncodingListener mediaEncodingListener;

    PlayoutWindowPresenter(final LegacyPlayoutWindowInterface playoutWindow, SMPCommandable smpCommandable,
                           SMPObservable smpObservable, final CanManageSurfaces canManageSurfaces) {
        this.smpObservable = smpObservable;
        // A new surface is attached before its subtitles holder and is detached in the same order,
        // and every call goes through to the surface manager.
        playoutWindow.setSurfaceStateListener(new PlayoutWindowScene.SurfaceStateListener() {
            @Override
            public void attached(Surface surface) {
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(playoutWindow.subtitlesHolder());
            }

            @Override
            public void detached(Surface surface) {
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(playoutWindow.subtitlesHolder());
            }
        });
        loadingListener = new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                playoutWindow.showLoading();
            }

            @Override
            public void leavingLoading() {
                playoutWindow.hideLoading();
            }
        };
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                // Metadata without a playback mode leaves the window's current scale type as it
                // was.
                if (mediaMetadata.getPlaybackMode() != null) {
                    playoutWindow.setScaleType(mediaMetadata.getPlaybackMode());
                }
            }
        };
        mediaEncodingListener = new SMPObservable.MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(VideoMediaEncodingMetadata mediaMetadata) {
                // The encoding's width-to-height ratio is handed to the window unchanged each time
                // the encoding changes.
                playoutWindow.setAspectRatio(mediaMetadata.widthHeightRatio());
            }
        };
        // This registers the listeners right away, so the caller does not need to call attached
        // after building the presenter.
        attached();
    }

    @Override
    public void attached() {
        smpObservable.addLoadingListener(loadingListener);
        smpObservable.addMetadataListener(metadataListener);
        smpObservable.addMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public void detached() {
        // Only the player listeners are removed here, and the window keeps its surface listener.
        smpObservable.removeLoadingListener(loadingListener);
        smpObservable.removeMetadataListener(metadataListener);
        smpObservable.removeMediaEncodingListener(mediaEncodingListener);
    }
}
