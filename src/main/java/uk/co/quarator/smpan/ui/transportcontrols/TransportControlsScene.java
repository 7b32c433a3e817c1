/*
 * Describes the view surface that TransportControlsPresenter drives. Every method has an empty
 * default body, so an implementation overrides only what it renders, and a call it does not
 * override does nothing. The add*Listener methods pass user input back to the presenter, the show
 * and hide methods change visibility, and the nested types carry seek-bar text, scrub gestures and
 * scrub bar positions.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;
import uk.co.quarator.smpan.ui.ButtonEvent;

public interface TransportControlsScene {
    default void addPlayButtonListener(ButtonEvent event) {
    }

    default void addPauseButtonListener(ButtonEvent event) {
    }

    default void hideTimeIndicator() {

    }

    default void showTimeIndicator() {

    }

    default void showSimulcastTimeIndicator() {

    }

    default void hideSimulcastTimeIndicator() {

    }

    default void hideLiveIndicator() {

    }

    default void showLiveIndicator() {

    }

    default void addStopButtonListener(ButtonEvent event) {
    }

    default void addVolumeButtonListener(ButtonEvent event) {
    }

    default void addFullScreenButtonListener(ButtonEvent event) {
    }

    default void addExitFullScreenButtonListener(ButtonEvent event) {
    }

    default void addScrubEventListener(ScrubEventListener listener) {
    }

    default void showPlayButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
    }

    default void showPauseButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
    }

    default void showStopButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
    }

    default void showProgress(ScrubBarCoordinates scrubBarCoordinates) {

    }

    default void showOnDemandProgress(String elapsedTime, String totalTime) {

    }

    default void showSimulcastProgress(String time) {

    }

    default void showEnterFullScreen() {
    }

    default void hideEnterFullScreen() {
    }

    default void showExitFullScreen() {
    }

    default void hideExitFullScreen() {
    }

    default void showVolumeButton() {
    }

    default void hideVolumeButton() {
    }

    default void setAccessibilityNodeInfoInitializer(AccessibilityNodeInfoInitializer accessibilityNodeInfoInitializer) {
    }

    default void hideSeekBar() {
    }

    default void showSeekBar() {
    }

    /**
     * The provider is asked for the seek bar's accessibility text; the presenter passes itself
     * here.
     */
    default void setSeekBarContentDescriptionProviding(SeekBarContentDescriptionProviding seekBarContentDescriptionProviding) {
    }

    default void setSeekBarLabelText(String s) {
    }

    default void showSeekProgressLabel() {
    }

    default void hideSeekProgressLabel() {
    }

    /**
     * Computed on demand from the provider's latest progress rather than pushed on each update.
     */
    interface SeekBarContentDescriptionProviding {
        String getSeekBarContentDescription();
    }

    /**
     * Times passed in are relative to the start of the scrub range; the presenter adds the start
     * time back before seeking or labelling.
     */
    interface ScrubEventListener {
        void scrubTo(long timeInMilliseconds, long totalTimeInMilliseconds);

        void onTouch(long positionInMilliseconds);

        void onRelease();

        void onDragTo(long positionInMilliseconds);

        void jumpForward();

        void jumpBackward();
    }

    /**
     * Immutable pair of position and range length, both already offset by the range start.
     */
    final class ScrubBarCoordinates {
        public final long mediaPositionInMilliseconds;
        public final long mediaDurationInMilliseconds;

        public ScrubBarCoordinates(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
            this.mediaPositionInMilliseconds = mediaPositionInMilliseconds;
            this.mediaDurationInMilliseconds = mediaDurationInMilliseconds;
        }
    }
}
