/*
 * Fluent setup for the standard audio notification. Icon, title and subtitle defaults can be
 * overridden. build then wires the platform notification pieces and a broadcast receiver registrar
 * into a NotificationSystemImpl and attaches an AudioNotificationController to the player.
 */
package uk.co.quarator.smpan.audio.notification;

import android.content.Context;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFactory;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFramework;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

public class DefaultAudioNotificationBuilder {

    /**
     * Defaults used when the with methods are not called. The title and subtitle appear in the
     * notification when metadata lacks them.
     */
    private int smallIcon = R.drawable.smp_notification_default_small_icon;
    private String defaultTitle = "Example Media";
    private String defaultSubtitle = "";

    public DefaultAudioNotificationBuilder withSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DefaultAudioNotificationBuilder withTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
        return this;
    }

    public DefaultAudioNotificationBuilder withSubtitle(String defaultSubtitle) {
        this.defaultSubtitle = defaultSubtitle;
        return this;
    }

    /**
     * Returns nothing, because the controller's work comes from the listeners its constructor
     * registers on smp and on the notification system. Calling build twice attaches two
     * controllers.
     */
    public void build(Context context, SMP smp) {
        DefaultBroadcastReceiverRegistrar broadcastReceiverRegistrar =  new DefaultBroadcastReceiverRegistrar(context);

        NotificationSystem notificationSystem = new NotificationSystemImpl(
                                                    new AndroidNotificationFramework(context),
                                                    new AndroidNotificationFactory(context),
                                                    new AndroidBroadcast(broadcastReceiverRegistrar));

        new AudioNotificationController(smp,
                                        notificationSystem,
                                        smallIcon,
                                        defaultTitle,
                                        defaultSubtitle);
    }
}
