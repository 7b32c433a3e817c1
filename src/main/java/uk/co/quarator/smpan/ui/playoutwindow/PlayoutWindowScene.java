/*
 * Declares what the playout window must offer its presenters. This covers spinner control, surface
 * and interaction callbacks, overlay buttons, the subtitles holder, frame shape and scaling,
 * accessibility and screen lock.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

/**
 * The playout window as its presenters see it.
 */
public interface PlayoutWindowScene {

    interface InteractionListener {
        void interactionStarted();

        void interactionStopped();
    }

    /**
     * PlayoutWindowPresenter forwards each surface given here to the surface manager and pairs it
     * with the subtitles holder.
     */
    interface SurfaceStateListener {
        void attached(Surface surface);

        void detached(Surface surface);
    }

    void showLoading();

    void hideLoading();

    void addInteractionListener(InteractionListener listener);

    void addHideOverlayListener(ButtonEvent listener);

    void addShowOverlayListener(ButtonEvent listener);

    void setSurfaceStateListener(SurfaceStateListener listener);

    SubtitlesHolder subtitlesHolder();

    /**
     * The presenter passes the video encoding's width-to-height ratio here.
     */
    void setAspectRatio(float aspectRatio);

    /**
     * The presenter calls this only when the media metadata carries a non-null playback mode.
     */
    void setScaleType(PlaybackMode playbackMode);

    void setAccessibilityViewModel(AccessibilityViewModel accessibilityViewModel);

    void preventInteraction();

    void allowInteraction();

    void announceMessage(AnnouncementMessage message);

    void enableAutomaticScreenLock();

    void disableAutomaticScreenLock();
}
