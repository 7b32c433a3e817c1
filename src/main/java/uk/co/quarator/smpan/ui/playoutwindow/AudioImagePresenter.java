/*
 * Shows the holding image while the player's current media is audio and hides it for any other
 * media type. A metadata listener built in the constructor makes that choice on each update. It is
 * subscribed to the player right away, removed on detached() and added again on attached(), so
 * updates stop while the window is detached.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;

class AudioImagePresenter implements AttachmentDetachmentListener {

    private final SMPObservable smpObservable;
    private final SMPObservable.MetadataListener metadataListener;

    public AudioImagePresenter(SMPObservable smpObservable, final HoldingImageScene holdingImageScene) {
        this.smpObservable = smpObservable;
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                // Only AUDIO shows the image. Video and any other type hide it.
                if (metadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO) {
                    holdingImageScene.showHoldingImage();
                } else {
                    holdingImageScene.hideHoldingImage();
                }
            }
        };
        // Subscribing here covers the first attach, because the playout window's attach callbacks
        // fire only after an earlier detach.
        attached();
    }

    @Override
    public void attached() {
        smpObservable.addMetadataListener(metadataListener);
    }

    @Override
    public void detached() {
        smpObservable.removeMetadataListener(metadataListener);
    }

}
