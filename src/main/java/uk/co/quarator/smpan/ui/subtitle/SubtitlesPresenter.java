/*
 * Connects a subtitle controls scene to the player in both directions. The scene's on and off
 * clicks become subtitlesOn and subtitlesOff commands. Subtitle status events from the observable
 * choose which button the scene shows. The status listener is created once and added or removed as
 * the window attaches and detaches.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;

public final class SubtitlesPresenter implements AttachmentDetachmentListener {
    private final SMPCommandable smp;
    private final SMPObservable.SubtitlesStatusListener subtitlesStatusListener;
    private final SMPObservable smpObservable;

    public SubtitlesPresenter(final SMPCommandable smp, final SMPObservable smpObservable, final SubtitleControlsScene subtitleControlsScene) {
        this.smp = smp;
        this.smpObservable = smpObservable;

        // Clicks go straight to the player; the button only changes later, when the player reports
        // the new status through the listener below.
        subtitleControlsScene.setTurnOnSubtitlesListener(new ButtonEvent() {
            @Override
            public void clicked() {
                SubtitlesPresenter.this.smp.subtitlesOn();
            }
        });

        subtitleControlsScene.setTurnOffSubtitlesListener(new ButtonEvent() {
            @Override
            public void clicked() {
                SubtitlesPresenter.this.smp.subtitlesOff();
            }
        });

        // Shows the opposite action: while subtitles are on the off button is shown, and while
        // they are off the on button is shown. Availability shows or hides the control as a whole.
        subtitlesStatusListener = new SMPObservable.SubtitlesStatusListener() {
            @Override
            public void subtitlesAreOn() {
                subtitleControlsScene.showTurnSubtitlesOffButton();
            }

            @Override
            public void subtitlesAreOff() {
                subtitleControlsScene.showTurnSubtitlesOnButton();
            }

            @Override
            public void subtitlesAreAvailable() {
                subtitleControlsScene.showSubtitlesButton();
            }

            @Override
            public void subtitlesAreUnavailable() {
                subtitleControlsScene.hideSubtitlesButton();
            }
        };

        // Subscribing here means status events arrive even before the first attached call.
        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override
    public void detached() {
        smpObservable.removeSubtitleStatusListener(subtitlesStatusListener);
    }

    @Override
    public void attached() {
        // Re-adds the same listener instance that detached removed, so a detach and then an attach
        // restores the status updates.
        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }
}
