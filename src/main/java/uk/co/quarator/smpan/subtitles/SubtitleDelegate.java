/*
 * Turns availability events from the event bus and the user's requests into calls to the status
 * listeners. Availability arrives as SubtitlesAvailability events and is kept in a field. The
 * on/off choice is held only in the repository and is read back each time a listener is told.
 * subtitlesOn and subtitlesOff write the repository first, then announce a domain event on the
 * bus, then call the listeners directly.
 */
package uk.co.quarator.smpan.subtitles;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SubtitlesAvailability;
import uk.co.quarator.smpan.domainEvents.SubtitleOff;
import uk.co.quarator.smpan.domainEvents.SubtitleOn;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepository;

/**
 * Keeps the user's subtitles choice in the settings repository and tells the listeners whether
 * subtitles are available and whether they are on. A new listener is told the current state.
 */
public final class SubtitleDelegate {
    private final SubtitlesSettingsRepository repository;
    private final EventBus eventBus;
    private final List<SMPObservable.SubtitlesStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final EventBus.Consumer<SubtitlesAvailability> availabilityConsumer;
    /**
     * False until the first SubtitlesAvailability event arrives, so a listener added before then
     * is told subtitles are unavailable.
     */
    private boolean subtitlesAvailable;

    public SubtitleDelegate(SubtitlesSettingsRepository subtitlesSettingsRepository,
                            EventBus eventBus) {
        this.repository = subtitlesSettingsRepository;
        this.eventBus = eventBus;
        availabilityConsumer = new EventBus.Consumer<SubtitlesAvailability>() {
            @Override
            public void invoke(SubtitlesAvailability availability) {
                // Each availability event tells every listener both states again, so listeners can
                // get repeated on or off calls with no change behind them.
                subtitlesAvailable = availability.areSubtitlesAvailable;
                for (SMPObservable.SubtitlesStatusListener listener : listeners) {
                    tell(listener);
                }
            }
        };
        // Registered during construction, so any availability announced after this point reaches
        // every listener through tell.
        eventBus.register(SubtitlesAvailability.class, availabilityConsumer);
    }

    public void addSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        listeners.add(listener);
        // A new listener gets the availability call and the on/off call straight away, even if
        // nothing has changed.
        tell(listener);
    }

    public void removeSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        listeners.remove(listener);
    }

    public void subtitlesOn() {
        repository.setUserIsRequestingSubtitles(true);
        eventBus.announce(new SubtitleOn());
        // Listeners get only subtitlesAreOn here and no availability call. The copy-on-write list
        // iterates a snapshot, so a listener can remove itself during this loop.
        for (SMPObservable.SubtitlesStatusListener listener : listeners) {
            listener.subtitlesAreOn();
        }
    }

    public void subtitlesOff() {
        repository.setUserIsRequestingSubtitles(false);
        eventBus.announce(new SubtitleOff());
        for (SMPObservable.SubtitlesStatusListener listener : listeners) {
            listener.subtitlesAreOff();
        }
    }

    private void tell(SMPObservable.SubtitlesStatusListener listener) {
        if (subtitlesAvailable) {
            listener.subtitlesAreAvailable();
        } else {
            listener.subtitlesAreUnavailable();
        }
        // Read from the repository on every call rather than cached in this class.
        if (repository.isUserRequestingSubtitles()) {
            listener.subtitlesAreOn();
        } else {
            listener.subtitlesAreOff();
        }
    }
}
