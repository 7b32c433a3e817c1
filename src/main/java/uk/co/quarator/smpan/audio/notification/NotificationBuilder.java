/*
 * Accumulates notification fields through chained setters and copies them into a NotificationInfo
 * on build. Fields keep their values between builds, so one builder can be reused by setting only
 * the fields that change.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class NotificationBuilder {
    private String title;
    private String subtitle;
    private int iconId = R.drawable.smp_notification_default_small_icon;
    /**
     * Null until withAction is called.
     */
    private NotificationEvent action;
    private boolean cancelable = false;
    private String channelId = "uk.co.quarator.smpan.nowplaying";

    public NotificationBuilder() {
        this.title = "Example Media";
        this.subtitle = "";
    }

    public NotificationBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public NotificationBuilder withIconId(int smallIcon) {
        this.iconId = smallIcon;
        return this;
    }

    public NotificationBuilder withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public NotificationBuilder withAction(NotificationEvent action) {
        this.action = action;
        return this;
    }

    public NotificationBuilder withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Only the fields the metadata provides are overwritten. Null metadata or missing fields leave
     * the current values in place, for example a default or earlier title.
     */
    public NotificationBuilder fromMetadata(MediaMetadata metadata) {
        if (metadata != null) {
            if (metadata.hasTitle()) {
                this.title = metadata.getTitle().toString();
            }

            if (metadata.hasSubtitle()) {
                this.subtitle = metadata.getSubtitle().toString();
            }
        }

        return this;
    }

    /**
     * Each call makes a new NotificationInfo from the current fields, and later setter calls do
     * not change it.
     */
    public NotificationInfo build() {
        return new NotificationInfo(this.title, this.subtitle, this.iconId, this.cancelable, this.action, this.channelId);
    }
}
