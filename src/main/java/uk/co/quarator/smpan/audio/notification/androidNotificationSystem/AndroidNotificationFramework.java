/*
 * Thin wrapper over NotificationManager: creates a channel when it is missing and posts or cancels
 * notifications by id.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts and removes notifications through the platform notification manager.
 */
public final class AndroidNotificationFramework {
    private final NotificationManager notificationManager;

    public AndroidNotificationFramework(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    void ensureChannel(String channelId, String channelName) {
        // Channels exist only from Android O; an existing channel is left as it is, so later calls
        // don't change its name or importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        }
    }

    void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    void cancel(int id) {
        notificationManager.cancel(id);
    }
}
