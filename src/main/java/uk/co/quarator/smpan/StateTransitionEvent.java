/*
 * Pairs the old and new state so listeners can react to a specific change rather than just the
 * current state.
 */
package uk.co.quarator.smpan;

/**
 * Announced on every change of player state.
 */
public final class StateTransitionEvent {
    public final State previousState;
    public final State state;

    public StateTransitionEvent(State previousState, State state) {
        this.previousState = previousState;
        this.state = state;
    }
}
