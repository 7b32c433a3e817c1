/*
 * User actions on the notification, each paired with an icon id; CANCEL is given -1.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;

public enum NotificationEvent {

    PLAY(R.drawable.smp_play),
    PAUSE(R.drawable.smp_pause),
    CANCEL(-1);

    public final int iconId;

    NotificationEvent(int iconId) {
        this.iconId = iconId;
    }
}
