/*
 * Stop, error and new-content events each release the decoder first. They then move to the
 * unprepared state, an error action or the preparing state, and every other event does nothing by
 * default. Progress comes from the controller's decoder when there is one. A state publishes
 * itself as the producer for its runtime class.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaProgressConverterKt;

/**
 * What the player's states have in common: stop unloads, an error leads to StateError, new content
 * starts preparing, and while a state is current, late subscribers to its class are handed it.
 * Other events are ignored unless a state handles them.
 */
abstract class BaseState extends State {
    protected final PlayerController playerController;
    protected final EventBus eventBus;

    BaseState(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void pauseEvent() {
    }

    @Override
    public void playEvent() {
    }

    @Override
    public void stopEvent() {
        // The decoder is released before the transition, so the release has finished by the time
        // the new state is set.
        playerController.releaseDecoder();
        playerController.FSM.transitionTo(new StateUnprepared(playerController, eventBus));
    }

    @Override
    public void decoderReadyEvent() {
    }

    @Override
    public void decoderEndedEvent() {
    }

    @Override
    public void errorEvent(SMPError error) {
        playerController.releaseDecoder();
        // Error handling is passed to a StateActionError that is built with the error and invoked
        // at once, after the decoder has been released.
        new StateActionError(playerController, eventBus, error).invoke();
    }

    @Override
    public void becomeActive() {
    }

    @Override
    public void resignActive() {
    }

    @Override
    public void bufferingEvent() {
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        playerController.releaseDecoder();
        playerController.FSM.transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public MediaProgress getMediaProgress() {
        Decoder decoder = playerController.decoder();
        if (decoder == null) {
            // With no decoder, the progress that the base State provides is used instead.
            return super.getMediaProgress();
        }
        return MediaProgressConverterKt.decoderMediaProgressToMediaProgress(decoder.getMediaProgress());
    }

    @Override
    public void registerProducer() {
        final State current = this;
        // Keyed by the concrete subclass, so a consumer registered for StatePreparing hears only
        // from StatePreparing. The cast goes through Class<?> because the compiler allows no
        // direct cast from getClass()'s type.
        eventBus.registerProducer((Class<State>) (Class<?>) getClass(), new EventBus.ProducerFor<State>() {
            @Override
            public void invoke(EventBus.Consumer<State> consumer) {
                consumer.invoke(current);
            }
        });
    }

    @Override
    public void deregisterProducer() {
        // With a null producer, later registrations for this class get no value, and consumers
        // already registered are not told.
        eventBus.registerProducer((Class<State>) (Class<?>) getClass(), null);
    }

    /**
     * A failure of content that was playing: logged, then failed over from the current position.
     */
    void reportPlaybackError(PlaybackError playbackError) {
        // The position is read once, before either announcement, so both events carry the same
        // position.
        MediaPosition position = getMediaProgress().getPosition();
        eventBus.announce(new SampleLoadErrorEvent(playbackError.message(), position));
        eventBus.announce(new PlaybackErrorHasOccurred(position));
    }

    /**
     * Resumes playback of prepared content.
     */
    void resume() {
        // Requires a decoder, because play is called on it directly. The decoder is told to play
        // before the buffering-to-play action runs.
        playerController.decoder().play();
        new StateActionBufferingToPlay(playerController, eventBus).invoke();
    }
}
