/*
 * Shows or hides a notification and reports its user events to an observer.
 */
package uk.co.quarator.smpan.audio.notification;

public interface NotificationSystem {
    void show(NotificationInfo notificationInfo);
    void hide();
    void observe(NotificationObserver observer);
}
