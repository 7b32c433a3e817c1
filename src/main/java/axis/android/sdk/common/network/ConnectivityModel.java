/*
 * Holds the last known connectivity state, the network type and the internet response timestamp,
 * and pushes each state change to subscribers through a relay. Only same-package code can change
 * the state, and updateConnectivityState both stores and emits it.
 */
package axis.android.sdk.common.network;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Calendar;

import javax.inject.Singleton;

@Singleton
public class ConnectivityModel {
    /**
     * PublishRelay replays nothing, so a late subscriber should read getState for the current
     * value. Every update emits, even a repeat of the same state.
     */
    private final PublishRelay<State> connectivityChangesRelay = PublishRelay.create();

    public enum State {
        DISCONNECTED, POOR_CONNECTIVITY, CONNECTED
    }

    public enum Type {
        WIFI, MOBILE, UNKNOWN
    }

    private static final int POOR_CONNECTIVITY_TIMEOUT = 3000;
    private State state = State.DISCONNECTED;
    private Type type = Type.WIFI;
    /**
     * Starts at construction time, so the first poor-connectivity check measures from when the
     * model was created.
     */
    private long responseTimeMillis = Calendar.getInstance().getTimeInMillis();

    public State getState() {
        return state;
    }

    public PublishRelay<State> getConnectivityChangesRelay() {
        return connectivityChangesRelay;
    }

    public long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    public void setResponseTimeMillis(long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    void updateConnectivityState(State state) {
            this.state = state;
            this.connectivityChangesRelay.accept(state);
    }

    boolean isPoorConnectivity() {
        return this.state != State.DISCONNECTED && (Calendar.getInstance().getTimeInMillis() - responseTimeMillis > POOR_CONNECTIVITY_TIMEOUT);
    }
}
