/*
 * Drives the error and holding image scenes from two player subscriptions: the error state and
 * metadata updates. Entering the error state hides and pins the chrome, blocks touches on the
 * window, and shows the holding image and the message; leaving undoes these steps in reverse
 * order. Metadata updates only load the holding image bitmap, so it is ready when an error shows.
 * The try again listener is added once in the constructor, and detach does not remove it.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;

/**
 * In the error state shows the error over the content's holding image, with the chrome hidden and
 * the window not taking touches; try again asks the player to play, which retries.
 */
final class ErrorMessagePresenter implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private final SMPObservable.PlayerState.Error errorListener;
    private final SMPObservable.MetadataListener metadataListener;

    ErrorMessagePresenter(final SMPCommandable smpCommandable, SMPObservable smpObservable,
                          final ErrorMessageScene errorMessageScene, final ArtworkFetcher artworkFetcher,
                          final SMPChrome smpChrome, final PlayoutWindowScene playoutWindowScene,
                          final HoldingImageScene holdingImageScene) {
        this.smpObservable = smpObservable;
        errorMessageScene.addTryAgainListener(new ButtonEvent() {
            @Override
            public void clicked() {
                // Only asks the player to play; hiding the message waits until the player reports
                // leavingError.
                smpCommandable.play();
            }
        });
        errorListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void error(SMPError smpError) {
                // The chrome is hidden and then kept hidden by turning autohide off, so it cannot
                // come back over the message.
                smpChrome.hideChrome();
                smpChrome.disableAutohide();
                playoutWindowScene.preventInteraction();
                holdingImageScene.showHoldingImage();
                // The message is taken straight from smpError.message(), with no fallback text.
                errorMessageScene.showErrorMessage(smpError.message());
            }

            @Override
            public void leavingError() {
                // Turns autohide back on but does not show the chrome again.
                errorMessageScene.hideErrorMessage();
                holdingImageScene.hideHoldingImage();
                playoutWindowScene.allowInteraction();
                smpChrome.enableAutohide();
            }
        };
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                // Metadata without a holding image leaves any bitmap loaded earlier in place.
                if (mediaMetadata.getMediaContentHoldingImage() == null) {
                    return;
                }
                // The image reference is passed as its string form, and the bitmap is applied in
                // the callback rather than here.
                artworkFetcher.fetchArtworkImage(mediaMetadata.getMediaContentHoldingImage().toString(),
                        new ArtworkFetcher.Callback() {
                            @Override
                            public void onImageFetched(Bitmap bitmap) {
                                holdingImageScene.setHoldingImage(bitmap);
                            }
                        });
            }
        };
        // Subscribes during construction; detached and attached later remove and re-add both
        // listeners.
        attached();
    }

    @Override
    public void attached() {
        smpObservable.addErrorStateListener(errorListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    @Override
    public void detached() {
        // Leaves the scenes as they are, so an error on screen at detach stays shown.
        smpObservable.removeErrorStateListener(errorListener);
        smpObservable.removeMetadataListener(metadataListener);
    }
}
