/*
 * Decides whether the player is paused or stopped as the hosting screen pauses, rotates, goes full
 * screen, finishes or drops its view. The screen lifecycle callbacks set a single state, and the
 * last one called wins. mediaUpdated records whether the current media is video. pause and
 * stopOnDetachIfRequired combine that state, the media type and the play-request match to send
 * commands through the commandable.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;

public class ControllingPlayback implements Responsibility {
    private final SMPCommandable smpCommandable;
    private boolean isVideo;

    /**
     * resume sets WINDOWED, rotate sets ROTATING, finish sets FINISHING and
     * fullScreenTransitionStart sets FULL_SCREEN. No other code changes the state.
     */
    private enum State {WINDOWED, ROTATING, FINISHING, FULL_SCREEN}

    private State currentState = State.WINDOWED;
    private PlayRequest playRequest;
    private EmbeddedWindowPresentation embeddedWindowPresentation;
    private MediaMetadata currentMetadata;

    public ControllingPlayback(SMPCommandable smpCommandable, PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation) {
        this.smpCommandable = smpCommandable;
        this.playRequest = playRequest;
        this.embeddedWindowPresentation = embeddedWindowPresentation;
    }

    @Override
    public void resume() {
        currentState = State.WINDOWED;
    }

    @Override
    public void rotate() {
        currentState = State.ROTATING;
    }

    @Override
    public void pause() {
        // Only video that is still windowed gets paused. Audio keeps playing, and once a rotation,
        // finish or full-screen switch has been recorded, pause does nothing until resume is
        // called.
        if (currentState == State.WINDOWED && isVideo) {
            smpCommandable.pause();
        }
    }

    @Override
    public void finish() {
        currentState = State.FINISHING;
    }

    @Override
    public void mediaUpdated(MediaMetadata currentMetadata) {
        this.currentMetadata = currentMetadata;
        // Recomputed on every update, so a switch from video to audio stops later pauses and stops
        // from reaching the player.
        this.isVideo = currentMetadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO;
    }

    private boolean smpIsPlayingOurPlayRequest() {
        return currentMetadata != null &&
                playRequest.isFor(currentMetadata.getMediaContentIdentified());
    }

    @Override
    public void fullScreenTransitionStart() {
        currentState = State.FULL_SCREEN;
    }

    @Override
    public void stopOnDetachIfRequired() {
        if (currentMetadata != null &&
                smpIsPlayingOurPlayRequest() &&
                isVideo) {
            // A rotation or a switch to full screen keeps playback running across the view being
            // rebuilt or left. Otherwise a stop happens when the presentation asks for it, or when
            // the screen is finishing.
            if (currentState != State.ROTATING && currentState != State.FULL_SCREEN
                    && embeddedWindowPresentation.stopWhenViewDestroyed) {
                smpCommandable.stop();
            } else if (currentState == State.FINISHING) {
                smpCommandable.stop();
            }
        }
    }
}
