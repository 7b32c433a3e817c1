/*
 * Shows and hides the single playback notification by coordinating three parts: the framework
 * makes sure the channel exists and posts, the factory builds the notification, and the broadcast
 * receives button presses for the observer.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import uk.co.quarator.smpan.audio.notification.NotificationInfo;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.NotificationSystem;

/**
 * Shows the one playback notification through the platform and reports its button events.
 */
public final class NotificationSystemImpl implements NotificationSystem {
    /**
     * One fixed id, so each show replaces the notification shown before and hide removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_NAME = "Now playing";

    private final AndroidNotificationFramework notificationFramework;
    private final AndroidNotificationFactory notificationFactory;
    private final AndroidBroadcast broadcast;

    public NotificationSystemImpl(AndroidNotificationFramework notificationFramework,
                                  AndroidNotificationFactory notificationFactory,
                                  AndroidBroadcast broadcast) {
        this.notificationFramework = notificationFramework;
        this.notificationFactory = notificationFactory;
        this.broadcast = broadcast;
    }

    @Override
    public void show(NotificationInfo notificationInfo) {
        // The channel must exist before posting, since on Android O and later a notification on a
        // missing channel isn't shown.
        notificationFramework.ensureChannel(notificationInfo.getChannelId(), CHANNEL_NAME);
        notificationFramework.notify(NOTIFICATION_ID, notificationFactory.create(notificationInfo));
    }

    @Override
    public void hide() {
        notificationFramework.cancel(NOTIFICATION_ID);
    }

    @Override
    public void observe(NotificationObserver observer) {
        broadcast.observe(observer);
    }
}
