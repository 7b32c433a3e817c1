/*
 * Drives a media notification from player events and drives the player from notification events.
 * Metadata updates build a notification for audio media only. Playing shows it with a pause
 * action, paused shows a cancelable variant with a play action, and stop or end hide it. Play,
 * pause and cancel events from the notification call play, pause and stop on the player.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class AudioNotificationController {

    private NotificationSystem notificationSystem;
    private SMP smp;

    private AudioNotificationObserver observer;
    private NotificationInfo notificationInfo;
    /**
     * Every build shares and mutates this builder, so the title and subtitle from earlier metadata
     * stay when later metadata lacks them.
     */
    private NotificationBuilder defaultNotificationBuilder;
    /**
     * The last audio metadata, reused to build the paused notification.
     */
    private MediaMetadata currentMetaData;



    public AudioNotificationController(SMP smp, NotificationSystem notificationSystem,
                                       int smallIconId, String defaultTitle, String defaultSubtitle) {
        this.smp = smp;
        this.notificationSystem = notificationSystem;
        this.defaultNotificationBuilder = new NotificationBuilder()
                .withIconId(smallIconId)
                .withTitle(defaultTitle)
                .withSubtitle(defaultSubtitle);

        setupObserver();
        setupUserInteractionObservable();
    }

    private void setupUserInteractionObservable() {
        // interactionObserver is an instance field initializer, so it is already set when the
        // constructor body reaches this call.
        notificationSystem.observe(interactionObserver);
    }

    private NotificationObserver interactionObserver = new NotificationObserver() {
        @Override
        public void onNewEvent(NotificationEvent event) {
            if (event == NotificationEvent.CANCEL) {
                smp.stop();
            } else if (event == NotificationEvent.PAUSE) {
                smp.pause();
            } else if (event == NotificationEvent.PLAY) {
                smp.play();
            }
        }
    };

    private class AudioNotificationObserver implements
            SMPObservable.MetadataListener,
            SMPObservable.PlayerState.Playing,
            SMPObservable.PlayerState.Paused,
            SMPObservable.PlayerState.Stopped,
            SMPObservable.PlayerState.Ended {
        /**
         * Set by a show during playing and cleared on hide, so hide runs at most once per playing
         * show.
         */
        boolean isRegistered = false;

        @Override
        public void mediaUpdated(MediaMetadata mediaMetadata) {
            if (mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO) {

                currentMetaData = mediaMetadata;
                notificationInfo = defaultNotificationBuilder
                        .fromMetadata(mediaMetadata)
                        .withAction(NotificationEvent.PAUSE)
                        .withCancelable(false)
                        .build();
            } else {
                // Non-audio media clears the notification, so the next playing call hides it
                // instead of showing it.
                notificationInfo = null;
            }
        }

        @Override
        public void playing() {
            if (notificationInfo != null) {
                if (!isRegistered) {
                    isRegistered = true;
                }

                notificationSystem.show(notificationInfo);
            } else {
                onHideNotification();
            }
        }

        @Override
        public void leavingPlaying() {

        }

        @Override
        public void paused() {
            // The null check means the latest metadata was audio, so currentMetaData matches it.
            if(notificationInfo != null) {
                NotificationInfo notificationInfoForPaused = defaultNotificationBuilder
                        .fromMetadata(currentMetaData)
                        .withAction(NotificationEvent.PLAY)
                        .withCancelable(true)
                        .build();

                notificationSystem.show(notificationInfoForPaused);
            }
        }

        @Override
        public void stopped() {
            onHideNotification();
        }

        @Override
        public void ended() {
            onHideNotification();
        }

        private void onHideNotification() {
            if (isRegistered) {
                notificationSystem.hide();
                isRegistered = false;
            }
        }
    }

    /**
     * One observer is registered for metadata and for the playing, paused, stopped and ended
     * states.
     */
    private void setupObserver() {
        observer = new AudioNotificationObserver();
        smp.addMetadataListener(observer);
        smp.addPlayingListener(observer);
        smp.addPausedListener(observer);
        smp.addStoppingListener(observer);
        smp.addEndedListener(observer);
    }

}
