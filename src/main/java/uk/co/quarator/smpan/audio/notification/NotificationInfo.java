/*
 * Holds the values a notification system needs to show one notification. Only cancelable can
 * change after construction.
 */
package uk.co.quarator.smpan.audio.notification;

public class NotificationInfo {
    private String title;
    private String subtitle;
    private int iconId;
    private boolean cancelable;
    private NotificationEvent action;
    private String channelId;

    /**
     * Fields are stored as given, and a null title, subtitle, action or channel id is not checked.
     */
    public NotificationInfo(String title, String subtitle, int iconId,
                            boolean cancelable, NotificationEvent action, String channelId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconId = iconId;
        this.cancelable = cancelable;
        this.action = action;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Changes this instance in place, so any holder of the same object sees the new value.
     */
    public void setCancelable(boolean cancelable) {this.cancelable = cancelable;}

    public NotificationEvent getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }
}
