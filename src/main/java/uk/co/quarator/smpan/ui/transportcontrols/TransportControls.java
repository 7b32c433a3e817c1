/*
 * Inflates the transport controls layout into this FrameLayout and acts as the view side of a
 * media player. Callers register ButtonEvent and ScrubEventListener callbacks, and the show and
 * hide methods switch child views between visible and gone. Every constructor runs initView, so
 * the child view fields are set before any other method can be called. Seek bar callbacks are
 * passed on to the scrub listeners, and isSeeking makes showProgress ignore position updates while
 * the user is dragging. The AccessibilityViewModel stored by the show*Button methods feeds the
 * play/pause container's content description, its node info and its spoken announcements.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;

/**
 * Implements both scene interfaces, so the subtitle calls are simply handed on to the
 * SubtitlesButton child.
 */
public final class TransportControls extends FrameLayout implements TransportControlsScene, SubtitleControlsScene {

    /**
     * Play and stop each hold a single listener, and registering again replaces the previous one;
     * their click handlers call it directly, so it must be registered before the button can be
     * clicked.
     */
    private ButtonEvent playButtonListener;
    private ButtonEvent stopButtonListener;

    /**
     * The child view fields below are all looked up from the inflated layout in initView.
     */
    private View playPauseButtonContainer;
    private ImageView playButton;
    private ImageView pauseButton;
    private ImageView stopButton;
    private AccessibleSeekBar seekBar;
    private View volumeButton;
    private TextView duration;
    private TextView position;
    private TextView elapsedDivider;
    private TextView simulcastTimeIndicator;
    private ImageView liveIconIndicator;
    private TextView seekBarLabel;
    private View timeIndicator;
    private SubtitlesButton subtitlesButton;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, showProgress
     * leaves the seek bar alone so the thumb stays under the user's finger.
     */
    private boolean isSeeking;
    private AccessibilityNodeInfoInitializer accessibilityNodeInfoInitializer;
    /**
     * The model from the most recent show*Button call; it is null until one of them runs, and the
     * accessibility delegate reads it.
     */
    private AccessibilityViewModel accessibilityViewModel;

    /**
     * Pause supports several listeners, called in the order they were added; adding one from
     * inside a pause callback would throw ConcurrentModificationException, because this ArrayList
     * is iterated while it is changed.
     */
    private List<ButtonEvent> pauseButtonListeners = new ArrayList<>();
    public List<ScrubEventListener> scrubEventListeners = new ArrayList<>();

    /**
     * Iteration over a CopyOnWriteArrayList works on a snapshot, so a listener added during a
     * click is not called for that click and does not break the loop.
     */
    private List<ButtonEvent> fullScreenListeners = new CopyOnWriteArrayList<>();
    private List<ButtonEvent> exitFullScreenListeners = new CopyOnWriteArrayList<>();
    private Collection<ButtonEvent> volumeButtonListeners = new CopyOnWriteArrayList<>();

    /**
     * Label that floats over the thumb; hiding it uses INVISIBLE, so it keeps its layout and its
     * width stays usable when it is positioned.
     */
    private LinearLayout seekBarProgressIndicator;

    /**
     * Each constructor calls initView only after super, because inflation needs the context that
     * the superclass sets up.
     */
    public TransportControls(Context context) {
        super(context);
        initView();
    }

    public TransportControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TransportControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public final void addPauseButtonListener(ButtonEvent listener) {
        pauseButtonListeners.add(listener);
    }

    @Override
    public final void addPlayButtonListener(ButtonEvent listener) {
        // Replaces any earlier play listener rather than adding to a list.
        playButtonListener = listener;

    }

    @Override
    public void addStopButtonListener(ButtonEvent listener) {
        stopButtonListener = listener;
    }

    @Override
    public void addVolumeButtonListener(ButtonEvent listener) {
        volumeButtonListeners.add(listener);
    }

    @Override
    public void addFullScreenButtonListener(final ButtonEvent listener) {
        fullScreenListeners.add(listener);
    }

    @Override
    public void addExitFullScreenButtonListener(final ButtonEvent listener) {
        exitFullScreenListeners.add(listener);
    }

    /**
     * Relies on subtitlesButton having been found in initView, which every constructor runs.
     */
    @Override
    public final void setTurnOnSubtitlesListener(ButtonEvent listener) {
        subtitlesButton.setTurnOnSubtitlesListener(listener);
    }

    @Override
    public final void setTurnOffSubtitlesListener(ButtonEvent listener) {
        subtitlesButton.setTurnOffSubtitlesListener(listener);
    }

    @Override
    public void showTimeIndicator() {
        timeIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimeIndicator() {
        timeIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showSimulcastTimeIndicator() {
        simulcastTimeIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSimulcastTimeIndicator() {
        simulcastTimeIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBar() {
        seekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSeekBar() {
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public final void addScrubEventListener(ScrubEventListener listener) {
        scrubEventListeners.add(listener);
    }

    @Override
    public void showLiveIndicator() {
        liveIconIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLiveIndicator() {
        liveIconIndicator.setVisibility(View.GONE);
    }

    /**
     * The max must be set before the progress, because SeekBar clamps progress to the current max:
     * with a max of 100, setProgress(30000) would stick at 100. Setting max 60000 first lets 30000
     * through, and onProgressChanged then records it with fromUser false.
     */
    @Override
    public final void showProgress(ScrubBarCoordinates coordinates) {
        if (!isSeeking) {
            seekBar.setMax(coordinates.mediaDurationInMilliseconds);
            seekBar.setProgress(coordinates.mediaPositionInMilliseconds);
        }
    }

    @Override
    public final void showSeekProgressLabel() {
        // Moves the label before showing it, so it never appears at an old position.
        updateSeekBarPositionToFollowThumb();
        seekBarProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showOnDemandProgress(String currentTime, String totalTime) {
        // The divider between the elapsed and total times only becomes visible once on-demand
        // times have been given.
        elapsedDivider.setVisibility(View.VISIBLE);
        duration.setText(totalTime);
        position.setText(currentTime);
    }

    @Override
    public void showSimulcastProgress(String progressText) {
        simulcastTimeIndicator.setText(progressText);
    }

    @Override
    public final void setSeekBarLabelText(String label) {
        seekBarLabel.setText(label);
    }

    @Override
    public final void hideSeekProgressLabel() {
        seekBarProgressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEnterFullScreen() {
        // The fullscreen containers are looked up on each call rather than kept in fields.
        findViewById(R.id.smp_enter_fullscreen_button_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEnterFullScreen() {
        findViewById(R.id.smp_enter_fullscreen_button_container).setVisibility(View.GONE);
    }

    @Override
    public void showExitFullScreen() {
        findViewById(R.id.smp_exit_fullscreen_button_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExitFullScreen() {
        findViewById(R.id.smp_exit_fullscreen_button_container).setVisibility(View.GONE);
    }

    @Override
    public void setSeekBarContentDescriptionProviding(SeekBarContentDescriptionProviding seekBarContentDescriptionProviding) {
        this.seekBar.setContentDescriptionProvider(seekBarContentDescriptionProviding);
    }

    @Override
    public void showVolumeButton() {
        // Same view as the volumeButton field, found again by id.
        findViewById(R.id.smp_volume_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVolumeButton() {
        findViewById(R.id.smp_volume_button).setVisibility(View.GONE);
    }

    @Override
    public void showPlayButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
        // Each of the three show*Button methods leaves exactly one of play, pause and stop
        // visible, then relabels the shared container.
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        setAccessibilityLabel(accessibilityViewModel);
    }

    @Override
    public void showPauseButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        setAccessibilityLabel(accessibilityViewModel);
    }

    @Override
    public void showStopButtonWithAccessibilityInfo(AccessibilityViewModel accessibilityViewModel) {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        setAccessibilityLabel(accessibilityViewModel);
    }

    /**
     * Stores the model for later use by the accessibility delegate; a null model fails here when
     * its label is read.
     */
    private void setAccessibilityLabel(AccessibilityViewModel accessibilityViewModel) {
        this.accessibilityViewModel = accessibilityViewModel;
        playPauseButtonContainer.setContentDescription(accessibilityViewModel.getAccessibilityLabel());
    }

    @Override
    public void showSubtitlesButton() {
        subtitlesButton.showSubtitlesButton();
    }

    @Override
    public void hideSubtitlesButton() {
        subtitlesButton.hideSubtitlesButton();
    }

    @Override
    public final void showTurnSubtitlesOffButton() {
        subtitlesButton.showTurnSubtitlesOffButton();
    }

    @Override
    public final void showTurnSubtitlesOnButton() {
        subtitlesButton.showTurnSubtitlesOnButton();
    }

    private void initView() {
        // Attaching to this makes the layout's views children of this FrameLayout, so the
        // findViewById calls that follow can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.smp_transport_controls, this);

        playPauseButtonContainer = findViewById(R.id.smp_play_pause_container);
        playButton = (ImageView) findViewById(R.id.smp_play_button);
        pauseButton = (ImageView) findViewById(R.id.smp_pause_button);
        stopButton = (ImageView) findViewById(R.id.smp_stop_button);
        seekBar = (AccessibleSeekBar) findViewById(R.id.smp_seek_bar);
        volumeButton = findViewById(R.id.smp_volume_button);
        duration = (TextView) findViewById(R.id.smp_duration);
        position = (TextView) findViewById(R.id.smp_elapsed);
        elapsedDivider = (TextView) findViewById(R.id.smp_elapsed_divider);
        simulcastTimeIndicator = (TextView) findViewById(R.id.smp_simulcast_time);
        liveIconIndicator = (ImageView) findViewById(R.id.smp_live_icon);
        seekBarLabel = (TextView) findViewById(R.id.smp_seek_label);
        timeIndicator = findViewById(R.id.smp_time_indicator);
        subtitlesButton = (SubtitlesButton) findViewById(R.id.smp_subtitles_button);
        seekBarProgressIndicator = (LinearLayout) findViewById(R.id.smp_seek_progress_indicator);

        // Each registered pause listener is called once per click.
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ButtonEvent buttonListener : pauseButtonListeners) {
                    buttonListener.clicked();
                }
            }
        });
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ButtonEvent listener : volumeButtonListeners) {
                    listener.clicked();
                }
            }
        });
        final ImageView exitFSButton = (ImageView) findViewById(R.id.smp_exit_fullscreen_button);
        exitFSButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ButtonEvent listener : exitFullScreenListeners) {
                    listener.clicked();
                }
            }
        });

        final ImageView enterFSButton = (ImageView) findViewById(R.id.smp_fullscreen_button);
        enterFSButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ButtonEvent listener : fullScreenListeners) {
                    listener.clicked();
                }
            }
        });

        // Calls the single play listener set by addPlayButtonListener.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonListener.clicked();
            }
        });

        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopButtonListener.clicked();
            }
        });

        // AccessibleSeekBar's listener adds the jump callbacks to the standard SeekBar ones; every
        // event is sent to each scrub listener in turn.
        seekBar.setOnSeekBarChangeListener(new OnAccessibleSeekBarChangeListener() {

            // Holds the last progress reported, whether it came from the user or from
            // showProgress, and is what gets sent to scrubTo on release.
            public long streamPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user are reported as a drag; changes set by
                // showProgress just update the remembered position.
                streamPosition = progress;
                if (fromUser) {
                    for (ScrubEventListener listener : scrubEventListeners) {
                        listener.onDragTo(streamPosition);
                    }
                }
                // The label only tracks the thumb while it is visible, so progress changes while
                // it is hidden do not move it.
                if (seekBarProgressIndicator.getVisibility() == View.VISIBLE) {
                    updateSeekBarPositionToFollowThumb();
                }
            }

            @Override
            public void onJumpForward() {
                // Jumps are forwarded without touching the seek bar progress here; any new
                // position has to come back through showProgress.
                for (ScrubEventListener listener : scrubEventListeners) {
                    listener.jumpForward();

                }
            }

            @Override
            public void onJumpBackward() {
                for (ScrubEventListener listener : scrubEventListeners) {
                    listener.jumpBackward();

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before the listeners run, so a showProgress triggered by onTouch is already
                // ignored.
                isSeeking = true;
                for (ScrubEventListener listener : scrubEventListeners) {
                    listener.onTouch(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before the listeners run, so progress pushed in response to scrubTo is
                // shown. For example, with max 60000 and a drag ending at 45000, each listener
                // gets scrubTo(45000, 60000) and then onRelease.
                isSeeking = false;
                for (ScrubEventListener listener : scrubEventListeners) {
                    listener.scrubTo(streamPosition, seekBar.getMax());
                    listener.onRelease();
                }
            }
        });

        // The seek bar starts hidden until showSeekBar is called.
        hideSeekBar();

        ViewCompat.setAccessibilityDelegate(playPauseButtonContainer, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfo) {
                // The initializer is optional; when present it fills the node from the current
                // view model before the default initialization runs.
                if (accessibilityNodeInfoInitializer != null) {
                    accessibilityNodeInfoInitializer.initializeNodeInfo(accessibilityNodeInfo, accessibilityViewModel);
                }

                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
            }

            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                // Content changes of the focused button are announced as the action instead of being sent on
                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                    // Only the focused container announces, and the text is the model's action
                    // rather than its label; every other event type is sent on unchanged.
                    if (host.isAccessibilityFocused()) {
                        String text = accessibilityViewModel.getAccessibilityAction();
                        announceForAccessibility(text);
                    }
                } else {
                    super.sendAccessibilityEventUnchecked(host, event);
                }
            }
        });
    }

    // Centres the progress label over the thumb as long as it stays inside the seek bar
    private void updateSeekBarPositionToFollowThumb() {
        // Example: with the thumb centre at 200, a label width of 80 (halved with integer division
        // to 40) and a thumb offset of 10, left is 170. On a 600-wide bar 170 + 80 is less than
        // 600 and 170 is above 0, so the label moves to 170. With the centre at 20, left is -10,
        // and the label keeps its previous translation.
        float seekBarOffset = seekBar.getThumbOffset();
        float left = seekBar.getThumbBounds().centerX() - seekBarProgressIndicator.getWidth() / 2 + seekBarOffset;
        boolean isOutsideRightSide = left + (float) seekBarProgressIndicator.getWidth() >= seekBar.getWidth();
        boolean isOutsideLeftSide = left <= 0;

        if (!isOutsideRightSide && !isOutsideLeftSide) {
            seekBarProgressIndicator.setTranslationX(left);
        }
    }

    @Override
    public void setAccessibilityNodeInfoInitializer(AccessibilityNodeInfoInitializer accessibilityNodeInfoInitializer) {
        // Takes effect the next time the container's accessibility node info is initialized.
        this.accessibilityNodeInfoInitializer = accessibilityNodeInfoInitializer;
    }
}
