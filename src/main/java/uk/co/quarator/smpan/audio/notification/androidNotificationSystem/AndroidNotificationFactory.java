/*
 * Turns NotificationInfo into a platform Notification; each button and the delete action is a
 * PendingIntent that broadcasts the event's action inside this app's package, which
 * AndroidBroadcast receives.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationInfo;

/**
 * Builds the platform notification for the notification content: title, subtitle, small icon, the
 * action button, and a cancel broadcast when a cancelable notification is dismissed.
 */
public final class AndroidNotificationFactory {
    private final Context context;

    public AndroidNotificationFactory(Context context) {
        this.context = context;
    }

    Notification create(NotificationInfo info) {
        // The channel-id builder exists only from Android O; older versions use the builder
        // without a channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, info.getChannelId())
                : new Notification.Builder(context);
        builder.setContentTitle(info.getTitle())
                .setContentText(info.getSubtitle())
                .setSmallIcon(info.getIconId())
                .setOngoing(!info.isCancelable());
        NotificationEvent action = info.getAction();
        // No button is added when there is no action or its iconId is -1.
        if (action != null && action.iconId != -1) {
            builder.addAction(new Notification.Action.Builder(action.iconId, action.name(), broadcast(action)).build());
        }
        if (info.isCancelable()) {
            // Dismissing a cancelable notification broadcasts CANCEL.
            builder.setDeleteIntent(broadcast(NotificationEvent.CANCEL));
        }
        return builder.build();
    }

    private PendingIntent broadcast(NotificationEvent event) {
        Intent intent = new Intent(AndroidBroadcast.actionFor(event)).setPackage(context.getPackageName());
        // Using the ordinal as the request code gives each event its own PendingIntent;
        // FLAG_UPDATE_CURRENT reuses a matching one and updates it in place.
        return PendingIntent.getBroadcast(context, event.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
