/*
 * Drives the embedded placeholder scene for one play request by spreading its work over three
 * Responsibility objects. The constructor puts the scene in its starting state, requests the
 * holding artwork and picks the play button's action. attached registers each responsibility with
 * the player observable and the navigation controller, and subscribes this presenter to the
 * scene's hidden, rotate, resume and finish events. detached lets each responsibility stop if it
 * needs to and then unregisters it. Scene events are passed on to every responsibility in list
 * order.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.AttachingAndDetachingPlayoutWindow;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.ControllingPlayback;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.ShowingAndHidingUIElements;

class EmbeddedPlayoutWindowPresenter implements AttachmentDetachmentListener, HiddenListener, FinishedListener, RotateListener, ResumeListener {
    /**
     * Filled at construction in the order window attaching, UI showing and hiding, then playback
     * control; every loop below walks them in that order.
     */
    private List<Responsibility> responsibilities = new ArrayList<Responsibility>();
    private final SMPObservable smpObservable;
    private EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene;
    private AndroidUINavigationController uiNavigationController;

    EmbeddedPlayoutWindowPresenter(SMPCommandable commandable, SMPObservable smpObservable, SMPUserInterface smpUserInterface,
                                   final EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene,
                                   PlayRequest playRequest, ArtworkFetcher artworkFetcher,
                                   AndroidUINavigationController uiNavigationController,
                                   EmbeddedWindowPresentation embeddedWindowPresentation) {
        this.smpObservable = smpObservable;
        this.embeddedPlayoutWindowScene = embeddedPlayoutWindowScene;
        this.responsibilities.add(new AttachingAndDetachingPlayoutWindow(embeddedPlayoutWindowScene, playRequest, smpUserInterface));
        this.responsibilities.add(new ShowingAndHidingUIElements(embeddedPlayoutWindowScene, playRequest));
        this.responsibilities.add(new ControllingPlayback(commandable, playRequest, embeddedWindowPresentation));

        // Starting state: the default artwork is visible and the duration, guidance message and
        // play button are hidden, so the responsibilities decide when these appear.
        embeddedPlayoutWindowScene.showDefaultPlaceholderImage(artworkFetcher.getDefaultImage());
        embeddedPlayoutWindowScene.hideDuration();
        embeddedPlayoutWindowScene.hideGuidanceMessage();
        embeddedPlayoutWindowScene.hidePlayButton();
        // The aspect ratio comes from the presentation, so the placeholder keeps that shape before
        // any media is loaded.
        embeddedPlayoutWindowScene.setAspectRatio(embeddedWindowPresentation.widthHeightAspectRatio);
        this.uiNavigationController = uiNavigationController;

        // The request's holding-image URI must be non-null because toString is called on it here.
        // When the fetcher reports an image, that image becomes the holding image and is shown;
        // until then the default image stays.
        artworkFetcher.fetchArtworkImage(playRequest.getMediaContentHoldingImageURI().toString(), new ArtworkFetcher.Callback() {
            @Override
            public void onImageFetched(Bitmap bitmap) {
                embeddedPlayoutWindowScene.setHoldingImage(bitmap);
                embeddedPlayoutWindowScene.showHoldingImage();
            }
        });

        addPlayCTAListenerForPresentationMode(commandable, embeddedPlayoutWindowScene, playRequest, embeddedWindowPresentation);
    }

    private void addPlayCTAListenerForPresentationMode(
            SMPCommandable commandable, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene,
            PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation
    ) {
        // playInFullScreen chooses the click action: PlayFullScreen hands the request to the
        // full-screen loader, while PlayEmbedded clears the placeholder and plays in place.
        if(embeddedWindowPresentation.playInFullScreen) {
            embeddedPlayoutWindowScene.addPlayCTAListener(new PlayFullScreen(playRequest, commandable));
        } else {
            embeddedPlayoutWindowScene.addPlayCTAListener(new PlayEmbedded(playRequest, commandable, embeddedPlayoutWindowScene));
        }
    }

    @Override
    public void attached() {
        attachListeners(smpObservable, uiNavigationController);
    }

    /**
     * Each responsibility is added to the full-screen, metadata, ended, unprepared and stopping
     * listener lists; detachListeners removes it from the same five.
     */
    private void attachListeners(SMPObservable smpObservable, AndroidUINavigationController uiNavigationController) {
        for (Responsibility responsibility : responsibilities) {
            uiNavigationController.addFullScreenListener(responsibility);
            smpObservable.addMetadataListener(responsibility);
            smpObservable.addEndedListener(responsibility);
            smpObservable.addUnpreparedListener(responsibility);
            smpObservable.addStoppingListener(responsibility);
        }
        // The presenter itself subscribes to scene events and relays them to the responsibilities
        // through hidden, onRotate, onResume and onFinish.
        embeddedPlayoutWindowScene.addOnHiddenListener(this);
        embeddedPlayoutWindowScene.addOnRotateListener(this);
        embeddedPlayoutWindowScene.addOnResumeListener(this);
        embeddedPlayoutWindowScene.addOnFinishListener(this);
    }

    @Override
    public void detached() {
        detachListeners(smpObservable, uiNavigationController);
    }

    private void detachListeners(SMPObservable smpObservable, AndroidUINavigationController uiNavigationController) {
        for (Responsibility responsibility : responsibilities) {
            // stopOnDetachIfRequired runs before the responsibility is unregistered, so it is
            // still subscribed while it decides whether to stop.
            responsibility.stopOnDetachIfRequired();
            uiNavigationController.removeFullScreenListener(responsibility);
            smpObservable.removeMetadataListener(responsibility);
            smpObservable.removeEndedListener(responsibility);
            smpObservable.removeUnpreparedListener(responsibility);
            smpObservable.removeStoppingListener(responsibility);
        }
    }

    @Override
    public void hidden() {
        // A hidden scene is turned into pause on every responsibility.
        for (Responsibility responsibility : responsibilities) {
            responsibility.pause();
        }
    }

    @Override
    public void onFinish() {
        for (Responsibility responsibility : responsibilities) {
            responsibility.finish();
        }
    }

    @Override
    public void onRotate() {
        for (Responsibility responsibility : responsibilities) {
            responsibility.rotate();
        }
    }

    @Override
    public void onResume() {
        for (Responsibility responsibility : responsibilities) {
            responsibility.resume();
        }
    }
}
