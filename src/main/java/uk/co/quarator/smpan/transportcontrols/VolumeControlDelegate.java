/*
 * Each volumeInvoked call posts a new, empty VolumeInvoked event on the bus; this class keeps no
 * state.
 */
package uk.co.quarator.smpan.transportcontrols;

import uk.co.quarator.eventbus.EventBus;

/**
 * Announces each time the volume control is asked for.
 */
public final class VolumeControlDelegate {

    /**
     * Carries no data; only its type matters to bus consumers.
     */
    public static final class VolumeInvoked {
    }

    private final EventBus eventBus;

    public VolumeControlDelegate(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void volumeInvoked() {
        eventBus.announce(new VolumeInvoked());
    }
}
