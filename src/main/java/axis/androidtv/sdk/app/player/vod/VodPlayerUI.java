/*
 * Renders and drives the on-screen playback controls over a Bitmovin PlayerView for on-demand and
 * live streams. Every control button goes through one click listener that stops any automatic fast
 * forward or rewind and then runs the button's action. Seeking is tracked by isOnSeeking:
 * seekToDuration sets it, and onSeeked clears it and then runs the one-shot
 * onAssistantSeekedAction, which is where play and key actions wait while a seek is in flight.
 * Accelerated fast forward and rewind move only the seek bar from re-posted runnables, and the
 * player seeks to that position when they stop; trick-play thumbnails are cropped from
 * Glide-loaded sprites meanwhile. A Timer task polls lastUiInteraction to auto-hide the controls,
 * and setSubtitlesMenuView must be called before the subtitles menu is opened or its tracks can be
 * listed.
 */
package axis.androidtv.sdk.app.player.vod;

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
import axis.androidtv.sdk.app.player.BasePlayerUI;
import axis.androidtv.sdk.app.player.NextEpisodeFragment;
import axis.androidtv.sdk.app.player.PlayerEvents;
import axis.androidtv.sdk.app.player.SubtitleSelectedListener;
import axis.androidtv.sdk.app.player.SubtitlesAdapter;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;

import com.bitmovin.player.PlayerView;
import com.bitmovin.player.api.Player;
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
 * The player, playerEventsListener, the fast forward and rewind scale fields and hooks such as
 * onSeeked come from BasePlayerUI; SubtitleSelectedListener lets SubtitlesAdapter report a pick
 * back through onSubtitleSelected.
 */
public class VodPlayerUI
        extends BasePlayerUI
        implements SubtitleSelectedListener {

    /**
     * Built in the constructor and added at child index 0 in setup, so the video is drawn beneath
     * the inflated controls; lifecycle calls are forwarded to it.
     */
    private final PlayerView playerView;
    private PlayerViewModel playerViewModel;

    /**
     * Holds (URI of the loaded sprite, its bitmap, URI of the sprite being loaded); a non-null
     * third item means a download is in flight, and a finished load becomes (uri, bitmap, null).
     */
    private Tuple3<Uri, Bitmap, Uri> lastThumbnailSprite;
    /**
     * The last thumbnail cropped into ivThumbnail, compared by isNewThumbnail so an unchanged
     * frame is not cropped again.
     */
    private Thumbnail lastThumbnail;

    private View controlView;
    private View bottomControls;
    private ImageButton playButton;
    private ImageButton fullscreenButton;
    private ImageButton ffButton;
    private ImageButton rwButton;
    private ImageButton forwardSecButton;
    private ImageButton rewindSecButton;
    private ImageButton ccButton;
    private TextView nextEpisodeButton;
    private SeekBar seekBar;
    private TextView positionView;
    private TextView pendingDurationView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private TextView detailBtn;
    private LinearLayout metaDataLayout;
    private RelativeLayout ffRwDetailInfoView;
    private TextView ffRwTime;
    private ImageView ffRwIcon;
    private TextView ffRwNum;
    private ImageView ivThumbnail;

    private RelativeLayout chooseSubtitlesLayout;
    private RecyclerView chooseSubtitlesRecyclerView;
    private SubtitlesAdapter chooseSubtitlesAdapter;

    /**
     * One Timer for the view's lifetime; destroy cancels it, after which scheduling throws
     * IllegalStateException, which startUiHiderTask catches and logs.
     */
    private Timer uiHideTimer;
    private TimerTask uiHideTask;

    /**
     * Cached live flag; updateUi compares it with player.isLive() so the position and duration
     * views are only reconfigured when the state changes.
     */
    private boolean live;
    /**
     * True from seekToDuration until onSeeked; while set, skip and fast forward or rewind presses
     * are ignored and play or key actions are parked in onAssistantSeekedAction.
     */
    private final AtomicBoolean isOnSeeking = new AtomicBoolean(false);
    /**
     * Set once by onPlayerReady; before that the click listener does nothing except open the
     * subtitles menu for the cc button.
     */
    private final AtomicBoolean isPlayerReady = new AtomicBoolean(false);
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    /**
     * Set by onResume and onPause; while true, playPauseInternal and the deferred seek actions do
     * not start playback.
     */
    private boolean isScreenPaused;
    /**
     * Glide target of the latest sprite download, kept so clearGlide can cancel it before a new
     * sprite is requested.
     */
    private Target targetNewSpriteLoad;
    /**
     * One-shot action that onSeeked runs and then clears; each new assignment replaces any earlier
     * action that has not yet run.
     */
    private Action0 onAssistantSeekedAction = null;
    /**
     * Measured once after the controls are first shown, as the dock height minus the fast forward
     * and rewind panel height; getControlHeight returns 0 until then.
     */
    private int bottomControlsHeight = 0;
    // last interaction with UI (e.g. play button pressed).
    // It is used for hiding UI if no interaction happens after some time.
    private long lastUiInteraction;

    /**
     * Built lazily and reused, so removeCallbacks in stopAutoFastForward and stopAutoRewind finds
     * the same instance that was posted.
     */
    private Runnable ffRunnable;
    private Runnable rwRunnable;
    /**
     * Remembered so refreshUiMetaData only shows the metadata layout when titles were requested.
     */
    private boolean shouldDisplayTitleView;

    /**
     * When set, play() calls it in place of player.play().
     */
    private Action resumeAction;

    /**
     * Main-looper handler; updateUi posts its view writes through it so they run on the main
     * thread whatever thread calls updateUi.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The seek bar change listener which is used to detect the drag of the seekbar.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                seekToDuration(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // NOP
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // NOP
        }
    };


    /**
     * The click listener which is used to detect the clicks of the player control buttons.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Before the player is ready the cc button can still open the menu; every other button
            // is ignored.
            if (!isPlayerReady.get()) {
                if (view == ccButton) {
                    openSubtitlesMenu();
                }
                return;
            }

            // Restarts the auto-hide countdown that the hider task measures against UI_HIDE_TIME.
            lastUiInteraction = System.currentTimeMillis();

            // a click on ff/rw counts as a manual seek
            boolean isManualSeek = view == ffButton || view == rwButton;

            // Every click except fast forward stops auto fast forward; when the click is rewind it
            // counts as a manual seek, so the panel stays visible and no final seek is made. For
            // example, pressing play during fast forward calls stopAutoFastForward(false), which
            // hides the panel and seeks the player to the seek bar position.
            if (view != ffButton) {
                stopAutoFastForward(isManualSeek);
            }

            // Same rule for auto rewind: any click except rewind stops it, and a fast forward
            // click keeps the panel and skips the final seek.
            if (view != rwButton) {
                stopAutoRewind(isManualSeek);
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
     * playerViewModel is assigned before setup() because hideControlsForLive reads it during
     * setup.
     */
    public VodPlayerUI(Context context,
                       Player player,
                       PlayerViewModel playerViewModel,
                       PlayerEvents playerEvents) {
        super(player, playerViewModel, playerEvents, context);
        this.playerView = new PlayerView(context, player);
        this.playerView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        this.playerViewModel = playerViewModel;
        setup();
    }

    /**
     * Forwards to the listener; fastForward sends code 4 and rewind sends code 5 with the fast
     * forward or rewind position and speed.
     */
    public void sendPlaybackEvent(final int clickEvent,
                                  final long draggedPositionMillis,
                                  final float playSpeed) {
        playerEventsListener.onPlaybackEvent(clickEvent, draggedPositionMillis, playSpeed);
    }

    public void setResumeAction(Action resumeAction) {
        this.resumeAction = resumeAction;
    }

    /**
     * Inflation must come first so the findViewById calls resolve, and initializeUI must run
     * before hideControlsForLive and setCcBtnEnabled, which dereference the button fields.
     */
    private void setup() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.vod_player_ui, this);

        controlView = findViewById(R.id.controls);
        initializeUI();
        hideControlsForLive();

        // The cc button stays disabled until setUpSubtitleFromSource has built the subtitle list.
        setCcBtnEnabled(false);
        ccButton.setActivated(false);

        playDrawable = ContextCompat.getDrawable(
                playerView.getContext(),
                R.drawable.ic_new_play_selector
        );
        pauseDrawable = ContextCompat.getDrawable(
                playerView.getContext(),
                R.drawable.ic_new_pause_selector
        );

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        playButton.setOnClickListener(onClickListener);
        fullscreenButton.setOnClickListener(onClickListener);
        forwardSecButton.setOnClickListener(onClickListener);
        rewindSecButton.setOnClickListener(onClickListener);
        ffButton.setOnClickListener(onClickListener);
        rwButton.setOnClickListener(onClickListener);
        ccButton.setOnClickListener(onClickListener);
        addView(playerView, 0);

        // The timer must exist before any startUiHiderTask call, including those reached from the
        // player listeners registered next.
        uiHideTimer = new Timer();
        addPlayerListeners();
        updateUi();
        // Puts initial D-pad focus on play, so the select key toggles playback straight away.
        playButton.requestFocus();
    }

    /**
     * This will initialize the UI with references to views based on their
     * id defined in the layout XML.
     */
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
     * Evaluated only once during setup, so a later change in the view model's live state does not
     * bring these buttons back.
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
     * Cancels any previous task first, so only one task polls; ticks start at once and repeat
     * every 100 ms on the Timer thread, hiding the controls on the first tick after more than
     * UI_HIDE_TIME ms without interaction.
     */
    private void startUiHiderTask() {
        stopUiHiderTask();

        uiHideTask = new TimerTask() {
            @Override
            public void run() {
                long timeDiffSinceLastUiInteraction =
                        System.currentTimeMillis() - lastUiInteraction;

                if (timeDiffSinceLastUiInteraction > UI_HIDE_TIME) {
                    setControlsVisible(false);
                }
            }
        };

        // scheduleAtFixedRate throws IllegalStateException once destroy has cancelled the timer,
        // so the controls then simply never auto-hide.
        try {
            uiHideTimer.scheduleAtFixedRate(uiHideTask, 0L, 100L);
        } catch (IllegalStateException e) {
            AxisLogger.instance().e("Timer to hide player controls is already cancelled.");
        }
    }

    /**
     * Nulls the task after cancelling, so repeated calls are harmless no-ops.
     */
    private void stopUiHiderTask() {
        if (uiHideTask != null) {
            uiHideTask.cancel();
            uiHideTask = null;
        }
    }

    /**
     * Stamping the interaction time first gives newly shown controls the full UI_HIDE_TIME before
     * the hider task removes them.
     */
    public void setVisible(boolean visible) {
        lastUiInteraction = System.currentTimeMillis();
        setControlsVisible(visible);
    }

    /**
     * Must run before openSubtitlesMenu, isSubtitlesMenuOpened or closeSubtitlesMenu, which
     * dereference chooseSubtitlesLayout; setUpSubtitleFromSource returns early until the recycler
     * view is set here.
     */
    public void setSubtitlesMenuView(View view) {
        chooseSubtitlesLayout = view.findViewById(R.id.choose_subtitles_layout);
        chooseSubtitlesRecyclerView = view.findViewById(R.id.choose_subtitles_recyclerView);
        chooseSubtitlesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setControlsVisible(final boolean setVisible) {
        // Posted to the view's message queue, so calls from the Timer thread never touch views
        // directly.
        post(() -> {
            final int visibility = controlView.getVisibility();

            // Requests for the state the controls are already in return early, so repeated hider
            // ticks neither restart tasks nor re-notify the listener.
            if ((setVisible && visibility == VISIBLE) ||
                    (!setVisible && visibility != VISIBLE)) {
                return;
            }

            if (setVisible) {
                startUiHiderTask();
            } else {
                stopUiHiderTask();
            }

            // Hidden controls use INVISIBLE rather than GONE, so they keep their layout size and
            // can be measured.
            int visibilityVal = setVisible ? VISIBLE : INVISIBLE;
            controlView.setVisibility(visibilityVal);

            if (setVisible) {
                playButton.requestFocus();
                // Once the height is known the listener is told at once; otherwise notification
                // waits for the next layout pass that measures the dock.
                if (bottomControlsHeight > 0) {
                    playerEventsListener.onControlsVisibilityChanged(true);
                } else {
                    bottomControls.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The panel height is subtracted from the dock, e.g. a 300 px
                                    // dock with an 80 px panel stores 220; the listener then
                                    // removes itself so this runs only once.
                                    bottomControlsHeight = bottomControls.getHeight() - ffRwDetailInfoView.getHeight();
                                    playerEventsListener.onControlsVisibilityChanged(true);
                                    bottomControls.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                }
            } else {
                playerEventsListener.onControlsVisibilityChanged(false);
            }
        });
    }

    /**
     * Episodes show the show title with a subtitle built from the episode title minus the show
     * title plus the episode name; for example, an item titled "Show S1 E2" on show "Show" named
     * "Pilot" gives " S1 E2 Pilot". Live events then override the title.
     */
    public void refreshUiMetaData(PlayerViewModel playerViewModel, OnClickListener onDetailBtnClickedListener) {
        ItemDetail item = playerViewModel.getItem();

        // Only ever shows the layout here; hiding is left to shouldDisplayTitle.
        if (shouldDisplayTitleView) {
            metaDataLayout.setVisibility(VISIBLE);
        }

        titleTextView.setVisibility(View.VISIBLE);

        //set title and subtitle
        if (item.getType().equals(ItemSummary.TypeEnum.EPISODE)) {
            String showTitle = playerViewModel.getShowItem().getTitle();
            titleTextView.setText(showTitle);
            if (StringUtils.isNullOrEmpty(playerViewModel.getEpisodeName())) {
                subTitleTextView.setVisibility(View.GONE);
            } else {
                String formatSeasonEpisode;
                if (playerViewModel.getItem().getType().equals(ItemSummary.TypeEnum.EPISODE)) {
                    String showName = playerViewModel.getShowItem().getTitle();
                    formatSeasonEpisode = playerViewModel.getItem().getTitle().replace(showName, "");
                } else {
                    formatSeasonEpisode = NextEpisodeFragment.getFormatSeasonEpisode(playerViewModel.getItem());
                }
                String subTile = String.format(Locale.getDefault(), "%s %s", formatSeasonEpisode, playerViewModel.getEpisodeName());
                subTitleTextView.setText(subTile);
                subTitleTextView.setVisibility(View.VISIBLE);
            }
        } else {
            titleTextView.setText(item.getTitle());
        }

        if (playerViewModel.isLiveEvent()) {
            titleTextView.setText(playerViewModel.getLiveEventTitle());
        }

        // Hides the next episode button and disables cc, so setNextEpisodeButtonClickListener must
        // be called afterwards, and subtitle tracks arriving later re-enable cc.
        detailBtn.setOnClickListener(onDetailBtnClickedListener);
        detailBtn.setVisibility(View.VISIBLE);
        nextEpisodeButton.setVisibility(GONE);
        setCcBtnEnabled(false);
    }

    /**
     * A null listener hides the button; hasNextEpisode reads that visibility. Otherwise the
     * wrapper stops fast forward or rewind and pauses playback before delegating.
     */
    public void setNextEpisodeButtonClickListener(OnClickListener onNextEpisodeClickedListener) {
        if (onNextEpisodeClickedListener == null) {
            nextEpisodeButton.setVisibility(GONE);
        } else {
            nextEpisodeButton.setVisibility(VISIBLE);
            nextEpisodeButton.setOnClickListener(view -> {
                stopAutoFfRw();
                boolean isPlaying = player.isPlaying();
                if (isPlaying) {
                    player.pause();
                }
                onNextEpisodeClickedListener.onClick(view);
            });
        }
    }

    /**
     * The 100 ms delay lets pending layout or visibility changes settle before play takes focus.
     */
    public void hardRequestFocus() {
        postDelayed(() -> playButton.requestFocus(), 100);
    }

    /**
     * Resets the interaction time, then posts the start so it runs on the main thread.
     */
    public void startHiderTaskForced() {
        lastUiInteraction = System.currentTimeMillis();
        post(this::startUiHiderTask);
    }

    public void setFullscreenHandler(FullscreenHandler fullscreenHandler) {
        playerView.setFullscreenHandler(fullscreenHandler);
    }

    /**
     * Cancelling the Timer is permanent; later calls to startUiHiderTask only log an error.
     */
    public void destroy() {
        // release the player listeners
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
     * Drops any pending post-seek action and the handler before destroy removes listeners and
     * cancels the timer.
     */
    public void onDestroy() {
        playerView.onDestroy();
        onAssistantSeekedAction = null;
        handler = null;
        destroy();
    }

    /**
     * Stopping fast forward or rewind first seeks the player to the seek bar position, which sets
     * isOnSeeking, so the play button click that follows is usually deferred into onSeeked.
     */
    public void handleMediaKeyPlayPause() {
        stopAutoFfRw();
        this.handleMediaPlayPause();
    }

    public void handleMediaPlayPause() {
        handleMediaKeyPress(playButton);
    }

    public void handleMediaKeyFf() {
        handleMediaKeyPress(ffButton);
    }

    public void handleMediaKeyRw() {
        handleMediaKeyPress(rwButton);
    }

    /**
     * The button toggles playback, so it is pressed only when the requested state differs from the
     * current one; e.g. playing with playPauseIntentPlaying false presses once to pause. Otherwise
     * the controls are only shown with focus on play.
     */
    public void handlePlayPauseForAssistant(boolean playPauseIntentPlaying) {
        stopAutoFfRw();

        if (player.isPlaying() && !playPauseIntentPlaying) {
            // play pause button works at reverse mode.
            handleMediaPlayPause();
            return;
        } else if (!player.isPlaying() && playPauseIntentPlaying) {
            // play pause button works at reverse mode.
            handleMediaPlayPause();
            return;
        }

        // single PAUSE/ PLAY command
        setVisible(true);
        postDelayed(() -> playButton.requestFocus(), 100);
    }

    public boolean hasNextEpisode() {
        return nextEpisodeButton.getVisibility() == VISIBLE;
    }

    /**
     * Uses the button's visibility as the test for whether a next episode exists.
     */
    public void handleNextForAssistant() {
        if (hasNextEpisode()) {
            handleMediaKeyPress(nextEpisodeButton);
        }
    }

    /**
     * On live streams the controls are only shown. The resume action is assigned before
     * seekToDuration so onSeeked finds it, and it restarts playback unless already playing or the
     * screen is paused.
     */
    public void handleSeekToForAssistant(long seekToPositionMillis) {
        // Clamp the position to the playback range and resume playback once the seek completes.

        if (playerViewModel.isLive()) {
            setVisible(true);
            return;
        }

        stopAutoFfRw();

        int seekPosition = (int) limitSeekToPosition(seekToPositionMillis);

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

    /**
     * Direction is taken from the playback speed sign: positive means fast forward, anything else
     * rewind; stopping with false hides the panel and seeks to the seek bar position.
     */
    private void stopAutoFfRw() {
        if (isFfRw()) {
            final float playbackSpeed = getPlaybackSpeed();
            if (playbackSpeed > 0) {
                stopAutoFastForward(false);
            } else {
                stopAutoRewind(false);
            }
        }
    }


    /**
     * With the subtitles menu open a key only closes it, which also resumes playback. Otherwise
     * the button is focused and clicked after 100 ms; during a seek it is focused now and the
     * click is parked in onAssistantSeekedAction, replacing any pending action.
     */
    private void handleMediaKeyPress(View mediaView) {
        if (isSubtitlesMenuOpened()) {
            closeSubtitlesMenu();
            return;
        }

        setVisible(true);

        // click on media view
        if (isOnSeeking.get()) {
            postDelayed(mediaView::requestFocus, 100);
            onAssistantSeekedAction = () -> postDelayed(mediaView::performClick, 100);
        } else {
            postDelayed(() -> {
                mediaView.requestFocus();
                mediaView.performClick();
            }, 100);
        }
    }

    /**
     * Clamps into [0, duration]: with a 600000 ms duration, 700000 becomes 600000 and -5 becomes
     * 0.
     */
    private long limitSeekToPosition(long seekToPositionMillis) {
        if (seekToPositionMillis > getPlayerDurationMillis()) {
            return getPlayerDurationMillis();
        } else if (seekToPositionMillis < 0) {
            return 0;
        }
        return seekToPositionMillis;
    }


    private void playPause() {
        //the action PLAY should be delayed if seeking is in progress
        if (isOnSeeking.get()) {
            // Replaces any earlier pending action, so only the latest play/pause request runs
            // after the seek.
            onAssistantSeekedAction = this::playPauseInternal;
        } else {
            playPauseInternal();
        }
    }

    /**
     * Resuming is skipped while the screen is paused; a successful resume also reports a
     * VIDEO_RESUMED analytics event.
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

    /**
     * Toggles the player view's fullscreen state and then hides the controls.
     */
    private void fullScreen() {
        if (playerView.isFullscreen()) {
            playerView.exitFullscreen();
        } else {
            playerView.enterFullscreen();
        }
        setVisible(false);
    }

    // Time machine logic
    private void forwardSecs() {
        // While paused the hider is stopped, so the controls stay up after skipping.
        if (!player.isPlaying()) {
            stopUiHiderTask();
        }

        forwardByMilliSecs(FORWARD_MS_TIME);
    }

    /**
     * The target is computed from the seek bar progress, not the player time; subtitles are hidden
     * until onSeeked shows them again.
     */
    private void forwardByMilliSecs(int forwardMilliSecs) {
        int targetProgress = getFfTargetMs(forwardMilliSecs);

        // Should ignore the seek action if player is on seeking
        if (isOnSeeking.get()) {
            return;
        }

        toggleCcOnScreen(false);
        seekToDuration(targetProgress);
    }



    /**
     * Fast forward is possible only while one more step does not clamp to the duration: with a
     * duration of 100000 ms, progress 95000 and step 10000, the target is 100000 and the answer is
     * false. Rewind is refused for live streams or when the step clamps to 0.
     */
    private boolean canFfRwByMilliSecs(boolean isFf, int changeMilliSecs) {
        int playerDuration = (int) (player.getDuration() * 1000);
        boolean result;

        if (isFf) { //Forward -> Ff

            if (getFfTargetMs(changeMilliSecs) == playerDuration) {
                result = false;
            } else {
                result = true;
            }

        } else { //Rewind -> Rw

            if (player.isLive()) {
                return false;
            }
            if (getRwTargetMs(changeMilliSecs) == 0) {
                result = false;
            } else {
                result = true;
            }

        }
        return result;
    }

    /**
     * Clamps progress plus step to the duration truncated to whole milliseconds; e.g. progress
     * 30000 plus 10000 gives 40000, and 95000 plus 10000 with a duration of 100000 gives 100000.
     */
    private int getFfTargetMs(int forwardMilliSecs) {
        int targetProgress;

        int currentProgress = seekBar.getProgress();
        int playerDuration = (int) (player.getDuration() * 1000);

        if (currentProgress + forwardMilliSecs > playerDuration) {

            targetProgress = playerDuration; // end at the end time

        } else {
            targetProgress = currentProgress + forwardMilliSecs;

        }

        return targetProgress;
    }

    /**
     * Progress minus step, floored at 0; e.g. 5000 minus 10000 gives 0.
     */
    private int getRwTargetMs(int rewindMilliSecs) {
        int targetProgress;

        targetProgress = seekBar.getProgress() - rewindMilliSecs;
        if (targetProgress < 0) { //minus, start at zero time
            targetProgress = 0;
        }
        return targetProgress;
    }

    private void rewindSecs() {
        if (!player.isPlaying()) {
            stopUiHiderTask();
        }

        rewindByMilliSecs(REWIND_MS_TIME);
    }

    /**
     * Live streams are not rewound here; rewindLiveStreamByMs handles time shifting.
     */
    private void rewindByMilliSecs(int rewindMilliSecs) {
        if (player.isLive()) {
            return;
        }

        int targetProgress = getRwTargetMs(rewindMilliSecs);

        // Should ignore the seek action if player is on seeking
        if (isOnSeeking.get()) {
            return;
        }

        toggleCcOnScreen(false);
        seekToDuration(targetProgress);
    }

    /**
     * The first press resets the thumbnails, sets the scale to MIN_FF_RW_SCALE and starts the
     * runnable; each later press doubles the scale, capped at MAX_FF_RW_SCALE, giving MIN, 2×MIN,
     * 4×MIN. Presses at the cap only report the event again.
     */
    private void fastForward() {
        if (player.isLive()) {
            return;
        }

        if (isOnSeeking.get()) { // Should ignore the seek action if player is on seeking
            return;
        }

        if (scaleOfFastForward >= MAX_FF_RW_SCALE) {
            sendPlaybackEvent(4, getFfRwPositionMillis(), getPlaybackSpeed());
            return;
        }

        // Playback is paused so the player stays put while only the seek bar moves.
        if (player.isPlaying()) { //if it is playing pause it
            player.pause();
        }

        toggleCcOnScreen(false);

        if (scaleOfFastForward == 0) { //if this is the first click start Ffw
            resetThumbnail();
            scaleOfFastForward = MIN_FF_RW_SCALE;
            startAutoFastForward();
        } else { //if previously FF is clicked and pressed recall increase the Ffw
            scaleOfFastForward = Math.min(scaleOfFastForward * 2, MAX_FF_RW_SCALE);
        }
        sendPlaybackEvent(4, getFfRwPositionMillis(), getPlaybackSpeed());
    }

    /**
     * Mirrors fastForward with the rewind scale, the rewind runnable and event code 5.
     */
    private void rewind() {
        if (player.isLive()) {
            return;
        }

        if (isOnSeeking.get()) { // Should ignore the seek action if player is on seeking
            return;
        }

        if (scaleOfRewind >= MAX_FF_RW_SCALE) {
            sendPlaybackEvent(5, getFfRwPositionMillis(), getPlaybackSpeed());
            return;
        }

        if (player.isPlaying()) { //if it is playing pause it
            player.pause();
        }

        toggleCcOnScreen(false);

        if (scaleOfRewind == 0) { //if this is the first click start Rew
            resetThumbnail();
            scaleOfRewind = MIN_FF_RW_SCALE;
            startAutoRewind();
        } else {  //if previously Rew is clicked and pressed recall increase the Rew

            scaleOfRewind = Math.min(scaleOfRewind * 2, MAX_FF_RW_SCALE);

        }
        sendPlaybackEvent(5, getFfRwPositionMillis(), getPlaybackSpeed());
    }

    /**
     * Shows the active scale as "Nx" with the matching icon and moves the panel horizontally so it
     * is centred over the seek bar thumb.
     */
    private void updateFfRwDetailInfo() { // set the Ff Rw time and number on icon
        if (scaleOfFastForward > 0) {
            ffRwNum.setText(MessageFormat.format("{0}x", Math.abs(scaleOfFastForward)));
            ffRwIcon.setBackground(ffRwIcon.getResources().getDrawable(R.drawable.ic_new_ffwd));
        } else {
            ffRwNum.setText(MessageFormat.format("{0}x", Math.abs(scaleOfRewind)));
            ffRwIcon.setBackground(ffRwIcon.getResources().getDrawable(R.drawable.ic_new_rewind));
        }
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) ffRwDetailInfoView.getLayoutParams();
        params.leftMargin = getThumbnailPosition();
        ffRwDetailInfoView.setLayoutParams(params);

        if (ffRwDetailInfoView.getVisibility() != VISIBLE) {
            ffRwDetailInfoView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the seek bar's on-screen x plus a fixed 16 dp offset converted to pixels.
     */
    private int getSeekBarStart() {
        int padding = (int) UiUtils.pixelsFromDp(seekBar.getContext(), 16);
        int[] seekbarLocation = new int[2];
        seekBar.getLocationOnScreen(seekbarLocation);
        int seekBarStartLocation = seekbarLocation[0];
        return seekBarStartLocation + padding;
    }

    /**
     * Thumb left edge (relative to the bar) plus the bar's start minus half the panel width
     * centres the panel on the thumb; e.g. start 100, thumb 400 and a 200 px panel give 400.
     */
    private int getThumbnailPosition() {
        int thumbStartPoint = seekBar.getThumb().getBounds().left;
        int positionDiffToCenter = ffRwDetailInfoView.getWidth() / 2;
        int seekBarStartLocation = scaleOfFastForward > 0 ? getSeekBarStart() : getSeekBarStart();
        final double totalPosition = seekBarStartLocation + thumbStartPoint - positionDiffToCenter;
        return (int) totalPosition;
    }

    /**
     * The first step happens SCALE_INTERVAL ms after the press; the runnable re-posts itself from
     * then on.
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
     * A manual seek (switching to rewind) keeps the panel and skips the final seek. Otherwise the
     * panel is hidden and the player seeks to the seek bar position, since during fast forward
     * only the bar moved; that check runs before the scale is zeroed.
     */
    private void stopAutoFastForward(boolean isManualSeek) {
        if (!isManualSeek) {
            hideFfRwDetailLayout();
        }
        if (ffRunnable != null) {
            // remove any pending fast forward runnables
            removeCallbacks(ffRunnable);
        }

        // run one more seek to exact progress
        if (isFfRw() && !isManualSeek) {
            int progress = seekBar.getProgress();
            seekToDuration(progress);
        }

        scaleOfFastForward = 0;

        // Restarts auto-hide, which was held off by the interaction stamps each tick made.
        startUiHiderTask();

    }

    /**
     * Mirrors stopAutoFastForward for rewind, with the same manual-seek rule and final seek to the
     * bar position.
     */
    private void stopAutoRewind(boolean isManualSeek) {
        if (!isManualSeek) {
            hideFfRwDetailLayout();
        }
        if (rwRunnable != null) {
            // remove any pending rewind runnables
            removeCallbacks(rwRunnable);
        }

        // run one more seek to exact progress
        if (isFfRw() && !isManualSeek) {
            int progress = seekBar.getProgress();
            seekToDuration(progress);
        }

        scaleOfRewind = 0;

        startUiHiderTask();
    }

    private void hideFfRwDetailLayout() {
        ffRwDetailInfoView.setVisibility(INVISIBLE);
    }

    /**
     * Each tick stamps the interaction time, moves the bar by scale × BASE_INCREMENT ms, refreshes
     * the panel and labels, and re-posts while another step fits. canFF is computed before moving,
     * so the step that reaches the end still lands there: progress 95000, step 10000 and duration
     * 100000 set the bar to 100000 and stop.
     */
    private void initializeFastForwardRunnable() {
        if (ffRunnable == null) {
            ffRunnable = () -> {
                lastUiInteraction = System.currentTimeMillis();
                boolean canFF = canFfRwByMilliSecs(true, scaleOfFastForward * BASE_INCREMENT);
                int targetProgress = getFfTargetMs(scaleOfFastForward * BASE_INCREMENT);
                updateSeekbar(targetProgress, seekBar.getMax());
                updateFfRwDetailInfo();
                updateUi();

                if (canFF) { //recall the runnable
                    postDelayed(ffRunnable, SCALE_INTERVAL);
                } else { // stop ff
                    // Stopping seeks to the final position and sets isOnSeeking, so the playback
                    // toggle is usually deferred until onSeeked, and is skipped there if the
                    // screen is paused.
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
     * Same loop for rewind, but on reaching 0 it stops without toggling playback, so the player
     * stays paused.
     */
    private void initializeRewindRunnable() {
        if (rwRunnable == null) {
            rwRunnable = () -> {
                lastUiInteraction = System.currentTimeMillis();
                boolean canRW = canFfRwByMilliSecs(false, scaleOfRewind * BASE_INCREMENT);
                int targetProgress = getRwTargetMs(scaleOfRewind * BASE_INCREMENT);
                updateSeekbar(targetProgress, seekBar.getMax());
                updateFfRwDetailInfo();
                updateUi();

                if (canRW) { //recall the runnable
                    postDelayed(rwRunnable, SCALE_INTERVAL);
                } else { //stop rw
                    stopAutoRewind(false);
                }
            };
        }
    }


    /**
     * The flag is set before the call so onSeeked can clear it. On-demand streams seek to absolute
     * seconds; live streams time-shift relative to the seek bar max, e.g. max 60000 and 45000 ms
     * give -15 s.
     */
    public void seekToDuration(int milliSecs) {
        isOnSeeking.set(true);
        if (!player.isLive()) {
            player.seek(milliSecs / 1000d);
        } else {
            player.timeShift((milliSecs - seekBar.getMax()) / 1000d);
        }
    }

    /**
     * rewind by
     *
     * @param milli milli seconds
     */
    public void rewindLiveStreamByMs(int milli) {
        // Integer division drops sub-second parts: 2500 ms shifts by 2 s, so a current shift of
        // -10 becomes -12.
        int shift = milli / 1000;
        double timeShift = player.getTimeShift() - shift;
        player.timeShift(timeShift);
    }

    /**
     * Any track change rebuilds the whole menu and re-applies the stored language choice.
     */
    @Override
    public void onSubtitleAdded(SourceEvent.SubtitleTrackAdded subtitleTrackAdded) {
        setUpSubtitleFromSource();
    }

    @Override
    protected void onSubtitleRemoved(SourceEvent.SubtitleTrackRemoved event) {
        setUpSubtitleFromSource();
    }

    /**
     * Rebuilds the adapter from the view model's filtered tracks, enables cc and first turns
     * subtitles off. A stored language selects the first matching track, otherwise the first "en"
     * track; with no stored language they stay off. A null source leaves the list empty but cc
     * still enabled.
     */
    private void setUpSubtitleFromSource() {
        if (chooseSubtitlesRecyclerView == null) {
            return;
        }
        Source source = player.getSource();

        ArrayList<SubtitleTrack> subtitlesTracks = new ArrayList<>();
        if (source != null) {
            subtitlesTracks.addAll(
                    playerViewModel.getSubtitlesTracksForMenu(source.getAvailableSubtitleTracks())
            );
        } else {
            AxisLogger.instance().e(
                    "VodPlayerUI",
                    "player.getSource() is null. No active playback session"
            );
        }

        chooseSubtitlesAdapter = new SubtitlesAdapter(subtitlesTracks, this);
        chooseSubtitlesRecyclerView.setAdapter(chooseSubtitlesAdapter);
        setCcBtnEnabled(true);
        enableSubtitlesTrack(null);

        String currentLanguage = ((MainApplication) getContext().getApplicationContext()).getSubtitlesLanguageSelected();
        if (currentLanguage != null) {

            // first active for selected language
            for (SubtitleTrack subtitle : subtitlesTracks) {
                if (currentLanguage.equalsIgnoreCase(subtitle.getLanguage())) {
                    enableSubtitlesTrack(subtitle);
                    return;
                }
            }

            // next active for default language
            for (SubtitleTrack subtitle : subtitlesTracks) {
                if ("en".equalsIgnoreCase(subtitle.getLanguage())) {
                    enableSubtitlesTrack(subtitle);
                    return;
                }
            }
        }
    }

    /**
     * Requires chooseSubtitlesAdapter, which setUpSubtitleFromSource creates before its first call
     * here; enabling a track re-sends the current controls visibility to the listener.
     */
    private void enableSubtitlesTrack(SubtitleTrack subtitleTrack) {
        Source source = player.getSource();
        if (source == null) {
            AxisLogger.instance().e(
                    "VodPlayerUI",
                    "player.getSource() is null. No active playback session"
            );
            return;
        }

        if (subtitleTrack != null) {
            ccButton.setActivated(true);
            source.setSubtitleTrack(subtitleTrack.getId());
            chooseSubtitlesAdapter.setCurrentTrack(subtitleTrack);

            playerEventsListener.onControlsVisibilityChanged(
                    controlView.getVisibility() == VISIBLE
            );
        } else {
            ccButton.setActivated(false);
            source.setSubtitleTrack(null);
            chooseSubtitlesAdapter.setCurrentTrack(null);
        }
    }

    /**
     * Disabling also clears the activated state; enabling leaves it for enableSubtitlesTrack to
     * set.
     */
    private void setCcBtnEnabled(boolean enable) {
        ccButton.setFocusable(enable);
        ccButton.setFocusableInTouchMode(enable);
        ccButton.setClickable(enable);
        ccButton.setEnabled(enable);
        if (!enable) {
            ccButton.setActivated(false);
        }
    }

    /**
     * Focus moves into the list so the D-pad navigates the tracks, and playback pauses while the
     * menu is open.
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
     * Always resumes through play(), whatever the playback state was before the menu opened.
     */
    public void closeSubtitlesMenu() {
        chooseSubtitlesLayout.setVisibility(INVISIBLE);
        ccButton.requestFocus();
        play();
    }

    @Override
    protected void onPlayerPaused() {
        //when playback is paused(eg. because it reached the end), cancel UI hide task
        stopUiHiderTask();
        // The hider task is stopped so paused controls stay visible; updateUi then swaps the icon
        // and loads a thumbnail.
        updateUi();
    }

    @Override
    protected void onPlayerPlayed() {
        // Stamping the time gives the controls a full UI_HIDE_TIME after playback starts before
        // they hide.
        lastUiInteraction = System.currentTimeMillis();
        startUiHiderTask();
        updateUi();
    }

    @Override
    protected void onSeeked() {
        isOnSeeking.set(false);
        if (onAssistantSeekedAction != null) {
            onAssistantSeekedAction.call();
            onAssistantSeekedAction = null;
        }
        toggleCcOnScreen(true);
        triggerSeekedEvent();
    }


    /**
     * The displayed position comes from the seek bar during fast forward, rewind or a seek, so the
     * label shows the target rather than the old player time; otherwise the bar is synced from the
     * player. Remaining time is duration minus progress, e.g. 600000 − 150000 = 450000 ms, and
     * negative values are not shown.
     */
    @Override
    protected void updateUi() {
        handler.post(() -> {
            int progressMsec = 0;

            if (live != player.isLive()) {
                live = player.isLive();
                // Live streams hide the position and show the LIVE label in place of the remaining
                // time.
                if (live) {
                    positionView.setVisibility(GONE);
                    pendingDurationView.setText(LIVE);
                } else {
                    positionView.setVisibility(VISIBLE);
                }
            }

            if (live) {
                double timeShiftMax = player.getMaxTimeShift();

                double currentTimeShift = player.getTimeShift();

            } else {
                if (isFfRw()) {
                    progressMsec = seekBar.getProgress();
                } else if (!isOnSeeking.get()) {
                    updateSeekbarWithPlayerTime();
                    progressMsec = (int)  (player.getCurrentTime() * 1000d);
                } else {
                    progressMsec = seekBar.getProgress();
                }
                int pendingTimeMsec = (int) (player.getDuration() * 1000d) - progressMsec;
                if (progressMsec >= 0) {
                    positionView.setText(formatPlayerTimestamp(progressMsec));
                    // The fast forward and rewind panel mirrors the position label.
                    ffRwTime.setText(positionView.getText());
                }
                if (pendingTimeMsec >= 0) {
                    pendingDurationView.setText(formatPlayerTimestamp(pendingTimeMsec));
                }
            }

            if (player.isPlaying()) {
                playButton.setImageDrawable(pauseDrawable);
            } else {
                playButton.setImageDrawable(playDrawable);
                // Trailers never show a thumbnail; the early return skips loadThumbnail.
                if(playerViewModel.isTrailerType()){
                    setThumbnailVisibility(false);
                    return;
                }
                loadThumbnail();
            }

        });
    }

    @Override
    protected void onPlayerReady() {
        isPlayerReady.set(true);
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to the current max.
     */
    private void updateSeekbar(int progress, int max) {
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    /**
     * Works only while the panel is shown and a source exists. A sprite that is neither loaded nor
     * loading is downloaded, cancelling any previous load, and cropped on arrival; a loaded sprite
     * is cropped at once; while another sprite is loading nothing happens; no thumbnail hides the
     * image.
     */
    private void loadThumbnail() {
        if(ffRwDetailInfoView.getVisibility() != View.VISIBLE || player.getSource() == null){
            return;
        }
        // Seek bar progress is in milliseconds; 45500 becomes 45.5 s for the lookup.
        double timestampSeconds = seekBar.getProgress() / 1000d;
        Thumbnail thumbNail = player.getSource().getThumbnail(timestampSeconds);

        if (thumbNail != null && isNewThumbnail(thumbNail)) {
            if (isNewThumbnailSprite(thumbNail.getUri())) {
                updateSpriteStatus(null, null, thumbNail.getUri());
                clearGlide();
                targetNewSpriteLoad = Glide.with(playerView.getContext())
                        .asBitmap()
                        .load(thumbNail.getUri())
                        .placeholder(R.color.black)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource,
                                                        final Transition<? super Bitmap> transition) {
                                updateSpriteStatus(thumbNail.getUri(), resource, null);
                                trimAndUpdateThumbnail(thumbNail);
                            }

                            @Override
                            public void onLoadCleared(final Drawable placeholder) {
                                // noop
                            }
                        });
            } else if (lastThumbnailSprite != null && lastThumbnailSprite.getItem2() != null
                    && !isLoadingThumbnailSprite()) {
                trimAndUpdateThumbnail(thumbNail);
            }
        } else if (thumbNail == null) {
            setThumbnailVisibility(false);
        }
    }

    private void updateSpriteStatus(Uri loadedUri, Bitmap loadedBitmap, Uri loadingUri) {
        lastThumbnailSprite = Tuple3.create(loadedUri, loadedBitmap, loadingUri);
    }

    /**
     * The third tuple item is set only while a download is pending.
     */
    private boolean isLoadingThumbnailSprite() {
        return lastThumbnailSprite != null && lastThumbnailSprite.getItem3() != null;
    }

    /**
     * Loads the cached sprite bitmap through Glide and crops the thumbnail's rectangle out of it;
     * lastThumbnail is updated at once, before Glide finishes.
     */
    private void trimAndUpdateThumbnail(Thumbnail thumbnail) {
        Glide.with(getContext())
                .load(lastThumbnailSprite.getItem2())
                .placeholder(R.color.black)
                .transform(new BitmapTransformation() {
                    private final String ID = "axis.androidtv.sdk.app";
                    private byte[] ID_BYTES = ID.getBytes(CHARSET);

                    // crops the thumbnail's area out of the sprite
                    @Override
                    protected Bitmap transform(BitmapPool pool,
                                               Bitmap toTransform,
                                               int outWidth,
                                               int outHeight) {
                        // The crop uses the thumbnail's x, y, width and height within the sprite.
                        return Bitmap.createBitmap(
                                toTransform,
                                thumbnail.getX(),
                                thumbnail.getY(),
                                thumbnail.getWidth(),
                                thumbnail.getHeight()
                        );
                    }

                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        messageDigest.update(ID_BYTES);
                    }
                })
                .into(ivThumbnail);

        lastThumbnail = thumbnail;

    }

    /**
     * A sprite counts as new unless its URI equals the loaded or loading URI; with no sprite state
     * at all it is always new.
     */
    private boolean isNewThumbnailSprite(final Uri spriteUri) {
        if (lastThumbnailSprite != null) {
            return (!(lastThumbnailSprite.getItem1() != null &&
                    lastThumbnailSprite.getItem1().equals(spriteUri)) &&
                    !(lastThumbnailSprite.getItem3() != null &&
                            lastThumbnailSprite.getItem3().equals(spriteUri)));
        }
        return true;
    }

    /**
     * Any change of sprite URI or crop rectangle counts as a new thumbnail.
     */
    private boolean isNewThumbnail(final Thumbnail newThumbnail) {
        return lastThumbnail == null ||
                !lastThumbnail.getUri().equals(newThumbnail.getUri()) ||
                (lastThumbnail.getX() != newThumbnail.getX()) ||
                (lastThumbnail.getY() != newThumbnail.getY()) ||
                (lastThumbnail.getHeight() != newThumbnail.getHeight()) ||
                (lastThumbnail.getWidth() != newThumbnail.getWidth());
    }

    /**
     * Run at the start of fast forward or rewind, so the first tick always loads a fresh
     * thumbnail.
     */
    private void resetThumbnail() {
        clearGlide();
        lastThumbnail = null;
        lastThumbnailSprite = null;
    }

    /**
     * Showing resets the image to black until a cropped thumbnail arrives.
     */
    public void setThumbnailVisibility(boolean visible) {
        if (visible) {
            ivThumbnail.setVisibility(VISIBLE);
            ivThumbnail.setImageResource(R.color.black);
        } else {
            ivThumbnail.setVisibility(GONE);
        }
    }

    /**
     * Any exception from Glide is logged and swallowed so clearing never interrupts thumbnail
     * loading.
     */
    private void clearGlide() {
        try {
            Glide.with(playerView.getContext()).clear(targetNewSpriteLoad);
        } catch (Exception e) {
            AxisLogger.instance().e("Exception clearing Glide thumbnail request");
        }
    }

    public int getControlHeight() {
        return bottomControlsHeight;
    }

    /**
     * Replaces the fullscreen button's listener, so that button no longer goes through
     * onClickListener's readiness check or fast forward and rewind stopping.
     */
    public void setDummyEndPlaybackButton(OnClickListener onClickListener) {
        fullscreenButton.setOnClickListener(onClickListener);
    }

    public void shouldDisplayTitle(boolean shouldDisplayTitle) {
        this.shouldDisplayTitleView = shouldDisplayTitle;
        if (shouldDisplayTitle) {
            metaDataLayout.setVisibility(VISIBLE);
        } else {
            metaDataLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onSubtitleSelected(final SubtitleTrack selectedSubtitleTrack) {
        MainApplication mainApplication = (MainApplication) getContext().getApplicationContext();

        // A null track or the "bitmovin-off" entry clears the stored language; any other track
        // stores its language in MainApplication, which setUpSubtitleFromSource reuses for the
        // next source.
        if (selectedSubtitleTrack != null && selectedSubtitleTrack.getId().compareTo("bitmovin-off") != 0) {
            mainApplication.setSubtitlesLanguage(selectedSubtitleTrack.getLanguage());
            ccButton.setActivated(true);
            enableSubtitlesTrack(selectedSubtitleTrack);
        } else {
            mainApplication.setSubtitlesLanguage(null);
            ccButton.setActivated(false);
            enableSubtitlesTrack(null);
        }
        // Closing the menu also resumes playback through play().
        closeSubtitlesMenu();
    }


    /**
     * Current time over duration as a whole percentage, e.g. 150 s of 600 s gives 25; 0 over 0
     * yields NaN, which Math.round turns into 0.
     */
    private int getPlayPercentage() {
        if (player != null) {
            return Math.round((float) player.getCurrentTime() / (float) player.getDuration() * 100);
        } else {
            return 0;
        }
    }

    /**
     * Seconds to rounded milliseconds, e.g. 12.3456 s gives 12346.
     */
    private long getPlayerDurationMillis() {
        if (player != null) {
            return Math.round(player.getDuration() * 1000);
        } else {
            return 0;
        }
    }

    private long getCurrentPositionMillis() {
        if (player != null) {
            return Math.round(player.getCurrentTime() * 1000);
        } else {
            return 0;
        }
    }

    private long getFfRwPositionMillis() {
        if (isFfRw() && player != null) {
            // Divides the seek bar progress by 1000 and rounds, e.g. 45500 gives 46; outside fast
            // forward or rewind the result is 0.
            return Math.round(seekBar.getProgress() / 1000f);
        } else {
            return 0;
        }
    }

    private void triggerResumeEvent() {
        if (player != null) {
            playerViewModel.triggerPlaybackEvent(
                    PlaybackEvent.Type.VIDEO_RESUMED,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage()
            );
        }
    }

    /**
     * Reports VIDEO_SEEKED with the duration, position and percentage, then resets the view
     * model's wait time.
     */
    private void triggerSeekedEvent() {
        if (player != null) {
            playerViewModel.triggerPlaybackEvent(
                    PlaybackEvent.Type.VIDEO_SEEKED,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage()
            );
            playerViewModel.resetWaitTime(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Reports every touch reaching this view's own handler as consumed, so it is not passed up
        // to parent views.
        return true;
    }

    private void updateSeekbarWithPlayerTime() {
        // Seconds become whole milliseconds by truncation; the max is updated too, so a changed
        // duration rescales the bar.
        updateSeekbar((int) (player.getCurrentTime() * 1000d), (int) (player.getDuration() * 1000d));
    }

    /**
     * Seek bar progress in whole seconds, or -1 when there is no seek bar.
     */
    public int getPlayerPositionForResumePoint() {
        return seekBar != null ? seekBar.getProgress() / 1000 : -1;
    }

    public int getPlayerDurationFromSeekBar() {
        return seekBar != null ? seekBar.getMax() / 1000 : -1;
    }

    public void setScreenPaused(boolean screenPaused) {
        isScreenPaused = screenPaused;
    }

    public boolean getScreenPaused() {
        return isScreenPaused;
    }

    /**
     * Setting true without a real seek parks play and key actions until the next onSeeked.
     */
    public void setIsOnSeeking(boolean isOnSeeking) {
        this.isOnSeeking.set(isOnSeeking);
    }

    private void play() {
        // A resume action, when set, fully replaces the direct player.play() call.
        if (resumeAction != null) {
            resumeAction.call();
        } else {
            player.play();
        }
    }
}
