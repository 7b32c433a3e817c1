/*
 * Connects a TransportControlsScene to the player: clicks and scrub gestures from the scene become
 * commands on SMPCommandable, and playing, paused, progress, metadata and ended events from
 * SMPObservable decide what the scene shows. A metadata change runs a per-media-type mode that
 * switches the scene between a simulcast layout and an on-demand layout and swaps in a matching
 * MediaProgressDisplayer. Each later progress event updates the scrub bar and that displayer. The
 * callbacks share the fields playing, simulcastActive, mediaIsScrubbableSimulcast and
 * lastMediaProgress. The constructor registers every listener, detached removes them, and attached
 * adds the same instances again.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.FullScreen;

public final
class TransportControlsPresenter implements AttachmentDetachmentListener, TransportControlsScene.SeekBarContentDescriptionProviding {

    private final SMPObservable smpObservable;
    /**
     * Maps a media type to the runnable that switches the scene layout; metadata of any other type
     * leaves the layout as it is.
     */
    private final Map<MediaMetadata.MediaType, Runnable> transportControlsMode;
    private final TransportControlsScene transportControlsScene;
    private final UiConfigOptions uiConfigOptions;
    private final TimeZone timeZone;
    /**
     * Set true by the SIMULCAST mode and false by ONDEMAND; it chooses clock-time or digital-time
     * text and stops the playing callback from showing a pause button.
     */
    private boolean simulcastActive;
    private CanManageAudioVolume manageAudioVolume;
    private MediaMetadata metadata;
    private boolean playing;
    private SMPObservable.PlayerState.Playing smpPlayingStateListener;
    private SMPObservable.PlayerState.Paused smpPausedStateListener;
    private SMPObservable.ProgressListener smpProgressListener;
    private SMPObservable.MetadataListener metadataListener;
    private SMPObservable.PlayerState.Ended showPlayWhenEnded;
    private AndroidUINavigationController uiNavigationController;
    private FullScreen fullScreenListener;
    /**
     * Starts as the no-op displayer, so progress that arrives before the first mapped metadata
     * only moves the scrub bar.
     */
    private MediaProgressDisplayer mediaProgressDisplayer = MediaProgressDisplayer.NULL;
    private SMPCommandable smpCommandable;
    /**
     * All-zero progress lets jumps and scrub labels work before the first progress event; for
     * example jumpForward then seeks to 10000 ms.
     */
    private MediaProgress lastMediaProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(0), MediaEndTime.fromMilliseconds(0), false);
    /**
     * Copied from every progress event and read by the SIMULCAST mode to decide whether the seek
     * bar stays visible.
     */
    private boolean mediaIsScrubbableSimulcast;

    /**
     * Listeners are registered here, so the presenter reacts to the player as soon as it is
     * constructed, before any call to attached.
     */
    public TransportControlsPresenter(final TransportControlsScene transportControlsScene,
                                      SMPCommandable smpCommandable,
                                      SMPObservable smpObservable,
                                      VolumeControlScene volumeControlScene,
                                      CanManageAudioVolume manageAudioVolume,
                                      AndroidUINavigationController uiNavigationController,
                                      UiConfigOptionsFactory uiConfigOptionsFactory,
                                      TimeZone timeZone) {
        this.smpObservable = smpObservable;
        this.manageAudioVolume = manageAudioVolume;
        this.transportControlsMode = createTransportControlsModeMap(transportControlsScene);
        this.transportControlsScene = transportControlsScene;
        this.smpCommandable = smpCommandable;
        this.uiNavigationController = uiNavigationController;

        addTransportControlsSceneListeners(transportControlsScene, volumeControlScene, uiNavigationController);
        addSMPListeners(transportControlsScene, smpObservable);
        // Must be assigned before configureFullScreenButton, which registers this field with the
        // navigation controller.
        fullScreenListener = new FullScreen() {
            @Override
            public void fullScreenTransitionStart() {
                displayExitFullScreen(transportControlsScene);
            }

            @Override
            public void exitFullScreen() {
                displayEnterFullScreen(transportControlsScene);
            }
        };
        configureFullScreenButton(transportControlsScene);

        uiConfigOptions = uiConfigOptionsFactory.getUiConfigOptions();

        // Volume button visibility is decided once, from the configuration options read at
        // construction.
        if(uiConfigOptions.displayVolumeIcon()) {
            transportControlsScene.showVolumeButton();
        }
        else {
            transportControlsScene.hideVolumeButton();
        }

        this.timeZone = timeZone;
        // The scene pulls the seek bar's accessibility description from
        // getSeekBarContentDescription below.
        transportControlsScene.setSeekBarContentDescriptionProviding(this);
    }

    /**
     * Double-brace initialisation builds an anonymous HashMap subclass; both runnables are inner
     * classes, so they change this presenter's fields directly.
     */
    private HashMap<MediaMetadata.MediaType, Runnable> createTransportControlsModeMap(final TransportControlsScene transportControlsScene) {
        return new HashMap<MediaMetadata.MediaType, Runnable>() {{
            put(MediaMetadata.MediaType.SIMULCAST, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.hideTimeIndicator();
                    transportControlsScene.showSimulcastTimeIndicator();
                    // Uses the latest stored progress, which is the all-zero default if no
                    // progress event has arrived yet.
                    updateLiveIndicator(lastMediaProgress, transportControlsScene);
                    // If metadata arrives before any progress event, this flag is still false and
                    // the bar is hidden; a later scrubbable progress event while playing shows it
                    // again.
                    if (!mediaIsScrubbableSimulcast) {
                        transportControlsScene.hideSeekBar();
                    }
                    simulcastActive = true;
                    mediaProgressDisplayer = new SimulcastMediaProgressDisplayer(transportControlsScene);
                }
            });
            put(MediaMetadata.MediaType.ONDEMAND, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.showTimeIndicator();
                    transportControlsScene.hideSimulcastTimeIndicator();
                    transportControlsScene.hideLiveIndicator();
                    transportControlsScene.showSeekBar();
                    simulcastActive = false;
                    mediaProgressDisplayer = new VODMediaProgressDisplayer(transportControlsScene);
                }
            });
        }};
    }

    /**
     * Matches the enter/exit buttons to the controller's current state, then registers the
     * listener so later transitions flip them.
     */
    private void configureFullScreenButton(final TransportControlsScene transportControlsScene) {
        if(uiNavigationController.isInFullScreen()) {
            displayExitFullScreen(transportControlsScene);
        }
        else {
            displayEnterFullScreen(transportControlsScene);
        }
        // Runs after the enter/exit choice, so in full-screen-only mode the enter button ends up
        // hidden whichever branch ran.
        if(uiNavigationController.isInFullScreenOnly()) {
            transportControlsScene.hideEnterFullScreen();
        }
        uiNavigationController.addFullScreenListener(fullScreenListener);
    }

    private void displayEnterFullScreen(TransportControlsScene transportControlsScene) {
        transportControlsScene.showEnterFullScreen();
        transportControlsScene.hideExitFullScreen();
    }

    private void displayExitFullScreen(TransportControlsScene transportControlsScene) {
        transportControlsScene.showExitFullScreen();
        transportControlsScene.hideEnterFullScreen();
    }

    private void addTransportControlsSceneListeners(final TransportControlsScene transportControlsScene,
                                                    final VolumeControlScene volumeControlScene,
                                                    final AndroidUINavigationController uiNavigationController) {
        transportControlsScene.addPauseButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.pause();
            }
        });

        transportControlsScene.addPlayButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.play();
            }
        });

        transportControlsScene.addStopButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.stop();
            }
        });

        transportControlsScene.addFullScreenButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                // Falls back to the default branding theme when no metadata has arrived yet.
                SMPTheme smpTheme = metadata != null ? metadata.getSmpTheme() : new SMPTheme(R.style.smp_branding);
                uiNavigationController.switchToFullScreen(smpTheme);
            }
        });

        transportControlsScene.addExitFullScreenButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                uiNavigationController.exitFullScreen();
            }
        });

        transportControlsScene.addVolumeButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                volumeControlScene.showVolumeControl();
                manageAudioVolume.showVolume();
            }
        });

        transportControlsScene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void scrubTo(long timeInMilliseconds, long totalTimeInMilliseconds) {
                // The scene reports times relative to the start of the range (see showProgress
                // below), so the start time is added back. With start 60000 and a scrub to 15000,
                // the seek goes to 75000.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(timeInMilliseconds + lastMediaProgress.getStartTimeInMilliseconds()));
            }

            @Override
            public void onTouch(long timeInMilliseconds) {
                // The label shows the absolute time, formatted according to the current mode.
                transportControlsScene.setSeekBarLabelText(seekBarTextForTime(FormattedTime.fromMilliseconds(timeInMilliseconds + lastMediaProgress.getStartTimeInMilliseconds())));
                transportControlsScene.showSeekProgressLabel();
            }

            @Override
            public void onRelease() {
                transportControlsScene.hideSeekProgressLabel();
            }

            @Override
            public void onDragTo(long timeInMilliseconds) {
                transportControlsScene.setSeekBarLabelText(seekBarTextForTime(FormattedTime.fromMilliseconds(timeInMilliseconds + lastMediaProgress.getStartTimeInMilliseconds())));
            }

            @Override
            public void jumpForward() {
                // Moves 10 s from the last reported position, and the sum is passed on as it is.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(lastMediaProgress.getPositionInMilliseconds() + 10000));
            }

            @Override
            public void jumpBackward() {
                // The difference is passed on as it is; from position 5000, a backward jump passes
                // -5000 to seekTo.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(lastMediaProgress.getPositionInMilliseconds() - 10000));
            }
        });
    }

    private String seekBarTextForTime(FormattedTime time) {
        // Simulcast shows wall-clock HH:mm in the configured time zone; on-demand shows a digital
        // elapsed time.
        return simulcastActive ? time.toHHmmRealTime(timeZone) : time.toDigitalTime();
    }

    private void addSMPListeners(final TransportControlsScene transportControlsScene, final SMPObservable smpObservable) {
        addPlayingListener(transportControlsScene);
        addPausedListener(transportControlsScene);
        addProgressListener(transportControlsScene);
        addMetadataListener(smpObservable);
        addEndedListener(transportControlsScene, smpObservable);
    }

    private void addEndedListener(final TransportControlsScene transportControlsScene, final SMPObservable smpObservable) {
        showPlayWhenEnded = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                // Once playback ends, the play button is shown so playback can be started again.
                transportControlsScene.showPlayButtonWithAccessibilityInfo(new AccessibilityViewModel("Play button", "play"));
            }
        };
        smpObservable.addEndedListener(showPlayWhenEnded);
    }

    private void addMetadataListener(SMPObservable smpObservable) {
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                // The mode runs only for a mapped type whose metadata differs from the previous
                // one by equals. Repeated identical metadata therefore neither resets the layout
                // nor replaces the displayer.
                if (transportControlsMode.containsKey(metadata.getMediaType()) && contentHasChanged(metadata)) {
                    transportControlsMode.get(metadata.getMediaType()).run();
                }
                // Stored whether or not a mode ran, so unmapped types still count as the previous
                // metadata for the next comparison.
                TransportControlsPresenter.this.metadata = metadata;
            }
        };
        smpObservable.addMetadataListener(metadataListener);
    }

    private boolean contentHasChanged(MediaMetadata newMetadata) {
        // The first metadata always counts as a change.
        if (metadata == null) {
            return true;
        }
        return !metadata.equals(newMetadata);
    }

    private void addPlayingListener(final TransportControlsScene transportControlsScene) {
        smpPlayingStateListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                playing = true;
                // In simulcast the progress callback chooses between pause and stop, so no pause
                // button is shown here.
                if (!simulcastActive) {
                    transportControlsScene.showPauseButtonWithAccessibilityInfo(new AccessibilityViewModel("Pause button", "pause"));
                }
            }

            @Override
            public void leavingPlaying() {
                // While playing is false, the progress callback skips its button updates.
                playing = false;
            }
        };
        smpObservable.addPlayingListener(smpPlayingStateListener);
    }

    private void addPausedListener(final TransportControlsScene transportControlsScene) {
        smpPausedStateListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                transportControlsScene.showPlayButtonWithAccessibilityInfo(new AccessibilityViewModel("Play button", "play"));
            }
        };
        smpObservable.addPausedListener(smpPausedStateListener);

    }

    private void addProgressListener(final TransportControlsScene transportControlsScene) {
        smpProgressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress mediaProgress) {
                // Stored first, so scrub handlers, the content description and later mode switches
                // all see the newest values.
                lastMediaProgress = mediaProgress;

                long startTimeInMilliseconds = mediaProgress.getStartTimeInMilliseconds();

                mediaIsScrubbableSimulcast = mediaProgress.isScrubbableSimulcast();

                // Buttons are set again on every progress tick while playing. Scrubbable simulcast
                // gets the seek bar, pause and a live-indicator check, other simulcast gets stop,
                // and on-demand is left alone.
                if(playing) {
                    if(mediaProgress.isScrubbableSimulcast()) {
                        transportControlsScene.showSeekBar();
                        transportControlsScene.showPauseButtonWithAccessibilityInfo(new AccessibilityViewModel("Pause button", "pause"));
                        updateLiveIndicator(mediaProgress, transportControlsScene);
                    } else if(simulcastActive) {
                        transportControlsScene.showStopButtonWithAccessibilityInfo(new AccessibilityViewModel("Stop button", "stop"));
                    }
                }
                // Coordinates are relative to the start time. Position 90000, start 60000 and end
                // 120000 give (30000, 60000).
                transportControlsScene.showProgress(new TransportControlsScene.ScrubBarCoordinates(mediaProgress.getPositionInMilliseconds() - startTimeInMilliseconds, mediaProgress.getEndTimeInMilliseconds() - startTimeInMilliseconds));
                // The text depends on the last mode that ran; before any mode it is the no-op
                // displayer.
                mediaProgressDisplayer.displayMediaProgress(mediaProgress, timeZone);

            }

        };
        smpObservable.addProgressListener(smpProgressListener);
    }

    /**
     * For scrubbable simulcast the indicator shows only while the gap from position to end is
     * below the configured tolerance, so seeking back into the range hides it; non-scrubbable
     * simulcast always shows it.
     */
    private void updateLiveIndicator(MediaProgress progress, TransportControlsScene scene) {
        if(progress.isScrubbableSimulcast()) {
            if(progress.getEndTime().subtracting(progress.getPosition()).isLessThan(uiConfigOptions.getLiveIndicatorEdgeTolerance())) {
                scene.showLiveIndicator();
            } else {
                scene.hideLiveIndicator();
            }
        } else {
            scene.showLiveIndicator();

        }
    }

    @Override
    public void detached() {
        // Removes the same instances the constructor created so that attached can add them back;
        // fields such as metadata and lastMediaProgress are kept across the cycle.
        smpObservable.removePlayingListener(smpPlayingStateListener);
        smpObservable.removePausedListener(smpPausedStateListener);
        smpObservable.removeProgressListener(smpProgressListener);
        smpObservable.removeMetadataListener(metadataListener);
        smpObservable.removeEndedListener(showPlayWhenEnded);
        uiNavigationController.removeFullScreenListener(fullScreenListener);

    }

    @Override
    public void attached() {
        smpObservable.addPlayingListener(smpPlayingStateListener);
        smpObservable.addPausedListener(smpPausedStateListener);
        smpObservable.addProgressListener(smpProgressListener);
        smpObservable.addMetadataListener(metadataListener);
        smpObservable.addEndedListener(showPlayWhenEnded);
        uiNavigationController.addFullScreenListener(fullScreenListener);
    }

    @Override
    public String getSeekBarContentDescription() {
        // Uses the absolute position: simulcast reads as an HH:mm clock time, on-demand as a
        // spoken-style sentence.
        FormattedTime time = FormattedTime.fromMilliseconds(lastMediaProgress.getPositionInMilliseconds());
        return String.format("Seek position: %s", simulcastActive ? time.toHHmmRealTime(timeZone) : time.toSentence());
    }

    /**
     * Strategy for the text time readout, replaced by each mode switch; NULL draws nothing.
     */
    interface MediaProgressDisplayer {
        MediaProgressDisplayer NULL = new MediaProgressDisplayer() {
            @Override
            public void displayMediaProgress(MediaProgress mediaProgress, TimeZone zone) {}
        };
        void displayMediaProgress(MediaProgress mediaProgress, TimeZone zone);
    }

    private static class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControlsScene;

        public SimulcastMediaProgressDisplayer(TransportControlsScene transportControlsScene) {
            this.transportControlsScene = transportControlsScene;
        }

        @Override
        public void displayMediaProgress(MediaProgress mediaProgress, TimeZone zone) {
            // Simulcast shows only the current position, as clock time in the given zone.
            transportControlsScene.showSimulcastProgress(FormattedTime.fromMilliseconds(mediaProgress.getPositionInMilliseconds()).toHHmmRealTime(zone));
        }
    }

    private static class VODMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControlsScene;

        public VODMediaProgressDisplayer(TransportControlsScene transportControlsScene) {
            this.transportControlsScene = transportControlsScene;
        }

        @Override
        public void displayMediaProgress(MediaProgress mediaProgress, TimeZone zone) {
            // Elapsed and total come from the absolute position and end, not offset by the start
            // time as the scrub bar is.
            transportControlsScene.showOnDemandProgress(FormattedTime.fromMilliseconds(mediaProgress.getPositionInMilliseconds()).toDigitalTime(),
                    FormattedTime.fromMilliseconds(mediaProgress.getEndTimeInMilliseconds()).toDigitalTime());
        }
    }
}
