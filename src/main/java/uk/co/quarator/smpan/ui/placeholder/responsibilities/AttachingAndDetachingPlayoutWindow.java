/*
 * Puts the shared playout window into this placeholder's embedded scene while the player is
 * playing the media this placeholder's play request names, and takes it out again otherwise.
 * mediaUpdated keeps the latest metadata and compares its content identifier with the play
 * request. stopped and ended always detach. The attached flag stops a second attach while updates
 * for the same media keep arriving.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public class AttachingAndDetachingPlayoutWindow implements Responsibility {
    private final EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene;
    private final PlayRequest playRequest;
    private final SMPUserInterface smpUserInterface;
    /**
     * Set by each attach and cleared by each detach. mediaUpdated reads it to avoid attaching
     * twice.
     */
    private boolean isPlayoutWindowAttached = false;
    /**
     * Never cleared once set, so after the first attach every stop, end or update for other media
     * calls the scene's detach again.
     */
    private PlayoutWindow playoutWindow;
    private MediaMetadata currentMetadata;

    public AttachingAndDetachingPlayoutWindow(EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene, PlayRequest playRequest, SMPUserInterface smpUserInterface) {
        this.embeddedPlayoutWindowScene = embeddedPlayoutWindowScene;
        this.playRequest = playRequest;
        this.smpUserInterface = smpUserInterface;
    }

    @Override
    public void stopped() {
        detachPlayoutWindow();
    }

    @Override
    public void ended() {
        detachPlayoutWindow();
    }

    @Override
    public void mediaUpdated(MediaMetadata currentMetadata) {
        this.currentMetadata = currentMetadata;
        if (smpIsPlayingOurPlayRequest()) {
            if (!isPlayoutWindowAttached) {
                attachPlayoutWindow();
            }
        } else {
            detachPlayoutWindow();
        }
    }

    /**
     * False until the first metadata update arrives, so early updates count as other media and
     * take the detach path.
     */
    private boolean smpIsPlayingOurPlayRequest() {
        return currentMetadata != null &&
                playRequest.isFor(currentMetadata.getMediaContentIdentified());
    }

    private void attachPlayoutWindow() {
        // The window is fetched again from the user interface on every attach, not cached across
        // attachments.
        playoutWindow = smpUserInterface.playoutWindow();
        embeddedPlayoutWindowScene.attachPlayoutWindow(playoutWindow);
        isPlayoutWindowAttached = true;
    }

    /**
     * Guarded by the fetched window rather than the flag, so nothing reaches the scene before the
     * first attach.
     */
    private void detachPlayoutWindow() {
        if (playoutWindow != null) {
            embeddedPlayoutWindowScene.detachPlayoutWindow();
            isPlayoutWindowAttached = false;
        }
    }

}
