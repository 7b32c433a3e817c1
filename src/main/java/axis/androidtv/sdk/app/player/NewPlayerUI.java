/*
 * Builds a TV playback overlay around a Bitmovin PlayerView: it inflates the control layout,
 * routes every button through one click listener, and subscribes to player and source events that
 * funnel into updateUi, which redraws position, remaining time, the play/pause icon and the scrub
 * thumbnail on the main thread. Fast-forward and rewind pause playback and move only the seek bar,
 * using a runnable that reposts itself each second; the real seek is issued when the mode stops.
 * Each seek sets isOnSeeking until a Seeked or TimeShifted event arrives, and an action requested
 * meanwhile is parked in onAssistantSeekedAction and run by onSeeked. A timer polls every 100 ms
 * to hide idle controls, and the host must forward lifecycle calls and finish with onDestroy,
 * which removes the player listeners and cancels that timer.
 */
package axis.androidtv.sdk.app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.Tuple3;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainApplication;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.listener.ClosedCaptionVisibilityListener;
import axis.androidtv.sdk.app.player.listener.ControlsVisibilityListener;
import axis.androidtv.sdk.app.player.listener.PlaybackEventListener;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;

import com.bitmovin.player.PlayerView;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.ui.FullscreenHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action0;

/**
 * Also acts as the SubtitleSelectedListener handed to each SubtitlesAdapter it builds, so a choice
 * in the subtitle menu comes back through onSubtitleSelected.
 */
class NewPlayerUI extends RelativeLayout implements SubtitleSelectedListener {

    /**
     * Idle time in milliseconds after which the hider task hides the controls; the comparison is
     * strict, so exactly 5000 ms idle does not yet hide them.
     */
    private static final int UI_HIDE_TIME = 5000;
    /**
     * One second in milliseconds; it is the unit for the skip buttons, for each fast-forward or
     * rewind step per scale unit, and for time formatting.
     */
    private static final int BASE_INCREMENT = 1000;
    /**
     * Text put in the remaining-time view once the player reports a live stream.
     */
    private static final String LIVE = "LIVE";

    /**
     * A skip button moves the seek-bar target by 10,000 ms.
     */
    private static final int FORWARD_MS_TIME = 10 * BASE_INCREMENT;
    private static final int REWIND_MS_TIME = 10 * BASE_INCREMENT;
    //limiting FF and RW scale to x128 and x2 respectively
    private static final int MAX_FF_RW_SCALE = 128;
    /**
     * The first trick-play press sets the scale to 2 and each later press doubles it, giving 2, 4,
     * 8, 16, 32, 64, 128, seven levels; at scale 8 each tick moves the bar 8 × 1000 = 8000 ms.
     */
    private static final int MIN_FF_RW_SCALE = 2;

    /**
     * Because the bar moves scale × 1000 ms on every tick and ticks come once per second, the
     * scale equals the apparent playback speed.
     */
    private static final int SCALE_INTERVAL = 1000;//every one seconds is interval

    private final Player player;
    private final PlayerView playerView;
    /**
     * When set, play() calls this instead of player.play(), so the host decides how playback
     * resumes.
     */
    private Action resumeAction;

    private SubtitlesAdapter chooseSubtitlesAdapter;
    private RelativeLayout chooseSubtitlesLayout;
    private RecyclerView chooseSubtitlesRecyclerView;

    /**
     * Created once in setup and cancelled in destroy; once cancelled, new tasks cannot be
     * scheduled on it.
     */
    private Timer uiHideTimer;
    private TimerTask uiHideTask;
    /**
     * Wall-clock time of the last user or programmatic interaction; the hider task measures
     * idleness from it.
     */
    private long lastUiInteraction;

    /**
     * Zero means the mode is off. Clicking one trick button resets the other scale to zero, so
     * through the click path at most one of the two is non-zero.
     */
    private int scaleOfFastForward = 0;
    private int scaleOfRewind = 0;
    /**
     * Set by seekToDuration and cleared by onSeeked or setIsOnSeeking; while set, skips and
     * trick-play presses are ignored and play/pause is deferred.
     */
    private final AtomicBoolean isOnSeeking = new AtomicBoolean(false);
    /**
     * Stays false until the player fires Ready; before that the click listener ignores every
     * button except closed captions.
     */
    private final AtomicBoolean isPlayerReady = new AtomicBoolean(false);
    /**
     * A single pending action run once by onSeeked; a later assignment replaces an earlier one
     * that has not run yet.
     */
    private Action0 onAssistantSeekedAction = null;

    private ImageButton playButton;
    private ImageButton fullscreenButton;
    private ImageButton ffButton;
    private ImageButton rwButton;
    private ImageButton forwardSecButton;
    private ImageButton rewindSecButton;
    private ImageButton ccButton;
    /**
     * While true, playPauseInternal will not start playback; onPause and onResume set and clear
     * it.
     */
    private boolean isScreenPaused;
    private boolean shouldDisplayTitleView;
    /**
     * Last live state seen by updateUi, so the position and LIVE views are switched only when the
     * player's live state changes.
     */
    private boolean live;

    private TextView nextEpisodeButton;
    private SeekBar seekBar;
    private TextView positionView;
    private TextView pendingDurationView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private TextView detailBtn;
    private PlayerViewModel playerViewModel;
    private LinearLayout metaDataLayout;
    private RelativeLayout ffRwDetailInfoView;
    private TextView ffRwTime;
    private ImageView ffRwIcon;
    private TextView ffRwNum;
    private ImageView ivThumbnail;
    /**
     * Stays 0 until the controls are first shown and measured; it then holds the dock height minus
     * the trick-play info panel height.
     */
    private int bottomControlsHeight = 0;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    private View controlView;
    private View bottomControls;
    private ClosedCaptionVisibilityListener closedCaptionVisibilityListener;

    /**
     * Created lazily once and reused, so removeCallbacks can find the same instance that
     * postDelayed queued.
     */
    private Runnable ffRunnable;
    private Runnable rwRunnable;
    /**
     * The last cropped thumbnail shown; isNewThumbnail compares against it to skip repeated work.
     */
    private Thumbnail lastThumbnail;
    /**
     * Holds the loaded sprite URI, its bitmap, and the URI of a sprite still loading; a non-null
     * third item means a load is in flight.
     */
    private Tuple3<Uri, Bitmap, Uri> lastThumbnailSprite;
    private ControlsVisibilityListener controlsVisibilityListener;
    /**
     * Glide target of the sprite load in progress, cleared before a new sprite load and when the
     * thumbnail state is reset.
     */
    private Target targetNewSpriteLoad;
    private PlaybackEventListener playbackEventListener;
    /**
     * Listeners are kept in fields so removePlayerListeners can pass the same instances to
     * player.off.
     */
    private final EventListener<PlayerEvent.TimeChanged> onTimeChangedListener = timeChanged -> updateUi();
    private final EventListener<PlayerEvent.PlaybackFinished> onPlaybackFinishedListener = playbackFinished -> updateUi();
    private final EventListener<PlayerEvent.Paused> onPausedListener = paused -> onPlayerPaused();
    private final EventListener<PlayerEvent.Play> onPlayListener = play -> onPlayerPlayed();
    private final EventListener<PlayerEvent.Seeked> onSeekedListener = seeked -> onSeeked();
    private final EventListener<PlayerEvent.TimeShifted> onTimeShiftedListener = timeShifted -> onSeeked();
    private final EventListener<PlayerEvent.StallEnded> onStallEndedListener = stallEnded -> updateUi();
    private final EventListener<PlayerEvent.Ready> onPlayerReadyListener = ready -> onPlayerReady();
    private final EventListener<SourceEvent.Loaded> onSourceLoadedListener = sourceLoaded -> updateUi();
    private final EventListener<SourceEvent.SubtitleTrackAdded> onSubtitleAddedListener = this::onSubtitleAdded;

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Nothing to do here, but must be implemented in order to satisfy our interface
        }

        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            if (fromUser) { // Only seek if this was a user initiated progress change, and not programmatically
                // Progress is in milliseconds because updateSeekbar sets the maximum to the
                // duration × 1000.
                seekToDuration(progress);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Nothing to do here, but must be implemented in order to satisfy our interface
        }
    };

    /**
     * Single dispatcher for all control buttons; it first ends any trick-play mode the pressed
     * button does not belong to, then runs that button's action.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Before Ready only the subtitle menu can open, and ignored clicks do not count as
            // interaction for the hider.
            if (!isPlayerReady.get()) {
                if (view == ccButton) {
                    openSubtitlesMenu();
                }
                return;
            }
            lastUiInteraction = System.currentTimeMillis();

            // The flag is true when the other trick button was pressed, so the stop call keeps the
            // info panel and issues no seek; for example, at rewind 4x pressing FF stops rewind
            // without seeking and fastForward then starts at 2x from the current bar position.
            boolean isFfRwBtnClicked = view == ffButton || view == rwButton;
            if (view != ffButton) {
                stopAutoFastForward(isFfRwBtnClicked);
            }

            if (view != rwButton) {
                stopAutoRewind(isFfRwBtnClicked);
            }

            if (view == playButton) {
                playPause();
            } else if (view == fullscreenButton) {
                fullScreen();
            } else if (view == forwardSecButton) {
                forwardSecs();
            } else if (view == rewindSecButton) {
                rewindSecs();
            } else if (view == ffButton) {
                fastForward();
            } else if (view == rwButton) {
                rewind();
            } else if (view == ccButton) {
                openSubtitlesMenu();
            }
        }
    };
    /**
     * Main-looper handler used by updateUi so view updates run on the UI thread whichever thread
     * calls it; it is set to null in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public NewPlayerUI(Context context,
                       Player player,
                       PlayerViewModel viewModel,
                       ControlsVisibilityListener controlsVisibilityListener,
                       ClosedCaptionVisibilityListener closedCaptionVisibilityListener,
                       PlaybackEventListener playbackEventListener) {
        // The PlayerView is created before setup because setup adds it to this layout and reads
        // its context to load the play and pause drawables.
        super(context);

        this.player = player;
        this.playerViewModel = viewModel;
        this.controlsVisibilityListener = controlsVisibilityListener;
        this.closedCaptionVisibilityListener = closedCaptionVisibilityListener;
        this.playbackEventListener = playbackEventListener;

        playerView = new PlayerView(context, player);
        playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setup();
    }

    public void sendPlaybackEvent(int callbackStatus, long position, float speed){
        playbackEventListener.onPlaybackEvent(callbackStatus, position, speed);
    }

    public void setResumeAction(Action action) {
        resumeAction = action;
    }

    private void setup() {
        // Inflation must come first: initializeUI, hideControlsForLive and setCcBtnEnabled all use
        // views found in the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.new_player_ui, this);

        controlView = findViewById(R.id.controls);
        initializeUI();
        // if Live - hide these controls
        hideControlsForLive();
        // cc btn is disabled by default
        setCcBtnEnabled(false);
        // The button also starts without the activated look; onSubtitleAdded later enables it.
        ccButton.setActivated(false);
        playDrawable = ContextCompat.getDrawable(playerView.getContext(), R.drawable.ic_new_play_selector);
        pauseDrawable = ContextCompat.getDrawable(playerView.getContext(), R.drawable.ic_new_pause_selector);

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        playButton.setOnClickListener(onClickListener);
        fullscreenButton.setOnClickListener(onClickListener);
        forwardSecButton.setOnClickListener(onClickListener);
        rewindSecButton.setOnClickListener(onClickListener);
        ffButton.setOnClickListener(onClickListener);
        rwButton.setOnClickListener(onClickListener);
        ccButton.setOnClickListener(onClickListener);

        // Index 0 places the video view beneath the inflated controls in drawing order.
        addView(playerView, 0);

        // The timer must exist before any call that starts the hider task, such as a play event
        // arriving after listeners are added.
        uiHideTimer = new Timer();

        addPlayerListeners();

        updateUi();
        playButton.requestFocus();
    }

    private void initializeUI() {
        bottomControls = controlView.findViewById(R.id.playback_controls_dock);
        playButton = controlView.findViewById(R.id.playback_button);
        fullscreenButton = controlView.findViewById(R.id.fullscreen_button);
        ffButton = controlView.findViewById(R.id.ff_button);
        rwButton = controlView.findViewById(R.id.rw_button);

        forwardSecButton = controlView.findViewById(R.id.forward_seconds_button);
        rewindSecButton = controlView.findViewById(R.id.rewind_seconds_button);
        ccButton = controlView.findViewById(R.id.cc_button);
        nextEpisodeButton = controlView.findViewById(R.id.next_episode_button);

        seekBar = controlView.findViewById(R.id.seekbar);
        positionView = controlView.findViewById(R.id.position);
        pendingDurationView = controlView.findViewById(R.id.duration);

        titleTextView = controlView.findViewById(R.id.item_title);
        subTitleTextView = controlView.findViewById(R.id.item_subtitle);
        detailBtn = controlView.findViewById(R.id.player_detail_btn);
        metaDataLayout = controlView.findViewById(R.id.metadata_layout);
        ffRwDetailInfoView = controlView.findViewById(R.id.new_player_ff_rw_detail_info);
        ffRwTime = controlView.findViewById(R.id.ff_rw_time);
        ffRwIcon = controlView.findViewById(R.id.ff_rw_img);
        ffRwNum = controlView.findViewById(R.id.ff_rw_num);
        ivThumbnail = controlView.findViewById(R.id.iv_thumbnail);
    }

    /**
     * For live items the trick-play, skip, subtitle and next-episode buttons are hidden; only
     * setNextEpisodeButtonClickListener here can show the next-episode button again.
     */
    private void hideControlsForLive() {
        if (playerViewModel.isLive()) {
            rwButton.setVisibility(GONE);
            ffButton.setVisibility(GONE);
            rewindSecButton.setVisibility(GONE);
            forwardSecButton.setVisibility(GONE);
            ccButton.setVisibility(GONE);
            nextEpisodeButton.setVisibility(GONE);
        }
    }

    /**
     * Each listener field is registered for its event type; TimeShifted is handled like Seeked so
     * live time-shifts also clear the seeking flag.
     */
    public void addPlayerListeners() {
        player.on(PlayerEvent.TimeChanged.class, onTimeChangedListener);
        player.on(PlayerEvent.Play.class, onPlayListener);
        player.on(PlayerEvent.Paused.class, onPausedListener);
        player.on(PlayerEvent.StallEnded.class, onStallEndedListener);
        player.on(PlayerEvent.Seeked.class, onSeekedListener);
        player.on(PlayerEvent.TimeShifted.class, onTimeShiftedListener);
        player.on(PlayerEvent.PlaybackFinished.class, onPlaybackFinishedListener);
        player.on(SourceEvent.Loaded.class, onSourceLoadedListener);
        player.on(SourceEvent.SubtitleTrackAdded.class, onSubtitleAddedListener);
        player.on(PlayerEvent.Ready.class, onPlayerReadyListener);
    }

    private void removePlayerListeners() {
        player.off(onTimeChangedListener);
        player.off(onSourceLoadedListener);
        player.off(onPlayListener);
        player.off(onPausedListener);
        player.off(onStallEndedListener);
        player.off(onSeekedListener);
        player.off(onTimeShiftedListener);
        player.off(onPlaybackFinishedListener);
        player.off(onSubtitleAddedListener);
        player.off(onPlayerReadyListener);
    }

    /**
     * Any previous task is cancelled first so only one poll runs; the new task checks every 100 ms
     * starting now, and hiding goes through setControlsVisible, which stops the task. If the last
     * interaction was 4.95 s ago, the controls hide on a following tick within about 100 ms after
     * the five-second mark.
     */
    private void startUiHiderTask() {
        stopUiHiderTask();
        uiHideTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        if (System.currentTimeMillis() - lastUiInteraction
                                > UI_HIDE_TIME) {
                            setControlsVisible(false);
                        }
                    }
                };

        try {
            // Throws once destroy has cancelled the timer, which is logged instead of crashing.
            uiHideTimer.scheduleAtFixedRate(uiHideTask, 0, 100);
        } catch (IllegalStateException e) {
            AxisLogger.instance().e("Timer to hide player controls is already cancelled.");
        }

    }

    /**
     * Only the task is cancelled; the timer stays usable for the next startUiHiderTask.
     */
    private void stopUiHiderTask() {
        if (uiHideTask != null) {
            uiHideTask.cancel();
            uiHideTask = null;
        }
    }

    public void setVisible(boolean visible) {
        // Counting idleness from now keeps the hider from immediately hiding controls that were
        // just shown.
        lastUiInteraction = System.currentTimeMillis();
        setControlsVisible(visible);
    }

    /**
     * Must be called before a subtitle track is added or the menu is opened, since those paths use
     * the layout and the list found here.
     */
    public void setSubtitlesMenuView(View chooseSubtitlesMenuView) {
        chooseSubtitlesLayout = chooseSubtitlesMenuView.findViewById(R.id.choose_subtitles_layout);
        chooseSubtitlesRecyclerView = chooseSubtitlesMenuView.findViewById(R.id.choose_subtitles_recyclerView);
        chooseSubtitlesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The work is posted to this view's queue so the timer thread can call it; it returns early
     * when the controls are already in the requested state, so repeated calls neither restart the
     * hider nor notify the listener again.
     */
    private void setControlsVisible(final boolean visible) {

        post(() -> {
            final int currentVisibility = controlView.getVisibility();
            if ((visible && currentVisibility == View.VISIBLE)
                    || (!visible && currentVisibility != View.VISIBLE)) {
                return;
            }

            if (visible) {
                startUiHiderTask();
            } else {
                stopUiHiderTask();
            }

            // INVISIBLE rather than GONE keeps the controls in the layout, so their size stays
            // available for measurement.
            final int newVisibility = visible ? VISIBLE : INVISIBLE;
            controlView.setVisibility(newVisibility);

            if (visible) {
                playButton.requestFocus();
                // On the first show the dock height is unknown, so a one-shot global layout
                // listener measures it, notifies the visibility listener, and removes itself;
                // later shows notify at once.
                if (bottomControlsHeight > 0) {
                    controlsVisibilityListener
                            .onControlsVisibilityChanged(true);
                } else {
                    bottomControls.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // height will be determined after global layout
                                            bottomControlsHeight =
                                                    bottomControls.getHeight() - ffRwDetailInfoView.getHeight();
                                            controlsVisibilityListener
                                                    .onControlsVisibilityChanged(true);
                                            bottomControls
                                                    .getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                    });
                }
            } else {
                controlsVisibilityListener.onControlsVisibilityChanged(false);
            }
        });
    }

    /**
     * For an episode the main title becomes the show title and the subtitle combines the item
     * title with the show name removed and the episode name; for example "Show S1 E2" with show
     * "Show" and episode "Pilot" gives " S1 E2 Pilot". A live item's title replaces either result,
     * the next-episode button is hidden, and closed captions are disabled until a subtitle track
     * is added.
     */
    public void refreshUiMetaData(final PlayerViewModel playerViewModel, final View.OnClickListener backButtonClickListener) {
        ItemDetail item = playerViewModel.getItem();
        // The metadata layout is only shown here, never hidden, so shouldDisplayTitle controls
        // hiding.
        if (shouldDisplayTitleView) {
            metaDataLayout.setVisibility(VISIBLE);
        }
        titleTextView.setVisibility(View.VISIBLE);
        if (item.getType().equals(ItemSummary.TypeEnum.EPISODE)) {
            String showNameString = playerViewModel.getShowItem().getTitle();
            titleTextView.setText(showNameString);

            if (StringUtils.isNullOrEmpty(playerViewModel.getEpisodeName())) {
                subTitleTextView.setVisibility(View.GONE);
            } else {
                String seasonEpisodeString;
                if (playerViewModel.getItem().getType().equals(ItemSummary.TypeEnum.EPISODE)) {
                    String showName = playerViewModel.getShowItem().getTitle();
                    seasonEpisodeString = playerViewModel.getItem().getTitle().replace(showName, "");
                } else {
                    seasonEpisodeString = NewNextEpisodeFragment.getFormatSeasonEpisode(playerViewModel.getItem());
                }
                String seasonEpisodeTitle = String.format(Locale.getDefault(), "%s %s", seasonEpisodeString,
                        playerViewModel.getEpisodeName());
                subTitleTextView.setText(seasonEpisodeTitle);
                subTitleTextView.setVisibility(View.VISIBLE);
            }
        } else {
            titleTextView.setText(item.getTitle());
        }

        if (playerViewModel.isLive()) {
            titleTextView.setText(playerViewModel.getLiveTitle());
        }
        detailBtn.setOnClickListener(backButtonClickListener);
        detailBtn.setVisibility(View.VISIBLE);
        nextEpisodeButton.setVisibility(View.GONE);
        setCcBtnEnabled(false);
    }

    /**
     * A null listener hides the button; otherwise the wrapper stops trick play and pauses before
     * delegating, and hasNextEpisode reads this visibility.
     */
    public void setNextEpisodeButtonClickListener(final View.OnClickListener nextEpisodeButtonClickListener) {
        if (nextEpisodeButtonClickListener == null) {
            nextEpisodeButton.setVisibility(GONE);
        } else {
            nextEpisodeButton.setVisibility(VISIBLE);
            nextEpisodeButton.setOnClickListener(view -> {
                stopAutoFfRw();

                if (player.isPlaying()) {
                    player.pause();
                }
                nextEpisodeButtonClickListener.onClick(view);
            });
        }
    }

    public void hardRequestFocus() {
        // The 100 ms delay lets pending layout or visibility changes settle before focus is taken.
        postDelayed(() -> playButton.requestFocus(), 100);
    }

    public void startHiderTaskForced() {
        lastUiInteraction = System.currentTimeMillis();
        post(this::startUiHiderTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view itself.
        return true;
    }

    public void setFullscreenHandler(FullscreenHandler fullscreenHandler) {
        playerView.setFullscreenHandler(fullscreenHandler);
    }

    /**
     * After this the hider timer cannot schedule again; later attempts only log.
     */
    public void destroy() {
        removePlayerListeners();
        uiHideTimer.cancel();
    }

    public void onStart() {
        playerView.onStart();
    }

    public void onResume() {
        setScreenPaused(false);
        playerView.onResume();
    }

    public void onPause() {
        setScreenPaused(true);
        stopAutoFfRw();
        playerView.onPause();
    }

    public void onStop() {
        playerView.onStop();
    }

    /**
     * The pending seek action is dropped and the handler released before the listeners are removed
     * and the timer cancelled.
     */
    public void onDestroy() {
        playerView.onDestroy();
        onAssistantSeekedAction = null;
        handler = null;
        destroy();
    }

    public void handleMediaKeyPlayPause() {
        // Stopping trick play first issues the seek to the bar position, so the simulated play
        // press then acts on that seek.
        stopAutoFfRw();
        handleMediaPlayPause();
    }

    public void handleMediaPlayPause() {
        handleMediaKeyPress(playButton);
    }

    /**
     * Media keys go through simulated clicks, so they follow the same click-listener path as the
     * on-screen buttons.
     */
    public void handleMediaKeyFf() {
        handleMediaKeyPress(ffButton);
    }

    public void handleMediaKeyRw() {
        handleMediaKeyPress(rwButton);
    }

    /**
     * Toggles only when the player state differs from the request; if it already matches, the
     * controls are shown and the play button focused.
     */
    public void handlePlayPauseForAssistant(final boolean shouldPlay) {
        stopAutoFfRw();
        if (player.isPlaying() && !shouldPlay) {
            handleMediaPlayPause();
        } else if (!player.isPlaying() && shouldPlay) {
            handleMediaPlayPause();
        } else {
            setVisible(true);
            postDelayed(() -> playButton.requestFocus(), 100);
        }
    }

    public boolean hasNextEpisode() {
        return nextEpisodeButton.getVisibility() == View.VISIBLE;
    }

    public void handleNextForAssistant() {
        // The next-episode button is visible only when a listener was set, so this does nothing
        // otherwise.
        if (hasNextEpisode()) {
            handleMediaKeyPress(nextEpisodeButton);
        }
    }

    /**
     * Live items only show the controls. Otherwise the position is clamped, a resume-after-seek
     * action is queued, and the seek issued; 7,200,000 ms on a 3,600,000 ms item becomes
     * 3,600,000. Playback resumes only if it was paused and the screen is not paused.
     */
    public void handleSeekToForAssistant(final long position) {
        if (playerViewModel.isLive()) {
            setVisible(true);
        } else {
            stopAutoFfRw();
            int seekPosition = (int) limitSeekToPosition(position);
            onAssistantSeekedAction = () -> {
                if (!player.isPlaying() && !isScreenPaused) {
                    postDelayed(() -> {
                        playButton.requestFocus();
                        playButton.performClick();
                    }, 100);
                }
            };
            seekToDuration(seekPosition);
            setVisible(true);
        }
    }

    /**
     * The sign of the speed picks the active mode; passing false hides the info panel and seeks to
     * the bar position.
     */
    private void stopAutoFfRw() {
        if (isFfRw()) {
            if (getPlaybackSpeed() > 0) {
                stopAutoFastForward(false);
            } else {
                stopAutoRewind(false);
            }
        }
    }

    /**
     * With the subtitle menu open the key only closes it, which also resumes playback. Otherwise
     * the controls are shown and the target button is focused and clicked after 100 ms; during a
     * seek the click waits for the Seeked event, replacing any pending action.
     */
    private void handleMediaKeyPress(View viewToSimulate) {
        if (isSubtitlesMenuOpened()) {
            closeSubtitlesMenu();
        } else {
            setVisible(true);
            if (isOnSeeking.get()) {
                postDelayed(viewToSimulate::requestFocus, 100);
                onAssistantSeekedAction = () -> postDelayed(viewToSimulate::performClick, 100);
            } else {
                postDelayed(() -> {
                    viewToSimulate.requestFocus();
                    viewToSimulate.performClick();
                }, 100);
            }
        }
    }

    /**
     * Keeps a target within 0 and the duration in milliseconds; −500 becomes 0.
     */
    private long limitSeekToPosition(final long positionToSeek) {
        final long totalPlayerDuration = getPlayerDurationMillis();
        if (positionToSeek > totalPlayerDuration) {
            return totalPlayerDuration;
        } else if (positionToSeek < 0) {
            return 0;
        }
        return positionToSeek;
    }

    /**
     * During a seek the toggle is deferred until the seek completes, replacing any action already
     * pending.
     */
    private void playPause() {
        if (isOnSeeking.get()) {
            onAssistantSeekedAction = this::playPauseInternal;
        } else {
            playPauseInternal();
        }
    }

    /**
     * Pausing sends no analytics event here; a resume sends VIDEO_RESUMED only when playback is
     * actually requested, which needs the screen not to be paused.
     */
    private void playPauseInternal() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            if (!isScreenPaused) {
                play();
                triggerResumeEvent();
            }
        }
    }

    private void fullScreen() {
        if (playerView.isFullscreen()) {
            playerView.exitFullscreen();
        } else {
            playerView.enterFullscreen();
        }
        // The controls are hidden after every full-screen toggle.
        setVisible(false);
    }

    private void forwardSecs() {
        // While paused, the hider is stopped so the controls stay visible during repeated skips.
        if (!player.isPlaying()) {
            stopUiHiderTask();
        }
        forwardByMilliSecs(FORWARD_MS_TIME);
    }

    private void forwardByMilliSecs(int milliSecs) {
        // The target comes from the seek-bar progress, not the player time, capped at the
        // duration; at 55,000 ms of 60,000 it is min(65,000, 60,000) = 60,000. Presses during a
        // pending seek are dropped, and captions stay hidden until onSeeked shows them.
        int newPosition = getFfTargetMs(milliSecs);
        if (isOnSeeking.get()) return;
        toggleCcOnScreen(false);
        seekToDuration(newPosition);
    }

    /**
     * Forward stays possible while the target is below the end; rewind is never possible for live,
     * and otherwise while the target is above 0. At progress 58,000, step 4,000 and end 60,000 the
     * target equals the end, so this returns false and that tick is the last.
     */
    private boolean canFfRwByMilliSecs(boolean isForward, int milliSecs) {
        int max = (int) (player.getDuration() * 1000);
        if (isForward) {
            int newPosition = getFfTargetMs(milliSecs);
            return newPosition != max;
        } else if (player.isLive()) {
            // To disable RW for Live just return false
            return false;
        } else {
            int newPosition = getRwTargetMs(milliSecs);
            return newPosition != 0;
        }
    }

    private int getFfTargetMs(int milliSecs) {
        int progress = seekBar.getProgress();
        // The duration in seconds is converted to milliseconds and truncated to int.
        int max = (int) (player.getDuration() * 1000);
        int newPosition = progress + milliSecs;
        if (newPosition > max) {
            newPosition = max;
        }
        return newPosition;
    }

    private int getRwTargetMs(int milliSecs) {
        int progress = seekBar.getProgress();
        int newPosition = progress - milliSecs;
        if (newPosition < 0) {
            newPosition = 0;
        }
        return newPosition;
    }

    private void rewindSecs() {
        // While paused, the hider is stopped so the controls stay visible during repeated skips.
        if (!player.isPlaying()) {
            stopUiHiderTask();
        }
        rewindByMilliSecs(REWIND_MS_TIME);
    }

    /**
     * Live streams are ignored; otherwise the target is clamped at 0, dropped during a pending
     * seek, and captions are hidden until the seek completes.
     */
    private void rewindByMilliSecs(int milliSecs) {
        if (player.isLive()) {
            // Rewind is disabled for Live
            return;
        }
        int newPosition = getRwTargetMs(milliSecs);
        if (isOnSeeking.get()) return;
        toggleCcOnScreen(false);
        seekToDuration(newPosition);
    }

    /**
     * Ignored for live and during a pending seek. At the top scale only the event with status 4 is
     * sent. Otherwise playback pauses; the first press resets the thumbnail, sets scale 2 and
     * schedules the first tick one second later, and later presses double the scale up to 128.
     */
    private void fastForward() {
        if (player.isLive()) {
            // ffwd is disabled for Live
            return;
        }
        if (isOnSeeking.get()) return;
        if (scaleOfFastForward >= MAX_FF_RW_SCALE) {
            sendPlaybackEvent(4, getFfRwPositionMillis(), getPlaybackSpeed());
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        }

        toggleCcOnScreen(false);
        if (scaleOfFastForward == 0) {
            resetThumbnail();
            scaleOfFastForward = MIN_FF_RW_SCALE;
            startAutoFastForward();
        } else {
            scaleOfFastForward = Math.min(scaleOfFastForward * 2, MAX_FF_RW_SCALE);
        }
        sendPlaybackEvent(4, getFfRwPositionMillis(), getPlaybackSpeed());
    }

    /**
     * Mirrors fastForward for rewinding, reporting status 5; the scale grows 2, 4, 8 and so on up
     * to 128.
     */
    private void rewind() {
        if (player.isLive()) {
            return;
        }
        if (isOnSeeking.get()) return;

        if (scaleOfRewind >= MAX_FF_RW_SCALE) {
            sendPlaybackEvent(5, getFfRwPositionMillis(), getPlaybackSpeed());
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        }

        toggleCcOnScreen(false);

        if (scaleOfRewind == 0) {
            resetThumbnail();
            scaleOfRewind = MIN_FF_RW_SCALE;
            startAutoRewind();
        } else {
            scaleOfRewind = Math.min(scaleOfRewind * 2, MAX_FF_RW_SCALE);
        }
        sendPlaybackEvent(5, getFfRwPositionMillis(), getPlaybackSpeed());
    }

    /**
     * Shows "Nx" with the forward or rewind icon depending on which scale is non-zero, moves the
     * panel's left margin to follow the seek-bar thumb, then makes the panel visible.
     */
    private void updateFfRwDetailInfo() {
        if (scaleOfFastForward > 0) {
            ffRwNum.setText(MessageFormat.format("{0}x", Math.abs(scaleOfFastForward)));
            ffRwIcon.setBackground(ffRwIcon.getResources().getDrawable(R.drawable.ic_new_ffwd));
        } else {
            ffRwNum.setText(MessageFormat.format("{0}x", Math.abs(scaleOfRewind)));
            ffRwIcon.setBackground(ffRwIcon.getResources().getDrawable(R.drawable.ic_new_rewind));
        }

        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) ffRwDetailInfoView.getLayoutParams();
        marginLayoutParams.leftMargin = getThumbnailPosition();
        ffRwDetailInfoView.setLayoutParams(marginLayoutParams);
        if (ffRwDetailInfoView.getVisibility() != VISIBLE) {
            ffRwDetailInfoView.setVisibility(VISIBLE);
        }
    }

    /**
     * Screen x of the seek bar plus 16 dp of padding, converted to pixels.
     */
    private int getSeekBarStart() {
        int padding = (int) UiUtils.pixelsFromDp(seekBar.getContext(), 16);
        int[] pos = new int[2];
        seekBar.getLocationOnScreen(pos);
        return pos[0] + padding;
    }

    /**
     * Seek-bar start plus the thumb's left bound minus half the panel width centres the panel on
     * the thumb; start 116, thumb 300 and panel 200 give 116 + 300 − 100 = 316.
     */
    private int getThumbnailPosition() {
        int thumbOffset = seekBar.getThumb().getBounds().left;
        int playerXIndicatorWidth = ffRwDetailInfoView.getWidth() / 2;
        return (int) ((scaleOfFastForward > 0 ? getSeekBarStart() : getSeekBarStart()) + (double) thumbOffset - playerXIndicatorWidth);
    }

    /**
     * The first tick runs after one second; each tick then reposts itself while it can continue.
     */
    private void startAutoFastForward() {
        initializeFastForwardRunnable();
        postDelayed(ffRunnable, SCALE_INTERVAL);
    }

    private void startAutoRewind() {
        initializeRewindRunnable();
        postDelayed(rwRunnable, SCALE_INTERVAL);
    }

    /**
     * Runs on every click that is not FF. When trick play ends it hides the panel and seeks to the
     * bar position; the isFfRw check happens before the scale is reset, so that seek still fires.
     * When nothing is active it only hides the panel and restarts the hider.
     */
    private void stopAutoFastForward(boolean isFfRwBtnClicked) {
        if (!isFfRwBtnClicked) {
            hideFfRwDetailLayout();
        }
        if (ffRunnable != null) {
            removeCallbacks(ffRunnable);
        }
        if (isFfRw() && !isFfRwBtnClicked) {
            seekToDuration(seekBar.getProgress());
        }
        scaleOfFastForward = 0;
        startUiHiderTask();
    }

    /**
     * Same sequence as stopAutoFastForward for rewind; resetting the scale after the isFfRw check
     * lets the closing seek still fire.
     */
    private void stopAutoRewind(boolean isFfRwBtnClicked) {
        if (!isFfRwBtnClicked) {
            hideFfRwDetailLayout();
        }
        if (rwRunnable != null) {
            removeCallbacks(rwRunnable);
        }
        if (isFfRw() && !isFfRwBtnClicked) {
            seekToDuration(seekBar.getProgress());
        }
        scaleOfRewind = 0;
        startUiHiderTask();
    }

    private void toggleCcOnScreen(boolean flag) {
        closedCaptionVisibilityListener.onClosedCaptionVisibilityChanged(flag);
    }

    private void hideFfRwDetailLayout() {
        ffRwDetailInfoView.setVisibility(INVISIBLE);
    }

    /**
     * Each tick counts as interaction, checks whether a further step fits before moving the bar by
     * scale seconds with the maximum unchanged, then refreshes the panel and the time labels. When
     * the end is reached, stopping issues a seek to the bar position, which sets isOnSeeking, so
     * the play toggle normally waits until that seek completes and is skipped if the screen was
     * paused meanwhile.
     */
    private void initializeFastForwardRunnable() {
        if (ffRunnable == null) {
            ffRunnable = () -> {
                lastUiInteraction = System.currentTimeMillis();
                boolean canForward = canFfRwByMilliSecs(true, scaleOfFastForward * BASE_INCREMENT);
                updateSeekbar(getFfTargetMs(scaleOfFastForward * BASE_INCREMENT), seekBar.getMax());
                updateFfRwDetailInfo();
                updateUi();
                if (canForward) {
                    postDelayed(ffRunnable, SCALE_INTERVAL);
                } else {
                    stopAutoFastForward(false);
                    if (isOnSeeking.get()) {
                        onAssistantSeekedAction = () -> {
                            if (!isScreenPaused) {
                                playPause();
                            }
                        };
                    } else {
                        playPause();
                    }
                }
            };
        }
    }

    /**
     * Same tick as fast-forward moving backwards; reaching the start stops rewind and seeks there
     * but does not toggle playback, so the player stays paused.
     */
    private void initializeRewindRunnable() {
        if (rwRunnable == null) {
            rwRunnable = () -> {
                lastUiInteraction = System.currentTimeMillis();
                boolean canRewind = canFfRwByMilliSecs(false, scaleOfRewind * BASE_INCREMENT);
                updateSeekbar(getRwTargetMs(scaleOfRewind * BASE_INCREMENT), seekBar.getMax());
                updateFfRwDetailInfo();
                updateUi();
                if (canRewind) {
                    postDelayed(rwRunnable, SCALE_INTERVAL);
                } else {
                    stopAutoRewind(false);
                }
            };
        }
    }

    /**
     * The seeking flag is set before the request so UI refreshes keep using the bar. On-demand
     * content seeks in seconds; for live the bar maximum is treated as the live edge, so with
     * maximum 60,000 and position 45,000 the time shift is −15 s.
     */
    public void seekToDuration(int position) {
        isOnSeeking.set(true);
        if (!player.isLive()) {
            player.seek(position / 1000.0);
        } else {
            // live stream seek, bar is preset to the max time shift
            int timeShiftInMs = position - seekBar.getMax();
            player.timeShift(timeShiftInMs / 1000.0);
        }
    }

    /**
     * Integer division drops partial seconds, so 2,500 ms moves 2 s further back from the current
     * time shift.
     */
    public void rewindLiveStreamByMs(int milliSecs) {
        int secs = milliSecs / BASE_INCREMENT;
        double currentTimeShift = player.getTimeShift();
        player.timeShift(currentTimeShift - secs);
    }

    /**
     * Runs for every added track and rebuilds the adapter from the filtered track list each time.
     * Subtitles are then turned off, and only when a language was saved in the application does it
     * pick the first track in that language, case-insensitively, falling back to the first English
     * track. With no source the list is empty but the adapter is still set and the button enabled.
     */
    public void onSubtitleAdded(SourceEvent.SubtitleTrackAdded subtitleTrackAdded) {
        final Source source = player.getSource();
        ArrayList<SubtitleTrack> getAvailableSubtitleTracks = new ArrayList<>();
        if (source != null) {
            getAvailableSubtitleTracks.addAll(playerViewModel.getSubtitlesTracksForMenu(source.getAvailableSubtitleTracks()));
        } else {
            AxisLogger.instance().e("NewPlayerUI", "player.getSource() is null. No active playback session");
        }

        chooseSubtitlesAdapter = new SubtitlesAdapter(getAvailableSubtitleTracks, this);

        chooseSubtitlesRecyclerView.setAdapter(chooseSubtitlesAdapter);
        setCcBtnEnabled(true);

        // Always disabled the subtitles when the player opened or new video loaded
        enableSubtitlesTrack(null);

        MainApplication application = (MainApplication) getContext().getApplicationContext();

        String userDefinedSubtitlesLanguage = application.getSubtitlesLanguageSelected();

        if (userDefinedSubtitlesLanguage != null) {
            for (SubtitleTrack subtitle : getAvailableSubtitleTracks) {
                if (userDefinedSubtitlesLanguage.equalsIgnoreCase(subtitle.getLanguage())) {
                    enableSubtitlesTrack(subtitle);
                    return;
                }
            }

            for(SubtitleTrack subtitle : getAvailableSubtitleTracks) {
                if ("en".equalsIgnoreCase(subtitle.getLanguage())) {
                    enableSubtitlesTrack(subtitle);
                    break;
                }
            }
        }
    }

    /**
     * With no source it logs and returns without touching the button or the adapter. Otherwise it
     * selects the track on the source by id, or clears it for null, updates the button's activated
     * look and the adapter's current track, and a non-null track also resends the current controls
     * visibility to the listener.
     */
    private void enableSubtitlesTrack(final SubtitleTrack subtitleTrack) {
        final Source source = player.getSource();

        if (source == null) {
            AxisLogger.instance().e("NewPlayerUI", "player.getSource() is null. No active playback session");
            return;
        }
        if (subtitleTrack != null) {
            ccButton.setActivated(true);
            source.setSubtitleTrack(subtitleTrack.getId());
            chooseSubtitlesAdapter.setCurrentTrack(subtitleTrack);
            controlsVisibilityListener.onControlsVisibilityChanged(controlView.getVisibility() == View.VISIBLE);
        } else {
            ccButton.setActivated(false);
            source.setSubtitleTrack(null);
            chooseSubtitlesAdapter.setCurrentTrack(null);
        }
    }

    /**
     * All four flags are set together so the button is skipped by D-pad focus when disabled;
     * disabling also clears the activated look, while enabling leaves it unchanged.
     */
    private void setCcBtnEnabled(boolean isEnabled) {
        ccButton.setFocusable(isEnabled);
        ccButton.setFocusableInTouchMode(isEnabled);
        ccButton.setClickable(isEnabled);
        ccButton.setEnabled(isEnabled);
        if (!isEnabled) {
            ccButton.setActivated(false);
        }
    }

    /**
     * Refreshes the list, moves focus into it and pauses playback while the menu is open.
     */
    private void openSubtitlesMenu() {
        chooseSubtitlesLayout.setVisibility(VISIBLE);
        chooseSubtitlesAdapter.notifyDataSetChanged();
        chooseSubtitlesRecyclerView.requestFocus();
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isSubtitlesMenuOpened() {
        return chooseSubtitlesLayout.getVisibility() == VISIBLE;
    }

    /**
     * Always calls play, whether or not playback was running before the menu opened, and returns
     * focus to the subtitle button.
     */
    public void closeSubtitlesMenu() {
        chooseSubtitlesLayout.setVisibility(INVISIBLE);
        ccButton.requestFocus();
        play();
    }

    private void onPlayerPaused() {
        // With the hider stopped, the controls stay on screen while playback is paused.
        stopUiHiderTask();
        updateUi();
    }

    private void onPlayerPlayed() {
        // A play event counts as interaction, so the hider restarts its full delay.
        lastUiInteraction = System.currentTimeMillis();
        startUiHiderTask();
        updateUi();
    }

    private void onSeeked() {
        // The flag is cleared before the pending action runs, so a playPause inside that action
        // toggles at once instead of deferring again.
        isOnSeeking.set(false);

        if (onAssistantSeekedAction != null) {
            onAssistantSeekedAction.call();
            onAssistantSeekedAction = null;
        }

        // Captions hidden when the skip or trick play began are shown again, and a seek analytics
        // event is sent.
        toggleCcOnScreen(true);
        triggerSeekedEvent();
    }

    private void updateUi() {
        // Posted through the main-thread handler so it can be called from player callbacks and the
        // trick-play runnables alike.
        handler.post(() -> {
            if (live != player.isLive()) {
                live = player.isLive();
                if (live) {
                    positionView.setVisibility(GONE);
                    pendingDurationView.setText(LIVE);
                } else {
                    positionView.setVisibility(VISIBLE);
                }
            }

            // For on-demand content the position comes from the bar during trick play or a pending
            // seek; otherwise the bar is synced from the player first. Remaining time is the
            // duration minus the position, and negative values are not shown. With 5400.0 s and
            // current time 1234.5 s, position 1,234,500 shows "20:34" and remaining 4,165,500
            // shows "01:09:25".
            int position;
            int duration;
            if (live) {
                double maxTimeShift = player.getMaxTimeShift();
                double mInitialTimeShift = player.getTimeShift();
            } else {
                if (isFfRw()) {
                    position = seekBar.getProgress();
                } else if (!isOnSeeking.get()) {
                    updateSeekbarWithPlayerTime();
                    position = (int) (player.getCurrentTime() * 1000);
                } else {
                    position = seekBar.getProgress();
                }
                duration = (int) (player.getDuration() * 1000) - position;
                if (position >= 0) {
                    positionView.setText(millisecondsToTimeString(position));
                    // The trick-play panel time mirrors the position label.
                    ffRwTime.setText(positionView.getText());
                }
                if (duration >= 0) {
                    pendingDurationView.setText(millisecondsToTimeString(duration));
                }
            }

            // While not playing the scrub thumbnail is refreshed, except for trailers, where it is
            // hidden.
            if (player.isPlaying()) {
                playButton.setImageDrawable(pauseDrawable);
            } else {
                playButton.setImageDrawable(playDrawable);
                if (playerViewModel.isTrailerType()) {
                    setThumbnailVisibility(false);
                } else {
                    loadThumbnail();
                }
            }
        });
    }

    private void onPlayerReady() {
        isPlayerReady.set(true);
    }

    private void updateSeekbar(int position, int duration) {
        // The maximum is set before the progress so the new progress is not clamped to an older,
        // smaller maximum.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
    }

    /**
     * Checks and loads thumbnail preview if needed
     */
    private void loadThumbnail() {
        // Runs only while the trick-play panel is visible and a source exists, asking for the
        // thumbnail at the bar's second. An unchanged thumbnail is skipped. A new sprite is marked
        // as loading, the previous request cleared, and the sprite loaded with Glide, then marked
        // loaded and cropped; the same sprite, once loaded, is cropped directly, and nothing
        // happens while it is still loading. A null thumbnail hides the image view.
        if (ffRwDetailInfoView.getVisibility() == VISIBLE && player.getSource() != null) {
            double seconds = seekBar.getProgress() / 1000.0;
            Thumbnail thumbNail = player.getSource().getThumbnail(seconds);
            if (thumbNail != null && isNewThumbnail(thumbNail)) {
                if (isNewThumbnailSprite(thumbNail.getUri())) {
                    //new sprite synchronized by isLoadingThumbnailSprite
                    updateSpriteStatus(null, null, thumbNail.getUri());
                    clearGlide();
                    targetNewSpriteLoad = Glide.with(playerView.getContext())
                            .asBitmap()
                            .load(thumbNail.getUri())
                            .placeholder(R.color.black)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    updateSpriteStatus(thumbNail.getUri(), resource, null);
                                    trimAndUpdateThumbnail(thumbNail);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // Should have minimal visual impact on the user.
                                }
                            });
                } else if (lastThumbnailSprite != null && lastThumbnailSprite.getItem2() != null && !isLoadingThumbnailSprite()) {
                    //same sprite synchronized by isLoadingThumbnailSprite
                    trimAndUpdateThumbnail(thumbNail);
                }
            } else if (thumbNail == null) {
                setThumbnailVisibility(false);
            }
        }
    }

    /**
     * Item one is the loaded sprite URI, item two its bitmap, item three the URI still loading;
     * loadThumbnail sets either the loading URI alone or the loaded pair.
     */
    private void updateSpriteStatus(Uri loaded, Bitmap loadedBmp, Uri loading) {
        lastThumbnailSprite = Tuple3.create(loaded, loadedBmp, loading);
    }

    private boolean isLoadingThumbnailSprite() {
        return lastThumbnailSprite != null && lastThumbnailSprite.getItem3() != null;
    }

    /**
     * Updates thumbnail imageView with new image section
     */
    private void trimAndUpdateThumbnail(Thumbnail thumbNail) {
        // Crops the thumbnail's rectangle out of the cached sprite bitmap into the image view and
        // records it as the last thumbnail; both callers ensure the sprite bitmap is present.
        Glide.with(getContext())
                .load(lastThumbnailSprite.getItem2())
                .placeholder(R.color.black)
                .transform(new BitmapTransformation() {
                    private final String ID = "axis.androidtv.sdk.app";
                    private byte[] ID_BYTES = ID.getBytes(CHARSET);

                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                               int outWidth, int outHeight) {
                        return Bitmap.createBitmap(toTransform, thumbNail.getX(), thumbNail.getY(),
                                thumbNail.getWidth(), thumbNail.getHeight());
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        messageDigest.update(ID_BYTES);
                    }
                }).into(ivThumbnail);
        lastThumbnail = thumbNail;
    }

    /**
     * Checks if given sprite was loaded recently
     */
    private boolean isNewThumbnailSprite(Uri loadUri) {
        // False when the URI matches either the loaded sprite or the one still loading, so a
        // sprite is never requested twice; true when nothing is recorded.
        if (lastThumbnailSprite != null) {
            return !((lastThumbnailSprite.getItem1() != null && lastThumbnailSprite.getItem1().equals(loadUri)) ||
                    (lastThumbnailSprite.getItem3() != null && lastThumbnailSprite.getItem3().equals(loadUri)));
        }
        return true;
    }

    /**
     * Checks if given thumbnail was loaded recently
     */
    private boolean isNewThumbnail(Thumbnail thumbNail) {
        // A thumbnail counts as new if there is none yet, or its URI or any of x, y, width or
        // height differ.
        return lastThumbnail == null || !lastThumbnail.getUri().equals(thumbNail.getUri()) ||
                lastThumbnail.getX() != thumbNail.getX() || lastThumbnail.getY() != thumbNail.getY() ||
                lastThumbnail.getHeight() != thumbNail.getHeight() || lastThumbnail.getWidth() != thumbNail.getWidth();
    }

    /**
     * Called when a trick-play session starts, so its first tick reloads the sprite and the crop.
     */
    private void resetThumbnail() {
        clearGlide();
        lastThumbnail = null;
        lastThumbnailSprite = null;
    }

    public void setThumbnailVisibility(boolean isVisible) {
        // Showing the view also resets it to the black placeholder until a crop arrives.
        if (isVisible) {
            ivThumbnail.setVisibility(VISIBLE);
            ivThumbnail.setImageResource(R.color.black);
        } else {
            ivThumbnail.setVisibility(GONE);
        }
    }

    private void clearGlide() {
        // Any exception from clearing the request is logged and swallowed.
        try {
            Glide.with(playerView.getContext()).clear(targetNewSpriteLoad);
        } catch (Exception e) {
            AxisLogger.instance().e("Exception clearing Glide thumbnail request");
        }
    }

    /**
     * Hours wrap at 24, and the hour field appears only when non-zero: 3,725,000 gives "01:02:05",
     * 65,000 gives "01:05", and 0 gives "00:00".
     */
    private String millisecondsToTimeString(int milliseconds) {
        int seconds = (milliseconds / BASE_INCREMENT) % 60;
        int minutes = (milliseconds / (BASE_INCREMENT * 60)) % 60;
        int hours = (milliseconds / (BASE_INCREMENT * 60 * 60)) % 24;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public int getControlHeight() {
        return bottomControlsHeight;
    }

    public boolean isFfRw() {
        return scaleOfRewind != 0 || scaleOfFastForward != 0;
    }

    /**
     * Positive scale while fast-forwarding, negative while rewinding, else 1 when playing and 0
     * when not; rewinding at 8x reports −8.
     */
    public float getPlaybackSpeed() {
        if (isFfRw()) {
            return scaleOfFastForward != 0 ? scaleOfFastForward : -scaleOfRewind;
        }
        return player.isPlaying() ? 1 : 0;
    }

    public void setDummyEndPlaybackButton(OnClickListener listener) {
        // This replaces the click-listener dispatcher on that button, so it no longer toggles full
        // screen.
        fullscreenButton.setOnClickListener(listener);
    }

    public void shouldDisplayTitle(boolean shouldDisplayTitle) {
        // Also remembered, so refreshUiMetaData shows the layout only when this was true.
        shouldDisplayTitleView = shouldDisplayTitle;
        if (shouldDisplayTitle) {
            metaDataLayout.setVisibility(VISIBLE);
        } else {
            metaDataLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onSubtitleSelected(SubtitleTrack subtitleTrack) {
        // The chosen language is saved in the application so the next onSubtitleAdded picks it
        // again. A null track or one whose id equals "bitmovin-off" clears the saved language and
        // turns subtitles off; either way the menu closes, which resumes playback.
        MainApplication application = (MainApplication) getContext().getApplicationContext();
        if (subtitleTrack != null && (subtitleTrack.getId().compareTo("bitmovin-off") != 0)) {
            application.setSubtitlesLanguage(subtitleTrack.getLanguage());
            ccButton.setActivated(true);
            enableSubtitlesTrack(subtitleTrack);
        } else {
            application.setSubtitlesLanguage(null);
            ccButton.setActivated(false);
            enableSubtitlesTrack(null);
        }
        closeSubtitlesMenu();
    }

    /*
     *   getPlayPercentage returns the playback percentage of current watching content
     */
    private int getPlayPercentage () {
        if(player != null) {
            // Current time over duration as a rounded percent, 30 s of 120 s giving 25; a zero
            // duration gives 0 when the current time is 0 and Integer.MAX_VALUE when it is
            // positive.
            return Math.round(((float)player.getCurrentTime()/(float)player.getDuration())*100f);
        }
        return 0;
    }

    /***
     * getPlayerDurationMillis returns the playback duration of content
     * converted from seconds to milliseconds.
     */
    private long getPlayerDurationMillis() {
        if (player != null) {
            // Seconds to rounded milliseconds, so 5400.25 s becomes 5,400,250.
            return Math.round(player.getDuration() * 1000);
        }
        return 0;
    }

    /***
     * getCurrentPositionMillis returns the current duration of content
     * converted from seconds to milliseconds.
     */
    private long getCurrentPositionMillis() {
        if (player != null) {
            // Seconds to rounded milliseconds, so 12.3456 s becomes 12,346.
            return Math.round(player.getCurrentTime() * 1000);
        }
        return 0;
    }

    private long getFfRwPositionMillis() {
        // During trick play it returns the bar progress divided by 1000 and rounded, so 45,600
        // gives 46; otherwise it returns 0.
        if (isFfRw() && player != null) {
            float progress = seekBar.getProgress();
            return Math.round(progress / 1000.0f);
        }
        return 0;
    }

    private void triggerResumeEvent() {
        // Reports duration, position and percent as a VIDEO_RESUMED event through the view model.
        if (player != null) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_RESUMED,
                    getPlayerDurationMillis(), //Duration in milliseconds player duration
                    getCurrentPositionMillis(), //CurrentPosition in milliseconds
                    getPlayPercentage()); //Percentage play of the content
        }
    }

    private void triggerSeekedEvent() {
        // Reports duration, position and percent as a VIDEO_SEEKED event, then resets the view
        // model's wait time with false.
        if (player != null) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_SEEKED,
                    getPlayerDurationMillis(), //Duration in milliseconds player duration
                    getCurrentPositionMillis(), //CurrentPosition in milliseconds
                    getPlayPercentage()); //Percentage play of the content
            playerViewModel.resetWaitTime(false);
        }
    }

    private void updateSeekbarWithPlayerTime() {
        // Both values are player seconds converted to truncated milliseconds.
        updateSeekbar((int) (player.getCurrentTime() * 1000), (int) (player.getDuration() * 1000));
    }

    public int getPlayerPositionForResumePoint() {
        // Whole seconds from the bar, truncated, so 65,999 gives 65; −1 when the seek bar was
        // never found.
        return seekBar != null ? seekBar.getProgress() / 1000 : -1;
    }

    public int getPlayerDurationFromSeekBar() {
        // Bar maximum in whole seconds, truncated; −1 when the seek bar was never found.
        return seekBar != null ? seekBar.getMax() / 1000 : -1;
    }

    public void setScreenPaused(boolean b) {
        isScreenPaused = b;
    }

    public boolean getScreenPaused() { return isScreenPaused; }

    public void setIsOnSeeking(boolean isOnSeeking) {
        // Clearing the flag here does not run or drop a pending seek action; only onSeeked does.
        this.isOnSeeking.set(isOnSeeking);
    }

    private void play() {
        // A host-supplied resume action takes precedence over starting the player directly.
        if (resumeAction != null) {
            resumeAction.call();
        } else {
            player.play();
        }
    }
}
