/*
 * Holds the current player State and passes every playback event to it, so what an event does
 * depends on which state is active. States switch by calling transitionTo, which deactivates the
 * old state, announces the change on the EventBus and then activates the new one. The requested
 * playback rate is stored here as well, so it survives changes of state.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackRateChangedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The player state machine: passes each event to the current state, and on each transition
 * announces the transition and then the new state.
 */
public final class FSM {
    private final EventBus eventBus;
    private State state;
    /**
     * Starts at normal speed; updated on every setPlaybackRate, whatever the current state does
     * with it.
     */
    private Rate rate = Rate.NORMAL;

    FSM(EventBus eventBus, State initialState) {
        this.eventBus = eventBus;
        this.state = initialState;
        // The first state only gets its producer registered: it does not get becomeActive and is
        // not announced.
        initialState.registerProducer();
    }

    /**
     * The order matters: the old state resigns and deregisters before being replaced, the
     * transition is announced before the new state, and becomeActive runs last with state already
     * set, so a state that transitions again from becomeActive leaves its events after its own.
     */
    public void transitionTo(State newState) {
        State previousState = state;
        previousState.resignActive();
        previousState.deregisterProducer();
        state = newState;
        eventBus.announce(new StateTransitionEvent(previousState, newState));
        eventBus.announce(newState);
        newState.registerProducer();
        newState.becomeActive();
    }

    public void playEvent() {
        state.playEvent();
    }

    public void pauseEvent() {
        state.pauseEvent();
    }

    public void stopEvent() {
        state.stopEvent();
    }

    public void decoderReadyEvent() {
        state.decoderReadyEvent();
    }

    public void endedEvent() {
        // Named differently from the state method it calls: endedEvent goes to decoderEndedEvent.
        state.decoderEndedEvent();
    }

    public void bufferingEvent() {
        state.bufferingEvent();
    }

    public void decoderErrorEvent(PlaybackError playbackError) {
        state.decoderError(playbackError);
    }

    public void errorEvent(SMPError smpError) {
        state.errorEvent(smpError);
    }

    public void seekToEvent(MediaPosition mediaPosition) {
        state.seekToEvent(mediaPosition);
    }

    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        state.prepareToPlayNewContentAtPosition(mediaPosition);
    }

    public void failoverTo(MediaPosition mediaPosition) {
        state.failoverTo(mediaPosition);
    }

    public void setPlaybackRate(Rate rate) {
        // Saved before delegating, so getRate returns the request even if the current state does
        // not apply it.
        this.rate = rate;
        state.setPlaybackRate(rate);
    }

    public Rate getRate() {
        return rate;
    }

    public void playbackRateChanged(float rate) {
        // Only announces the rate the decoder reports; neither the state nor the stored rate
        // changes.
        eventBus.announce(new PlaybackRateChangedEvent(rate));
    }

    public MediaProgress getMediaProgress() {
        return state.getMediaProgress();
    }
}
