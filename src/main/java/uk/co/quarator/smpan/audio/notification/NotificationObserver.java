/*
 * Receives notification events such as play, pause and cancel.
 */
package uk.co.quarator.smpan.audio.notification;

public interface NotificationObserver {
    void onNewEvent(NotificationEvent event);
}
