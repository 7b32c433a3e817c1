/*
 * View contract the presenter drives. It shows or hides the play button, duration, guidance
 * message and default or holding images, hosts a PlayoutWindow and sets the aspect ratio. It also
 * reports play clicks and hidden, finish, rotate and resume events to registered listeners.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.HoldingImageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public interface EmbeddedPlayoutWindowScene extends HoldingImageScene {
    void showPlayButton();

    void hidePlayButton();

    void attachPlayoutWindow(PlayoutWindow playoutWindow);

    void detachPlayoutWindow();

    void setDurationAccessibility(String value);

    void showDuration(String duration);

    void hideDuration();

    void showDefaultPlaceholderImage(Bitmap bitmapDrawable);

    void addPlayCTAListener(ButtonEvent buttonEvent);

    void addOnHiddenListener(HiddenListener hiddenListener);

    void addOnFinishListener(FinishedListener finishedListener);

    void addOnRotateListener(RotateListener rotateListener);

    void addOnResumeListener(ResumeListener resumeListener);

    void setAspectRatio(float aspectRatio);

    void showGuidanceMessage(String message);

    void hideGuidanceMessage();
}
