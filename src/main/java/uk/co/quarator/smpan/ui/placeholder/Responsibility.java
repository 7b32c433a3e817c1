/*
 * Common type for the presenter's parts, joining activity callbacks, player state, metadata and
 * full-screen listeners in one interface. Every method has an empty default, so an implementation
 * overrides only the events it handles, and the presenter can register each part with all listener
 * lists alike.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.ActivityCallbacks;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.fullscreen.FullScreen;

public interface Responsibility extends ActivityCallbacks.Rotate, ActivityCallbacks.Resume, ActivityCallbacks.Pause,
        ActivityCallbacks.Finish, SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Unprepared,
        SMPObservable.PlayerState.Ended, SMPObservable.MetadataListener, FullScreen {

    @Override
    default void rotate() {
    }

    @Override
    default void resume() {
    }

    @Override
    default void pause() {
    }

    @Override
    default void finish() {
    }

    /**
     * Called by the presenter on detach before unregistering; the default does nothing, so only
     * parts that must stop playback override it.
     */
    default void stopOnDetachIfRequired() {
    }

    @Override
    default void mediaUpdated(MediaMetadata mediaMetadata) {
    }

    @Override
    default void ended() {
    }

    @Override
    default void exitFullScreen() {
    }

    @Override
    default void fullScreenTransitionStart() {
    }

    @Override
    default void idle() {
    }

    @Override
    default void stopped() {
    }
}
