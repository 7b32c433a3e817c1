/*
 * Keeps the placeholder scene's play button, holding image, duration and guidance message in step
 * with playback. stopped and ended bring back the holding image and play button. idle fills in the
 * guidance message and a known duration. mediaUpdated resets the scene only when the player has
 * moved to media other than this play request, so the placeholder is ready for its own media
 * again. The duration and message come from the play request, not from the player's metadata.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;

public class ShowingAndHidingUIElements implements Responsibility {

    private final EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene;
    private PlayRequest playRequest;
    private MediaMetadata currentMetadata;

    public ShowingAndHidingUIElements(EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene, PlayRequest playRequest) {
        this.embeddedPlayoutWindowScene = embeddedPlayoutWindowScene;
        this.playRequest = playRequest;
    }

    @Override
    public void stopped() {
        embeddedPlayoutWindowScene.showHoldingImage();
        embeddedPlayoutWindowScene.showPlayButton();
    }

    @Override
    public void idle() {
        updateGuidanceMessage();
        if (playRequest.getMediaDuration().isKnown())
            updateSceneDuration(playRequest, embeddedPlayoutWindowScene);
        embeddedPlayoutWindowScene.showPlayButton();
    }

    @Override
    public void ended() {
        embeddedPlayoutWindowScene.showHoldingImage();
        embeddedPlayoutWindowScene.showPlayButton();
        updateGuidanceMessage();
    }

    @Override
    public void mediaUpdated(MediaMetadata currentMetadata) {
        this.currentMetadata = currentMetadata;
        // While our own media plays nothing changes here. The scene is then driven by the stopped,
        // idle and ended callbacks.
        if (!smpIsPlayingOurPlayRequest()) {
            embeddedPlayoutWindowScene.showPlayButton();
            embeddedPlayoutWindowScene.showHoldingImage();
            updateSceneDuration(playRequest, embeddedPlayoutWindowScene);
        }
    }

    private boolean smpIsPlayingOurPlayRequest() {
        return currentMetadata != null &&
                playRequest.isFor(currentMetadata.getMediaContentIdentified());
    }

    private void updateSceneDuration(PlayRequest playRequest, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene) {
        MediaDuration mediaDuration = playRequest.getMediaDuration();
        // An identity check against the UNKNOWN constant. The mediaUpdated path depends on it
        // because it has no isKnown check of its own.
        if (mediaDuration == MediaDuration.UNKNOWN) return;

        // The same time is shown as clock-style text and also set as spoken words for
        // accessibility services.
        FormattedTime durationTime = FormattedTime.fromMilliseconds(mediaDuration.toMilliseconds());
        embeddedPlayoutWindowScene.showDuration(durationTime.toDigitalTime());
        embeddedPlayoutWindowScene.setDurationAccessibility(durationTime.toWords());
    }

    private void updateGuidanceMessage() {
        // With no guidance message the previously shown message is left as it is, not cleared.
        if (playRequest.hasGuidanceMessage()) {
            embeddedPlayoutWindowScene.showGuidanceMessage(playRequest.getMediaGuidanceMessage().toString());
        }
    }
}
