/*
 * Maps each NotificationEvent to a broadcast action string and back. observe registers one
 * receiver for all of the actions, and that receiver turns a matching intent into a call on the
 * observer; the factory uses actionFor to build intents that match.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.android.BroadcastReceiverRegistrar;
import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;

/**
 * Receives the broadcasts the notification's buttons send and passes them on as notification
 * events.
 */
public final class AndroidBroadcast {
    static final String ACTION_PREFIX = "uk.co.quarator.smpan.notification.";

    private final BroadcastReceiverRegistrar broadcastReceiverRegistrar;
    private BroadcastReceiver receiver;

    public AndroidBroadcast(BroadcastReceiverRegistrar broadcastReceiverRegistrar) {
        this.broadcastReceiverRegistrar = broadcastReceiverRegistrar;
    }

    static String actionFor(NotificationEvent event) {
        // For example, CANCEL gives "uk.co.quarator.smpan.notification.CANCEL"; enum names are
        // unique, so each event gets its own action.
        return ACTION_PREFIX + event.name();
    }

    void observe(final NotificationObserver observer) {
        // Only one receiver is kept at a time, so a second observe replaces the first observer.
        if (receiver != null) {
            broadcastReceiverRegistrar.unregister(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (NotificationEvent event : NotificationEvent.values()) {
                    // Intents with any other action are ignored; calling equals on the built
                    // string also copes with a null action.
                    if (actionFor(event).equals(intent.getAction())) {
                        observer.onNewEvent(event);
                    }
                }
            }
        };
        List<String> actions = new ArrayList<>();
        for (NotificationEvent event : NotificationEvent.values()) {
            actions.add(actionFor(event));
        }
        broadcastReceiverRegistrar.register(receiver, actions);
    }
}
