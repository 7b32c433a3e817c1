/*
 * Plays one on-demand or live item at a time in a Bitmovin player on a TV device and swaps to the
 * next item when asked. Control flows from PlaybackState pairs pushed through PlayerViewModel's
 * relay: item details lead to an optional resume dialog and a content load, a prepared item loads
 * the media source, and granted audio focus starts playback, seeking to a resume position when one
 * was chosen. While playing, a single background worker sends resume-point heartbeats on a fixed
 * interval, and a main-thread poll every second shows the end-playback screen near the
 * squeeze-back point. A stop-play analytics event is queued to run after the next heartbeat, and a
 * content load that arrives meanwhile waits for that event to finish. Player, lifecycle,
 * audio-focus and voice-command callbacks all feed the same media-session state and analytics
 * events.
 */
package axis.androidtv.sdk.app.player.vod;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.databinding.FragmentVodPlayerBinding;
import axis.androidtv.sdk.app.player.EndPlayBackFragment;
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState;
import axis.androidtv.sdk.app.player.PlayerBaseFragment;
import axis.androidtv.sdk.app.player.PlayerFullscreenHandler;
import axis.androidtv.sdk.app.player.exceptions.BitmovinException;
import axis.androidtv.sdk.app.player.gwn.WatchNextManager;
import axis.androidtv.sdk.app.player.listener.PlayerKeyEventListener;
import axis.androidtv.sdk.app.player.pip.PiPManager;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import com.bitmovin.player.CaptionStyle;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.source.Source;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class VodPlayerFragment extends PlayerBaseFragment<PlayerViewModel, ItemDetail> {
    /**
     * Key for the start position in milliseconds. It is written into the activity intent before
     * the resume dialog opens and read back from the dialog's result data.
     */
    public static final String START_POSITION_MILLIS = "START_POSITION";

    private static final String TAG = "VodPlayerFragment";

    // Position of the subtitles menu view within the player view.
    private static final int INDEX_TWO = 2;
    /**
     * Request code that the resume dialog's target fragment receives; onActivityResult checks it
     * to tell this result apart from the PIN result.
     */
    public static final int RESUME_WATCH_DIALOG_RC = 1;
    /**
     * Delay in milliseconds between runs of watchPipTime while it keeps reposting itself.
     */
    private static final int WATCH_PIP_INTERVAL = 1000;

    /**
     * Kept as one instance so the same listener can be removed while a dialog or the end-playback
     * screen owns input, then attached again.
     */
    private final PlayerKeyEventListener keyDownListener = this::handleKeyEvent;

    @Inject
    protected PiPManager pipManager;

    /**
     * End-playback fragment currently added, or null; removeEndPlaybackFragment removes it and
     * clears this field so it is never added twice.
     */
    private EndPlayBackFragment endPlayBackFragment;
    /**
     * Position in milliseconds to seek to when playback starts; 0 means play from wherever the
     * player is. It is also the last fallback when computing the resume point in seconds.
     */
    private long startingPlaybackPosition;
    private VodPlayerUI playerUi;
    /**
     * Set only when onPause had to pause a playing player, so onResume resumes only playback that
     * this fragment paused itself, not playback the user paused.
     */
    private boolean forcePausedOnScreenPause;
    /**
     * True right after a content load; the first play after it skips the concurrency check, and
     * every play attempt that passes play()'s guards clears it.
     */
    private boolean isPlayedFirst;
    private View subtitlesMenuView;
    /**
     * Main-thread handler for the delayed play, the rating-overlay timeout and the progress poll;
     * destroy removes all three runnables from it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True once the player reports playing for the current item. It picks between resuming and
     * starting fresh on audio focus, and decides whether an error may first try a CDN fail-over.
     */
    private boolean currentItemPlayedSuccess;
    /**
     * Handle of the next scheduled heartbeat, kept so stopHeartbeatUpdates can cancel it.
     */
    private ScheduledFuture<?> heartbeatPromise;
    /**
     * Non-null exactly while heartbeats are running; clearing it stops rescheduling, because
     * scheduleNextHeartbeat ignores a null runnable.
     */
    private Runnable heartbeatRunnable;
    /**
     * One thread, so scheduled heartbeat runs never overlap each other and stay off the main
     * thread.
     */
    private final ScheduledExecutorService heartbeatWorker =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Set while a concurrency check is in flight; heartbeats skip their turn during it and a
     * second check is not started.
     */
    private final AtomicBoolean isCheckingConcurrency = new AtomicBoolean(false);
    /**
     * Set while a heartbeat request is in flight, so a second send is not started until its
     * doFinally clears the flag.
     */
    private final AtomicBoolean isSendingHeartBeat = new AtomicBoolean(false);
    /**
     * Set from the moment a stop-play event is queued until it finishes; loadVideoDetails defers
     * the next load while it is set.
     */
    private final AtomicBoolean isSendingStopPlay = new AtomicBoolean(false);
    /**
     * One-shot action run after the next heartbeat attempt completes; the stop-play event is
     * queued here.
     */
    private Action onSendResumePointCompleted;
    /**
     * One-shot action run once the stop-play event finishes; loadVideoDetails stores a deferred
     * content load here.
     */
    private Action onSendStopPlayCompleted;

    /**
     * Runnables are stored in fields so handler.removeCallbacks can find the same instances that
     * were posted.
     */
    private final Runnable playRunnable = this::play;
    /**
     * Runs hideContentRatingMetadata when the rating overlay's display time runs out.
     */
    private final Runnable showItemDetailsRunnable = this::hideContentRatingMetadata;
    private final Runnable watchPipRunnable = this::watchPipTime;

    @Inject
    PlayerViewModelFactory playerViewModelFactory;

    /**
     * Stores the flag in the fragment arguments under the "deeplink" key.
     */
    public static VodPlayerFragment newInstance(boolean isSetup) {
        final VodPlayerFragment fragment = new VodPlayerFragment();

        Bundle args = new Bundle();
        args.putBoolean("deeplink", isSetup);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Last non-zero player position in milliseconds. It is the fallback whenever the player
     * reports 0, for example after unload or while stopping.
     */
    private long lastRecordedPlayerPositionMillis;
    /**
     * Play time in milliseconds summed over finished play spans of this session;
     * currentPlaybackStartTime is the wall-clock start of the running span, or 0 when none is
     * running.
     */
    private long netItemPlaybackTimeMs = 0;
    private long currentPlaybackStartTime = 0;
    /**
     * Last positive duration seen from the player, in seconds, used when the player itself reports
     * no duration.
     */
    private double savedPlaybackDurationSecs;
    /**
     * Updates the platform's Watch Next entries from duration and position.
     */
    private WatchNextManager gwnManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a media session that accepts the listed transport actions and routes them to
        // this fragment's onVoiceCommand callbacks.
        voiceAssistant.initMediaSession(requireActivity(), TAG, this, PlaybackStateCompat.ACTION_PLAY |
                PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                PlaybackStateCompat.ACTION_FAST_FORWARD |
                PlaybackStateCompat.ACTION_REWIND |
                PlaybackStateCompat.ACTION_SEEK_TO |
                PlaybackStateCompat.ACTION_STOP |
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        // Needs playerViewModel, so it is built only after super.onCreate has run.
        gwnManager = new WatchNextManager(requireContext(), playerViewModel);
    }

    @Override
    protected void setupObserversOnCreate() {

    }

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    private FragmentVodPlayerBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's returned view is discarded, and this fragment's binding root becomes
        // the content view.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentVodPlayerBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public PlayerViewModel createViewModel() {
        // Scoped to the activity, so the same PlayerViewModel instance is shared by every fragment
        // of that activity that asks for it.
        return ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel.class);
    }

    @Override
    public void initialisePlayerUi() {
        // Builds the control overlay on top of the shared player and hands it a fullscreen
        // handler.
        playerUi = new VodPlayerUI(requireContext(), bitmovinPlayer, playerViewModel, this);
        PlayerFullscreenHandler fullscreenHandler =
                new PlayerFullscreenHandler(requireActivity(), playerUi);
        playerUi.setFullscreenHandler(fullscreenHandler);
        playerUi.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Must run after playerUi exists, because it calls onControlsVisibilityChanged, which
        // reads the control height from playerUi.
        initializeSubtitleView();
        // Stays hidden until a D-pad key, a replay or a return from the small window shows it.
        playerUi.setVisible(false);
        // Index 0 places the controls beneath every view already in the player layout.
        binding.playerView.addView(playerUi, 0);

        initializeSubtitlesMenuView();
        // ViewGroup.addView throws if the index is greater than the child count, so the player
        // view must already hold at least two children here.
        binding.playerView.addView(subtitlesMenuView, INDEX_TWO);
        playerUi.setSubtitlesMenuView(subtitlesMenuView);

        // Lets the controls start playback through play(), which applies the lifecycle,
        // media-session and screen-paused guards.
        playerUi.setResumeAction(this::play);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The true argument is passed on every start, before the controls start.
        playerViewModel.resetWaitTime(true);
        playerUi.onStart();
    }

    @Override
    public void onPause() {
        // Runs first, while the player still reports its real duration and position, so Watch Next
        // gets them before playback is paused.
        checkAndManageWatchNextTypeContinue();
        playerUi.onPause();
        super.onPause();

        // Pauses only when actually playing and records that fact, so onResume knows the pause was
        // forced.
        if (bitmovinPlayer.isPlaying()) {
            pause();
            forcePausedOnScreenPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-takes audio focus that another app may have taken while this screen was in the
        // background.
        audioFocusManager.retainSnatchedAudioFocus();
        voiceAssistant.setMediaSessionActive(true);
        playerUi.onResume();
        // Posted rather than called: the fragment's lifecycle reports RESUMED only after onResume
        // returns, and play() refuses to start before that state is reached.
        if (forcePausedOnScreenPause && bitmovinPlayer.isPaused()) {
            forcePausedOnScreenPause = false;
            handler.post(playRunnable);
        }
    }

    @Override
    public void onStop() {
        // After the player stops it can report 0, so the last recorded position is used to keep
        // the stop state and event accurate.
        long position = getCurrentPositionMillis();
        if (position == 0) {
            position = lastRecordedPlayerPositionMillis;
        }
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_STOPPED,
                position,
                0);
        // Passing true ends the analytics session: the accumulated play time is read and both
        // timing counters are reset to 0.
        sendTaStopPlayEvent(position, getTaSessionDurationSecs(true));
        triggerCompletedEvent();
        playerUi.onStop();
        // Tells the view model the player is no longer active for the refresh flag it keeps.
        playerViewModel.setPlayerActiveForCwRefresh(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops heartbeats, pending handler work and analytics attachment before the base class
        // and controls tear down.
        destroy();
        super.onDestroy();
        playerUi.onDestroy();
    }

    private void initializeSubtitleView() {
        // Disable focus for subtitle view because it shouldn't capture any key events from the app.
        binding.subtitleView.setFocusable(false);
        binding.subtitleView.setFocusableInTouchMode(false);

        // setFocusedByDefault exists only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.subtitleView.setFocusedByDefault(false);
        }
        // Ignore embedded font sizes.
        binding.subtitleView.setApplyEmbeddedFontSizes(false);

        // Set the subtitle text size in pixels.
        binding.subtitleView.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_size_a1));
        // Keeps captions lifted by one tenth of the view height above the bottom edge.
        binding.subtitleView.setBottomPaddingFraction(0.1F);

        // Colours come from app resources; because embedded styles are disabled below, this style
        // replaces whatever styling the stream carries.
        CaptionStyle style = new CaptionStyle(
                ContextCompat.getColor(requireContext(), R.color.subtitles_white),
                ContextCompat.getColor(requireContext(), R.color.mild_storm),
                0,
                0,
                Color.BLUE,
                null
        );
        binding.subtitleView.setApplyEmbeddedStyles(false);
        binding.subtitleView.setStyle(style);
        // Starts with the margins used when controls are showing, so captions begin above the
        // control bar.
        onControlsVisibilityChanged(true);

        // Binds caption rendering to the same player instance that plays the media.
        binding.subtitleView.setPlayer(bitmovinPlayer);
    }

    private void initializeSubtitlesMenuView() {
        // Inflated with no parent, so the root's XML layout params are dropped and must be set
        // explicitly below.
        subtitlesMenuView = LayoutInflater.from(getContext()).inflate(
                R.layout.new_player_ui_subtitles_menu,
                null);
        subtitlesMenuView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setupObserversOnViewCreated() {
        observeAuthorization();
        // Every PlaybackState change goes through onPlaybackStateChanged; an error on the relay
        // ends the whole activity.
        disposables.add(playerViewModel.getPlaybackStateRelay().subscribe(this::onPlaybackStateChanged,
                (Throwable throwable) -> requireActivity().finish()));
        // Bound to the view lifecycle, so errors stop arriving once the view is destroyed.
        playerViewModel.errorObservable.observe(getViewLifecycleOwner(), this::reportError);
        // Attach key event handler.
        setKeyEventListener(keyDownListener);
    }

    @Override
    protected void onErrorReported() {
        // Do nothing.
    }

    /**
     * Starts loading content. If a stop-play event for the previous item is still being sent, the
     * load is stored and run by resumeNextPlaybackAfterStop once that event finishes, so the old
     * item's stop event is sent before the new item's load starts. Either way isPlayedFirst is
     * set, so the first play after loading skips the concurrency check.
     */
    private void loadVideoDetails() {
        if (isSendingStopPlay.get()) {
            onSendStopPlayCompleted = () -> {
                isPlayedFirst = true;
                playerViewModel.loadVodContentFromMs();
            };
        } else {
            isPlayedFirst = true;
            playerViewModel.loadVodContentFromMs();
        }
    }

    /**
     * Stops heartbeats and detaches the key listener while the dialog owns the screen. The
     * candidate position goes into the activity intent, and the choice returns through
     * onActivityResult under RESUME_WATCH_DIALOG_RC.
     */
    private void openResumeWatchDialog(long resumePosition) {
        stopHeartbeatUpdates();
        removeKeyEventListener();
        requireActivity().getIntent().putExtra(START_POSITION_MILLIS, resumePosition);
        Fragment dialogResume = new ResumeWatchDialog();
        dialogResume.setTargetFragment(VodPlayerFragment.this, RESUME_WATCH_DIALOG_RC);
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, dialogResume).commit();
    }

    /**
     * Invoked when this item is prepared by the media selector.
     */
    private void onItemPreparedByMediaSelector() {
        // A player that already holds a source means this item was prepared again, so it restarts
        // the loaded player; otherwise this is the item's first load.
        if (bitmovinPlayer != null && bitmovinPlayer.getSource() != null) {
            restartAfterCdnFailOver();
        } else {
            loadMediaAssetsFromMediaSelector();
        }
    }

    /**
     * Reloads the media source after a CDN fail over.
     */
    private void restartAfterCdnFailOver() {
        // Unloads and registers the event listeners again, then waits 200 ms before loading the
        // media source again.
        bitmovinPlayer.unload();
        bitmovinPlayerEventsHelper.startListeningPlayerEvents(bitmovinPlayer, this);
        playerUi.addPlayerListeners();
        handler.postDelayed(this::loadMediaInPlayer, 200);
    }

    private void loadMediaAssetsFromMediaSelector() {
        // First-load path: attaches analytics, shows metadata, loads the source, then starts the
        // progress poll that ends at the end-playback point.
        playerViewModel.attachBitmovinPlayerToAnalytics(bitmovinPlayer);
        refreshUiMetaData();
        loadMediaInPlayer();
        playerUi.setThumbnailVisibility(playerViewModel.getThumbnailUrl() != null);
        handler.post(watchPipRunnable);
    }

    private void loadMediaInPlayer() {
        // A null source loads nothing, and playback does not start.
        final Source mediaSource = playerViewModel.getMediaSourceForPlayer();

        if (mediaSource != null) {
            bitmovinPlayer.load(mediaSource);
        }
    }

    private void refreshUiMetaData() {
        // Makes the player visible, shows the rating overlay with the title hidden until it times
        // out, wires back, dummy end-playback and click-to-restore actions, and requests the next
        // item.
        binding.playerView.setVisibility(View.VISIBLE);
        playerUi.shouldDisplayTitle(false);
        showContentRatingMetadata(playerViewModel.getItem());
        View.OnClickListener onClickListener = view -> onBackButtonClicked();
        playerUi.refreshUiMetaData(playerViewModel, onClickListener);
        playerUi.setDummyEndPlaybackButton(view -> handlePlayBackEnd(false));
        binding.playerView.setOnClickListener(view -> backFromPIP());
        playerViewModel.loadNextItem();
    }

    private void updateNextEpisodeControlButton() {
        // Staying null disables the button in the controls.
        View.OnClickListener playNextEpisodeBtnListener = null;

        // Sets a callback for Next Episode ctrl button, if there is a next episode item.
        if (playerViewModel.getItem().getType().equals(ItemSummary.TypeEnum.EPISODE)
            && playerViewModel.isNextAvailable()) {
            playNextEpisodeBtnListener = view -> onPlayNextEpisodeControlClicked();
        }
        // Set a callback on it, or disable it (by passing null).
        if (playerUi != null) {
            playerUi.setNextEpisodeButtonClickListener(playNextEpisodeBtnListener);
        }
    }

    private void onBackButtonClicked() {
        requireActivity().finish();
    }

    /**
     * Plays the next item only when it and its id are known. A PIN-rated item first goes through
     * the PIN screen; otherwise PLAY_NEXT is pushed into the relay, so onPlaybackStateChanged runs
     * the switch exactly as for other state changes. Missing data shows an error dialog instead.
     */
    private void onPlayNextEpisodeControlClicked() {
        if (playerViewModel.getNextItem() != null &&
                playerViewModel.getNextItem().getId() != null) {

            if (playerViewModel.isPinClassificationSummary(playerViewModel.getNextItem())) {
                openEnterPinFragment(playerViewModel.getNextItem().getId());
            } else {
                playerViewModel.getPlaybackStateRelay().accept(new Pair<>(
                        PlayerViewModel.PlaybackState.PLAY_NEXT,
                        playerViewModel.getNextItem().getId()));
            }

        } else {
            showMessageDialog(getString(R.string.text_play_next_error_title),
                    getString(R.string.text_play_next_error_msg));
        }
    }

    /**
     * Stops heartbeats and marks the screen paused, so play() refuses to start while the PIN
     * screen is up. A verified PIN dismisses the screen and pushes PLAY_NEXT; a cancel comes back
     * through onActivityResult under PLAYING_NEXT_EPISODE_ID, which clears the paused mark.
     */
    private void openEnterPinFragment(String nextItemId) {
        stopHeartbeatUpdates();
        playerUi.setScreenPaused(true);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", nextItemId);
        //special case for next content
        bundle.putBoolean("isNextFragment", true);
        PinFragment pinFragment = PinFragment.newInstance(bundle);
        pinFragment.setPinCodeVerifyListener(() -> {
            if (pinFragment != null) {
                pinFragment.dismiss();
                playerViewModel.getPlaybackStateRelay().accept(new Pair<>(
                        PlayerViewModel.PlaybackState.PLAY_NEXT,
                        playerViewModel.getNextItem().getId()));
            }
        });
        pinFragment.setTargetFragment(VodPlayerFragment.this, PLAYING_NEXT_EPISODE_ID);
        pinFragment.show(requireFragmentManager(), PinFragment.TAG);
    }

    /**
     * Hides the rating and its divider when the classification or its name is missing, and hides
     * the advisory when its text is empty. The overlay is shown either way and hidden again after
     * getRatingWarningHideTime.
     */
    @Override
    public void showContentRatingMetadata(ItemDetail item) {
        // Set or invalidate classification rating.
        if (item.getClassification() == null ||
            TextUtils.isEmpty(item.getClassification().getName())) {
            binding.warningRatingMetadata.hideRating();
            binding.warningRatingMetadata.hideDivider();
        } else {
            binding.warningRatingMetadata.setRating(item.getClassification().getName());
            binding.warningRatingMetadata.showRating();
            binding.warningRatingMetadata.showDivider();
        }

        // Set or invalidate advisory text.
        if (TextUtils.isEmpty(item.getAdvisoryText())) {
            binding.warningRatingMetadata.hideAdvisory();
        } else {
            binding.warningRatingMetadata.setAdvisory(item.getAdvisoryText());
            binding.warningRatingMetadata.showAdvisory();
        }

        binding.warningRatingMetadata.setVisibility(View.VISIBLE);
        handler.postDelayed(showItemDetailsRunnable, getRatingWarningHideTime());
    }

    @Override
    public void hideContentRatingMetadata() {
        // Skipped until the controls exist; once hidden, the title display is turned on in its
        // place.
        if (playerUi != null) {
            binding.warningRatingMetadata.hideRating();
            binding.warningRatingMetadata.hideAdvisory();
            binding.warningRatingMetadata.hideDivider();
            binding.warningRatingMetadata.setVisibility(View.GONE);
            playerUi.shouldDisplayTitle(true);
        }
    }

    /**
     * Called when audio focus is granted or first gained. A start position inside (0, duration] is
     * applied with a seek, and play follows 100 ms later. Example: start 90,000 ms in a 3,600,000
     * ms item seeks to 90,000 and then plays; a start of 0 or past the end plays at once from the
     * current position. Heartbeats then start, and the playing event is armed and sent.
     */
    private void startPlayingMedia() {
        hideProgressLoader();
        // Keeps a positive duration for later use once the player stops reporting one.
        savePlayerState();

        if (startingPlaybackPosition > 0
                && startingPlaybackPosition <= getPlayerDurationMillis()) {
            // The int cast holds positions up to about 24.8 days in milliseconds.
            playerUi.seekToDuration((int) startingPlaybackPosition);
            handler.postDelayed(playRunnable, 100);
        } else {
            play();
        }

        startHeartbeatUpdates();
        // Arming the flag lets triggerPlayingEvent send VIDEO_PLAYING once and then clear it.
        playerViewModel.setShouldTriggerVideoPlaying(true);
        triggerPlayingEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result that carries a position restores key handling and loads from that position;
        // any other result backs out of the player.
        if (requestCode == RESUME_WATCH_DIALOG_RC) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra(START_POSITION_MILLIS)) {
                setKeyEventListener(keyDownListener);

                // On continue, which starts at resume position.
                startingPlaybackPosition = data.getLongExtra(START_POSITION_MILLIS, 0);
                loadVideoDetails();
            } else {
                requireActivity().onBackPressed();
            }
        } else if (requestCode == PLAYING_NEXT_EPISODE_ID) {
            // Returning from the next-item PIN screen always clears the paused mark and
            // reactivates the media session. On cancel, the current item continues.
            playerUi.setScreenPaused(false);
            voiceAssistant.setMediaSessionActive(true);
            if (resultCode == Activity.RESULT_CANCELED) {
                // The user keeps viewing the current episode - so start sending heartbeats.
                startHeartbeatUpdates();
                // Also, if playback is paused, restore it to play state.
                if (!bitmovinPlayer.isPlaying()) {
                    play();
                }
            }
        }
    }

    /**
     * Handles {@link PlayerEvent.Error}.
     */
    private void handlePlayerError(PlayerEvent.Error error) {
        // Wrapping the error in BitmovinException makes handleError report it directly instead of
        // trying the 4K reload.
        handleError(new BitmovinException(error.getCode().getValue(), error.getMessage()));
    }

    private void onPlaybackStateChanged(Pair<PlayerViewModel.PlaybackState, String> pair) {
        // A null pair or state is ignored.
        if (pair == null || pair.first == null) {
            return;
        }

        switch (pair.first) {
            // Leads to the resume dialog or straight to loading.
            case ITEM_DETAIL_LOADED:
                onItemDetailLoaded();
                break;
            case ITEM_SOURCE_RECEIVED:
                // A received source resets the wait time and starts heartbeats, which is a no-op
                // if they already run.
                playerViewModel.resetWaitTime(true);
                startHeartbeatUpdates();
                break;
            case ITEM_PREPARED:
                onItemPreparedByMediaSelector();
                break;
            case PLAY_NEXT:
                // Controls are hidden before the switch, so they do not show over the loader.
                playerUi.setVisible(false);
                playNext();
                break;
            case REPLAY_CURRENT:
                replayCurrentMedia();
                break;
            case RESTORE_FROM_PIP:
                backFromPIP();
                break;
            case NEXT_ITEM_PREPARED:
                updateNextEpisodeControlButton();
                break;
            case CSC_LIMIT_REACHED:
                onConcurrencyStreamingCapLimitReached();
                break;
            case CLOSE_PLAYER:
                onClosePlayer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void observeAuthorization() {
        // A PIN state opens the base class's PIN screen. A sign-in state opens two-way sign-in
        // with the content id from the launching intent and closes the player. Relay errors are
        // only logged.
        disposables.add(playerViewModel.getAuthorizationRelay().subscribe(state -> {
            if (state == null) {
                return;
            }

            if (state.equals(ItemAuthEntitlementState.Pin.INSTANCE)) {
                openEnterPinFragment();
            } else if (state.equals(ItemAuthEntitlementState.SignIn.INSTANCE)) {
                String britboxContentId = requireActivity().getIntent()
                        .getStringExtra("BritBoxContentID");
                OpenPageUtils.openTwoWaySignInScreen(requireActivity(),
                        new SignInMode.TwoWay(),
                        britboxContentId);
                requireActivity().finish();
            }
        }, throwable -> AxisLogger.instance().e(CommonUtils.getErrorMessage(throwable))));
    }

    /**
     * Publishes the item to the media session before deciding on a resume dialog.
     */
    private void onItemDetailLoaded() {
        if (playerViewModel.getItem() != null) {
            voiceAssistant.setMediaSessionMetadata(playerViewModel.getItem());
        }
        checkResumeWatchDialog();
    }

    /**
     * A positive resume point is also stored as the last recorded position, so heartbeats and
     * Watch Next have it before the player reports any time, and the dialog opens. Otherwise
     * playback starts at 0.
     */
    private void checkResumeWatchDialog() {
        long resumeWatchTime = playerViewModel.getResumePointMillis();

        if (resumeWatchTime > 0) {
            lastRecordedPlayerPositionMillis = resumeWatchTime;
            openResumeWatchDialog(resumeWatchTime);
        } else {
            startingPlaybackPosition = 0;
            loadVideoDetails();
        }
    }

    /**
     * Stops resume reporting, shows an error state on the media session and pauses at the current
     * position.
     */
    private void onConcurrencyStreamingCapLimitReached() {
        stopHeartbeatUpdates();
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_ERROR,
                getCurrentPositionMillis(),
                0);
        pause();
    }

    private void onClosePlayer() {
        requireActivity().finish();
    }

    private void setResumePointFinished() {
        // The callback sends the stop-play event with the position read when it runs and closes
        // the analytics session.
        playerViewModel.setFinishedResumePoint(()-> sendTaStopPlayEvent(getCurrentPositionMillis(), getTaSessionDurationSecs(true)));
    }

    /**
     * Does nothing unless the fragment is resumed, its media session is active and the screen is
     * not marked paused; isPlayedFirst is left untouched in that case. The first play after a load
     * starts directly, and later plays check the concurrency limit first.
     */
    private void play() {
        if ((getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                && voiceAssistant.isMediaSessionActive()
                && !playerUi.getScreenPaused()) {
            if (isPlayedFirst) {
                playInternal();
            } else {
                checkConcurrencyAndResume();
            }
            isPlayedFirst = false;
        }
    }

    private void playInternal() {
        bitmovinPlayer.play();
        // Starting heartbeats does nothing if they are already running.
        startHeartbeatUpdates();
    }

    private void pause() {
        bitmovinPlayer.pause();
    }

    /**
     * Handles a playback error.
     */
    private void handleError(Throwable error) {
        // Player errors are always reported. Other errors on a 4K-capable device trigger a reload
        // instead and return early, with no error or analytics events sent. Every reported error
        // is also sent as playback and analytics error events.
        if (error instanceof BitmovinException) {
            playerViewModel.reportError(getString(R.string.dialog_title_player_error) + "\n" + error.getMessage());
        } else {
            if (playerViewModel.isDeviceSupports4k()) {
                playerViewModel.reloadVideoAfter4kFailed();
                return;
            } else {
                playerViewModel.reportError(getString(R.string.dialog_title_player_error) + "\n" + error.getMessage());
            }
        }
        playerViewModel.triggerPlaybackErrorEvent(error, PlayerUtils.getPlayBackLookupState(error));
        playerViewModel.triggerAnalyticsErrorEvent(error);
    }

    /**
     * Saves the current playback duration.
     */
    private void savePlayerState() {
        // Only a positive duration is kept, so a 0 from an unloaded player never overwrites a
        // known value.
        if (bitmovinPlayer != null && bitmovinPlayer.getDuration() > 0) {
            savedPlaybackDurationSecs = bitmovinPlayer.getDuration();
        }
    }

    /**
     * Restarts the current item from 0 after the end screen, with play 100 ms after the seek. If
     * the player was in or returning from the small window, the status is reset and the progress
     * poll, which stops at the end, is posted again.
     */
    private void replayCurrentMedia() {
        currentItemPlayedSuccess = false;
        triggerReplayEvent();
        returnFromEndPlaybackFragment();
        binding.playerView.setVisibility(View.VISIBLE);
        playerUi.seekToDuration(0);
        handler.postDelayed(playRunnable, 100);
        playerUi.setVisible(true);

        if (pipManager.getPipStatus() == PiPManager.PIPStatus.BACK_FROM_PIP
                || pipManager.getPipStatus() == PiPManager.PIPStatus.PIP) {
            pipManager.setPipStatus(PiPManager.PIPStatus.NO_PIP);
            handler.post(watchPipRunnable);
        }
    }

    /**
     * The stop-play event is sent before unload, while the player still reports the real position.
     * Teardown then clears per-item state, the chain-play event reports the countdown minus one,
     * and the next item's data is requested.
     */
    private void playNext() {
        currentItemPlayedSuccess = false;
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                getCurrentPositionMillis(),
                playerUi.getPlaybackSpeed());
        sendTaStopPlayEvent(getCurrentPositionMillis(), getTaSessionDurationSecs(true));
        playerUi.setIsOnSeeking(false);
        bitmovinPlayer.unload();
        prepareForPlayNext();
        playerViewModel.triggerNextPlaybackEvent(
                PlaybackEvent.Type.VIDEO_CHAINPLAYED,
                playerViewModel.getChainPlayCountDown() - 1);
        playerViewModel.loadNextData();
    }

    /**
     * Hides the player behind the loader, stops all polling and heartbeats, leaves the end screen
     * and the small window, and forgets the old position so it cannot leak into the next item.
     */
    private void prepareForPlayNext() {
        showProgressLoader();
        handler.removeCallbacks(watchPipRunnable);
        binding.playerView.setVisibility(View.INVISIBLE);
        playerUi.shouldDisplayTitle(false);
        destroy();
        returnFromEndPlaybackFragment();
        pipManager.setPipStatus(PiPManager.PIPStatus.NO_PIP);
        lastRecordedPlayerPositionMillis = 0;
    }

    /**
     * Stops heartbeats and removes every handler runnable; the player itself is not released here.
     */
    private void destroy() {
        stopHeartbeatUpdates();
        handler.removeCallbacks(playRunnable);
        handler.removeCallbacks(showItemDetailsRunnable);
        handler.removeCallbacks(watchPipRunnable);
        playerViewModel.detachBitmovinPlayerToAnalytics();
    }

    /**
     * No tracked resume point (-1) or a live event plays at once without a check. Otherwise one
     * check runs at a time: on an I/O thread, with its result delivered on the main thread. A
     * reached limit pauses, while a clear result or a failed check plays. A call made while a
     * check is running does nothing.
     */
    private void checkConcurrencyAndResume() {
        int resumePointLocalSecs = getResumePointLocalSecs();

        if (resumePointLocalSecs == -1
                || playerViewModel.isLiveEvent()) {
            playInternal();
            return;
        }

        if (!isCheckingConcurrency.get()) {
            isCheckingConcurrency.set(true);

            disposables.add(playerViewModel.isConcurrentStreamLimitReached(resumePointLocalSecs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()-> isCheckingConcurrency.set(false))
                .subscribe(cscLimitReached -> {
                    if (cscLimitReached) {
                        onConcurrencyStreamingCapLimitReached();
                        Timber.i("CSC limit reached.");
                    } else {
                        playInternal();
                    }
                }, throwable -> {
                    Timber.w("Error checking concurrency.");
                    playInternal();
                }));
        }
    }

    /**
     * Falls back to the saved duration when the player reports none. Example: the player reports 0
     * and the saved value is 1800.0 s, giving 1,800,000 ms.
     */
    private long getNonEmptyPlayerDurationMillis() {
        long duration = getPlayerDurationMillis();
        if (duration <= 0) {
            duration = (long) (savedPlaybackDurationSecs * DateUtils.SECOND_IN_MILLIS);
        }

        return duration;
    }

    /**
     * Returns true only when an open menu was closed; an exception from the controls is logged and
     * counts as no menu open.
     */
    private boolean closeSubtitlesMenu() {
        try {
            if (playerUi.isSubtitlesMenuOpened()) {
                playerUi.closeSubtitlesMenu();
                return true;
            }
        } catch (Exception e) {
            AxisLogger.instance().w(TAG, e);
        }
        return false;
    }

    /**
     * Back first closes the subtitles menu and consumes the key. Otherwise it destroys a playing
     * player and returns false, so normal back handling still runs. D-pad keys show the controls
     * without consuming the key, media keys go to handleMediaKeys, and any other key is not
     * consumed.
     */
    @Override
    protected boolean handleKeyEvent(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (closeSubtitlesMenu()) {
                    return true;
                }
                if (bitmovinPlayer != null && bitmovinPlayer.isPlaying()) {
                    bitmovinPlayer.destroy();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                playerUi.setVisible(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return handleMediaKeys(keyCode);
            default:
                break;
        }

        return false;
    }

    /**
     * Always consumes the key, even when transport commands are not intercepted. When they are, an
     * open subtitles menu is closed instead of acting on the key.
     */
    private boolean handleMediaKeys(int keyCode) {
        if (shouldInterceptTransportCommands()) {
            if (closeSubtitlesMenu()) {
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    playerUi.handlePlayPauseForAssistant(true);
                    break;

                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    playerUi.handlePlayPauseForAssistant(false);
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playerUi.handleNextForAssistant();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    playerUi.handleMediaKeyPlayPause();
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    playerUi.handleMediaKeyFf();
                    break;

                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    playerUi.handleMediaKeyRw();
                    break;
            }
        }

        return true;
    }

    @Override
    protected void onConnectivityChanged(ConnectivityModel.State connectivityState) {
        super.onConnectivityChanged(connectivityState);
        if (connectivityState != ConnectivityModel.State.CONNECTED) {
            pause();
        }
    }

    /**
     * Starts the heartbeat chain unless it already runs. The interval, in seconds, comes from the
     * view model, and a value of 0 or less leaves heartbeats off. The runnable captures that
     * interval, and the first send happens one interval from now.
     */
    private void startHeartbeatUpdates() {
        if (!isHeartbeatRunning()) {

            long interval = playerViewModel.getFireTvHeartbeatSecs();

            if (interval > 0) {
                heartbeatRunnable = () -> sendHeartbeat(interval);
                scheduleNextHeartbeat(interval);
            }
        }
    }

    /**
     * Sends a heartbeat for video resume point. This will be executed on a background thread,
     * hence UI should not be updated within this method.
     *
     * @param interval Interval for sending heartbeats
     */
    private void sendHeartbeat(long interval) {
        // Scheduled runs execute on the heartbeat worker, but sendTaStopPlayEvent also calls this
        // directly with an interval of -1.
        if (playerViewModel.isLiveEvent()) {
            // No resume point is used for live streams.
            return;
        }

        if (isCheckingConcurrency.get() && interval > 0) {
            // If checking concurrency at the moment, and regular interval heartbeat is enabled,
            // ignore this trigger and try in the next interval.
            scheduleNextHeartbeat(interval);

        } else if (!isSendingHeartBeat.get()) {
            int resumePositionSecs = getResumePointLocalSecs();
            // With no tracked resume point nothing is sent and nothing is rescheduled, so a
            // periodic chain ends here, but the queued action still runs.
            if (resumePositionSecs != -1) {
                // Set a flag indicating that heartbeat is in progress.
                isSendingHeartBeat.set(true);

                // Errors are swallowed by the subscriber; doFinally runs after success or failure,
                // so the flag is always released and the chain continues.
                playerViewModel.sendHeartbeat(resumePositionSecs)
                        .subscribeOn(Schedulers.io())
                        .doFinally(() -> {

                            // Release the flag, schedule next update and trigger onHeartBeatSent handler.
                            isSendingHeartBeat.set(false);
                            scheduleNextHeartbeat(interval);
                            triggerOnHeartBeatSent();

                        })
                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError());
            } else {
                triggerOnHeartBeatSent();
            }
        }
    }

    /**
     * Reads the runnable once, so a stop that clears it between the check and the schedule cannot
     * slip through. An interval of 0 or less, or a cleared runnable, schedules nothing, which is
     * how one-off sends and stopped chains end.
     */
    private void scheduleNextHeartbeat(long interval) {
        Runnable runnable = heartbeatRunnable;
        if (interval > 0 && heartbeatWorker != null && runnable != null) {
            heartbeatPromise = heartbeatWorker.schedule(
                    runnable,
                    interval,
                    TimeUnit.SECONDS);
        }
    }

    /**
     * Cancels the pending run, interrupting it if it is running, and clears the runnable so an
     * in-flight heartbeat's doFinally cannot reschedule.
     */
    private void stopHeartbeatUpdates() {
        if (isHeartbeatRunning()) {
            ScheduledFuture<?> promise = heartbeatPromise;
            if (promise != null) {
                promise.cancel(true);
            }
            heartbeatRunnable = null;
        }
    }

    private boolean isHeartbeatRunning() {
        return heartbeatRunnable != null;
    }

    /**
     * Sets the action to run after the current heartbeat is sent.
     *
     * @param action Action to take after heartbeat is sent, or <code>null</code> to clear it.
     */
    private void setActionAfterHeartbeat(final Action action) {
        // Replaces any earlier queued action; only the latest one runs.
        onSendResumePointCompleted = action;
    }

    /**
     * Runs the queued action at most once, then clears it; the thread is whichever one finished
     * the heartbeat attempt.
     */
    private void triggerOnHeartBeatSent() {
        Action action = onSendResumePointCompleted;
        if (action != null) {
            action.call();
            setActionAfterHeartbeat(null);
        }
    }

    @Override
    protected long getCurrentPositionMillis() {
        if (bitmovinPlayer != null) {
            long currentPositionMillis = Math.round(bitmovinPlayer.getCurrentTime()
                                                    * DateUtils.SECOND_IN_MILLIS);

            if (currentPositionMillis != 0) {
                lastRecordedPlayerPositionMillis = currentPositionMillis;
            }

            return currentPositionMillis;
        } else {
            return 0;
        }
    }

    /**
     * Returns -2 for live events, -1 when the item has no tracked resume point, and otherwise
     * seconds from the first positive value among player time, the last recorded position and the
     * start position. For example, player time 0, last recorded 0 and start 90,500 ms gives 90.
     * Player time 42.9 gives 42, and a result of 0 is sent as 1.
     */
    private int getResumePointLocalSecs() {
        // If this channel is live event, Live resume point is used.
        if (playerViewModel.isLiveEvent()) {
            return -2;
        }

        // No resume point is tracked for this item.
        if (playerViewModel.getResumePointMillis() == -1) {
            return -1;
        }

        long startingPosition = startingPlaybackPosition;
        double currentTime = bitmovinPlayer.getCurrentTime();
        long currentPosition;
        if (currentTime <= 0) {
            currentPosition = TimeUnit.MILLISECONDS.toSeconds(lastRecordedPlayerPositionMillis);
        } else {
            currentPosition = (long) currentTime;
        }

        long secsMillis = TimeUnit.MILLISECONDS.toSeconds(startingPosition);
        int secsResumePoint = (int) (currentPosition > 0 ? currentPosition : secsMillis);

        // If position is 0, send 1 instead.
        if (secsResumePoint == 0) {
            secsResumePoint = 1;
        }

        return secsResumePoint;
    }

    @Override
    protected void showProgressLoader() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideProgressLoader() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Programs and live events close the player. With a next item available, the end screen shows.
     * Otherwise a missing next item marks the show's last free episode: authorized users then get
     * the end screen, and everyone else is sent to sign-in or sign-up by device type with the next
     * id or the marker. A device type not listed does nothing.
     */
    private void handlePlayBackEnd(boolean shouldHidePlayer) {
        // End Dialog will not be shown if channel is Live Event.
        if (ItemSummary.TypeEnum.PROGRAM == playerViewModel.getItem().getType() || playerViewModel.isLiveEvent()) {
            requireActivity().finish();
            return;
        }

        if (playerViewModel.isNextAvailable()) {
            inflateEndPlayBackWithPIP(shouldHidePlayer);
        } else {
            boolean isLastFreeEpisode = false;

            String nextItemId;
            if (playerViewModel.getNextItem() != null) {
                nextItemId = playerViewModel.getNextItem().getId();
            } else {
                nextItemId = "LAST_FREE_EPISODE_OF_SHOW";
                isLastFreeEpisode = true;
            }
            // Authorized users reaching the end of the show get the end playback screen.
            if (playerViewModel.isAuthorized() && isLastFreeEpisode) {
                inflateEndPlayBackWithPIP(shouldHidePlayer);
            } else {
                switch (DeviceUtils.getDeviceType()) {
                    case ELISA:
                    case FIRE_TV:
                        openSignInPage(nextItemId);
                        break;
                    case ANDROID_TV:
                        openSignUpPage(nextItemId);
                        break;

                }
            }
        }
    }

    /**
     * Shrinks the player into the small window, replaces any end screen and detaches key handling
     * so the end screen receives keys. With shouldHidePlayer the small player is hidden; without
     * it, the player and loader are raised above the end screen so the shrunken video stays
     * visible.
     */
    private void inflateEndPlayBackWithPIP(boolean shouldHidePlayer) {
        resizePlayerViewAsPIP();
        removeEndPlaybackFragment();
        removeKeyEventListener();
        endPlayBackFragment = EndPlayBackFragment.newInstance();
        requireFragmentManager()
                .beginTransaction()
                .add(R.id.end_playback_fragment, endPlayBackFragment)
                .commit();
        playerUi.setVisible(false);

        if (shouldHidePlayer) {
            binding.playerView.setVisibility(View.INVISIBLE);
        } else {
            //player is already on top send endplayback fragment to back from player fragment get back from endplayback fragment using remote
            binding.playerView.bringToFront();
            binding.loadingView.bringToFront();
        }
        hideProgressLoader();
    }

    private void resizePlayerViewAsPIP() {
        pipManager.resizePlayerViewAsPIP(binding.playerView);
        binding.subtitleView.setVisibility(View.GONE); // hide Subtitle in PIP view
    }

    /**
     * Reattaches key handling, removes the end screen and restores full-screen size with captions.
     */
    private void returnFromEndPlaybackFragment() {
        setKeyEventListener(keyDownListener);
        removeEndPlaybackFragment();
        resizePlayerViewToFullScreen();
    }

    private void resizePlayerViewToFullScreen() {
        pipManager.resizePlayerViewToFullScreen(binding.playerView);
        binding.subtitleView.setVisibility(View.VISIBLE); // show subtitle in full screen view
    }

    private void removeEndPlaybackFragment() {
        if (endPlayBackFragment != null) {
            endPlayBackFragment.removeFromFragmentManager();
            endPlayBackFragment = null;
        }
    }

    /**
     * Restores the full-size player with controls; a PIP status becomes BACK_FROM_PIP, and other
     * statuses are left as they are.
     */
    private void backFromPIP() {
        binding.playerView.setVisibility(View.VISIBLE);
        returnFromEndPlaybackFragment();
        if (pipManager.getPipStatus() == PiPManager.PIPStatus.PIP) {
            pipManager.setPipStatus(PiPManager.PIPStatus.BACK_FROM_PIP);
        }
        playerUi.setVisible(true);
    }

    /**
     * Tracks playback progress of the current media.
     * Shows the end playback screen once the squeeze-back point is reached.
     */
    private void watchPipTime() {
        if (bitmovinPlayer != null) {
            // Only while media is loaded and playing.
            if (bitmovinPlayer.getDuration() > 0 && bitmovinPlayer.isPlaying()) {
                // 1) If player isn't in the PIP Window, & the current time exceeds SqueezeBackTime
                // 2) If it is not a TRAILER or VAM video
                // Then display the EndPlayBack Screen
                if (pipManager.getPipStatus() == PiPManager.PIPStatus.NO_PIP &&
                        !playerViewModel.isTrailerType() &&
                        !playerViewModel.isVamType() &&
                        (getCurrentPositionMillis() + playerViewModel.getPlaySqueezeBackInMills()) >= getPlayerDurationMillis()) {
                    handlePlayBackEnd(false);
                    triggerCompletedEvent();

                }
                if (bitmovinPlayer.isPlaying() && !playerViewModel.shouldTriggerVideoPlay()) {
                    triggerProgressEvent();
                }
            }
        }

        // Polling stops only when current time exactly equals duration; otherwise it reposts
        // itself, even with no player.
        if (bitmovinPlayer != null && bitmovinPlayer.getCurrentTime() == bitmovinPlayer.getDuration()) {
            handler.removeCallbacks(watchPipRunnable);
        } else {
            // Check again after the interval.
            handler.postDelayed(watchPipRunnable, WATCH_PIP_INTERVAL);
        }
    }

    /**
     * Adds the running span to the finished spans and truncates to whole seconds. Example: 65,000
     * ms finished plus a span started 10,400 ms ago gives 75 s. A stop action also resets both
     * counters, so the next session starts from 0.
     */
    private synchronized int getTaSessionDurationSecs(boolean isStopAction) {
        long totalSessionDurationMs = netItemPlaybackTimeMs;
        if (currentPlaybackStartTime > 0) {
            totalSessionDurationMs += TimeUtils.getInterval(currentPlaybackStartTime);
        }

        int totalSessionDurationSecs = (int) TimeUnit.MILLISECONDS.toSeconds(totalSessionDurationMs);

        if (isStopAction) {
            netItemPlaybackTimeMs = 0;
            currentPlaybackStartTime = 0;
        }

        return totalSessionDurationSecs;
    }

    /**
     * Position and duration are fixed when this is called. The queued action sends the stop-play
     * analytics event on an I/O thread, then releases any deferred content load, and finally stops
     * heartbeats. With no event to send, the deferred load is released at once.
     */
    private void sendTaStopPlayEvent(long position, int duration) {
        isSendingStopPlay.set(true);
        setActionAfterHeartbeat(()-> {
            Observable stopPlayEventObservable =
                    playerViewModel.getStopPlayActionTAEventObservable(position, duration);
            if (stopPlayEventObservable != null) {


                stopPlayEventObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::resumeNextPlaybackAfterStop)
                        .subscribeWith(CommonSubscribers.Observables.doNothingOnError());
            } else {
                resumeNextPlaybackAfterStop();
            }

            stopHeartbeatUpdates();
        });

        // Immediately send a heartbeat update, to trigger queued stop action.
        if (!isSendingHeartBeat.get()) {
            // An interval of -1 sends one heartbeat and never reschedules, because
            // scheduleNextHeartbeat ignores intervals of zero or less. Its doFinally then runs the
            // queued stop action. If a heartbeat is already in flight, that heartbeat's doFinally
            // runs the action. If getResumePointLocalSecs returns -1, nothing is sent and the
            // action runs at once; if the item is live, it stays queued until a later heartbeat
            // completes.
            sendHeartbeat(-1);
        }
    }

    /**
     * Clears the stop-play flag, then runs and drops any content load that loadVideoDetails
     * deferred.
     */
    private void resumeNextPlaybackAfterStop() {
        isSendingStopPlay.set(false);
        if (onSendStopPlayCompleted != null) {
            onSendStopPlayCompleted.call();
            onSendStopPlayCompleted = null;
        }
    }

    /**
     * Skips the update when no duration is known from the player or the saved value, and reports
     * the last recorded position rather than the live one.
     */
    private void checkAndManageWatchNextTypeContinue() {
        long duration = getNonEmptyPlayerDurationMillis();
        if (duration > 0) {
            gwnManager.checkAndManageWatchNextTypeContinue(duration,
                    lastRecordedPlayerPositionMillis);
        }
    }

    private void checkAndManageWatchNextTypeNext() {
        // Unlike the Continue update, this passes the duration even when it is 0.
        gwnManager.checkAndManageWatchNextTypeNext(getNonEmptyPlayerDurationMillis(),
                lastRecordedPlayerPositionMillis);
    }

    /**
     * Detect PLAYING state and emit Play event
     */
    private void triggerPlayingEvent() {
        // Sends VIDEO_PLAYING only when armed, then disarms it; startPlayingMedia and
        // triggerBufferingEvent arm it.
        if (bitmovinPlayer != null && playerViewModel.shouldTriggerVideoPlay()) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PLAYING,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage());
            playerViewModel.setShouldTriggerVideoPlaying(false);
            playerViewModel.resetWaitTime(false);
        }
    }

    /**
     * Detect PAUSE state and emit Pause event
     */
    private void triggerPauseEvent() {
        // Reports a pause only when the player really is paused.
        if (bitmovinPlayer != null && bitmovinPlayer.isPaused()) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PAUSED,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage());
        }
    }

    /**
     * Detect BUFFERING state and emit Buffering event
     */
    private void triggerBufferingEvent() {
        // Buffering is reported only while playing and not during fast-forward or rewind, but the
        // playing event is armed in every case, so the next buffering end sends VIDEO_PLAYING
        // again.
        if (bitmovinPlayer != null) {
            if (bitmovinPlayer.isPlaying() && !playerUi.isFfRw()) {
                playerViewModel.triggerBufferingEvent(
                        getCurrentPositionMillis(),
                        getPlayPercentage());
            }
        }
        playerViewModel.setShouldTriggerVideoPlaying(true);
    }

    /**
     * Emit Completed event
     */
    private void triggerCompletedEvent() {
        if (bitmovinPlayer != null) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_COMPLETED,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage());
        }
    }

    /**
     * Emit Replay event
     */
    private void triggerReplayEvent() {
        // A replay is reported as a new video request with the current duration.
        playerViewModel.triggerVideoRequestedEvent(getPlayerDurationMillis());
    }

    /**
     * Emit Progress event
     */
    private void triggerProgressEvent() {
        playerViewModel.triggerProgressEvent(
                getPlayerDurationMillis(),
                getCurrentPositionMillis(),
                getPlayPercentage());
    }

    /**
     * Returns the percentage of played video's total duration.
     */
    private int getPlayPercentage() {
        // Example: 45 s of 180 s gives 25. A duration and time of 0 give 0, since Math.round of
        // NaN is 0.
        if (bitmovinPlayer != null) {
            return Math.round((float) bitmovinPlayer.getCurrentTime() /
                    (float) bitmovinPlayer.getDuration() * 100f);
        }

        return 0;
    }

    private long getPlayerDurationMillis() {
        if (bitmovinPlayer != null) {
            // Seconds from the player become rounded milliseconds; a missing player gives 0.
            return Math.round(bitmovinPlayer.getDuration() * DateUtils.SECOND_IN_MILLIS);
        } else {
            return 0;
        }
    }

    @Override
    public void onPlayerReady() {
        // Reports connecting, then asks for audio focus; the grant arrives in
        // onAudioRequestGranted, which starts playback.
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING,
                getCurrentPositionMillis(),
                0);
        audioFocusManager.requestAudioFocus();
    }

    @Override
    public void onTimeChanged() {
        // Sends the play analytics event with the running session duration without resetting it,
        // then updates Watch Next.
        playerViewModel.sendPlayActionTAEvent(getCurrentPositionMillis(),
                getPlayerDurationMillis(),
                getTaSessionDurationSecs(false));
        checkAndManageWatchNextTypeNext();
    }

    @Override
    public void onPlaybackFinished() {
        // Trailers and VAM items end the player at once, with no end screen or resume-point
        // update.
        if (playerViewModel.isTrailerType() || playerViewModel.isVamType()) {
            triggerCompletedEvent();
            requireActivity().finish();
            return;
        }

        // In the small window, the finished player is hidden and the end screen is told; otherwise
        // the end screen opens with the player hidden. The resume point is then marked finished,
        // completion is reported and polling stops.
        if (pipManager.getPipStatus() == PiPManager.PIPStatus.PIP) {
            binding.playerView.setVisibility(View.INVISIBLE); // hide current player when in PIP
            if (endPlayBackFragment != null) {
                endPlayBackFragment.onPipHide();
            }
        } else {
            handlePlayBackEnd(true);
        }
        setResumePointFinished();
        triggerCompletedEvent();
        handler.removeCallbacks(watchPipRunnable);
    }

    @Override
    public void onPlayerPlayed() {
        // Marks the item as played and starts a timing span. If the fragment is not resumed or its
        // media session is inactive, playback is paused again at once.
        currentItemPlayedSuccess = true;
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING,
                getCurrentPositionMillis(),
                1.0F);
        currentPlaybackStartTime = System.currentTimeMillis();
        // Make sure player isn't playing while app is in background.
        if (!(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                || !voiceAssistant.isMediaSessionActive()) {
            pause();
        }
    }

    @Override
    public void onPlayerPaused() {
        // Closes the running timing span into the accumulated total and marks no span running, so
        // a later pause adds nothing twice.
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED,
                getCurrentPositionMillis(),
                0);
        long sessionDuration = 0;

        if (currentPlaybackStartTime > 0) {
            sessionDuration = TimeUtils.getInterval(currentPlaybackStartTime);
        }

        netItemPlaybackTimeMs += sessionDuration;
        currentPlaybackStartTime = 0;

        triggerPauseEvent();
        checkAndManageWatchNextTypeContinue();
    }

    @Override
    public void onBufferingStarted() {
        // The loader is skipped while the video is in the small window.
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING,
                getCurrentPositionMillis(),
                playerUi.getPlaybackSpeed());
        if (pipManager.getPipStatus() != PiPManager.PIPStatus.PIP) {
            showProgressLoader();
        }
        triggerBufferingEvent();
    }

    @Override
    public void onAudioFocusGained() {
        // After a first successful play, focus only resumes playback; before that, it runs the
        // full start, including the resume seek.
        if (currentItemPlayedSuccess) {
            play();
        } else {
            startPlayingMedia();
        }
    }

    @Override
    public void onAudioFocusTransient() {
        // Toggles through the controls only when playing, so a paused player is not started by a
        // transient focus loss.
        if (bitmovinPlayer.isPlaying())
            playerUi.handleMediaPlayPause();
    }

    @Override
    public void onAudioFocusLost() {
        // Do nothing.
    }

    @Override
    public void onBufferingCompleted() {
        // Hides the loader and sends the armed playing event; if the fragment is no longer
        // resumed, playback is paused again.
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING,
                getCurrentPositionMillis(),
                playerUi.getPlaybackSpeed());
        hideProgressLoader();
        triggerPlayingEvent();
        // Make sure player isn't buffering while app is paused.
        if (!(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            pause();
        }
    }

    @Override
    public void onPlayerSeek() {
        // A seek is treated as buffering, so the loader, state and events follow the same path.
        onBufferingStarted();
    }

    @Override
    public void onPlayerSeeked() {
        onBufferingCompleted();
    }

    @Override
    public void onControlsVisibilityChanged(boolean showing) {
        // Captions keep a 10 px margin, plus the control height at the bottom while controls show;
        // for example, a 120 px control bar gives a 130 px bottom margin.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (showing) {
            rl.setMargins(10, 10, 10, playerUi.getControlHeight() + 10);
        } else {
            rl.setMargins(10, 10, 10, 10);
        }
        binding.subtitleView.setLayoutParams(rl);
    }

    @Override
    public void onClosedCaptionVisibilityChanged(boolean visible) {
        // INVISIBLE keeps the caption view's layout space while hidden.
        binding.subtitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPlaybackEvent(int playbackState, long position, float playbackSpeed) {
        voiceAssistant.updatePlaybackState(playbackState, position, playbackSpeed);
    }

    @Override
    public void onPlayerError(PlayerEvent.Error error) {
        // After a successful play, errors are reported directly. Before one, a CDN fail-over is
        // tried first, and the error is reported only when resetVideoConnectionOnCdnFailOver
        // returns false.
        if (currentItemPlayedSuccess) {
            handlePlayerError(error);
        } else if (!playerViewModel.resetVideoConnectionOnCdnFailOver()) {
            handlePlayerError(error);
        }
    }

    @Override
    public void onSourceError(SourceEvent.Error sourceError) {
        // Same choice as for player errors, applied to source errors.
        if (currentItemPlayedSuccess) {
            playerViewModel.handleSourceErrors(sourceError);
        } else if (!playerViewModel.resetVideoConnectionOnCdnFailOver()) {
            playerViewModel.handleSourceErrors(sourceError);
        }
    }

    @Override
    public void onVoiceCommandPlay() {
        // Play also needs an active media session, which skip-to-next turns off while it hands
        // over.
        if (shouldInterceptTransportCommands() && voiceAssistant.isMediaSessionActive()) {
            playerUi.handlePlayPauseForAssistant(true);
        }
    }

    @Override
    public void onVoiceCommandPause() {
        if (shouldInterceptTransportCommands()) {
            playerUi.handlePlayPauseForAssistant(false);
        }
    }

    @Override
    public void onVoiceCommandFastForward() {
        if (shouldInterceptTransportCommands()) {
            playerUi.handleMediaKeyFf();
        }
    }

    @Override
    public void onVoiceCommandRewind() {
        if (shouldInterceptTransportCommands()) {
            playerUi.handleMediaKeyRw();
        }
    }

    @Override
    public void onVoiceCommandSeekTo(long position) {
        if (shouldInterceptTransportCommands()) {
            playerUi.handleSeekToForAssistant(position);
        }
    }

    @Override
    public void onVoiceCommandSkipToNext() {
        if (shouldInterceptTransportCommands()) {
            // With a next episode, the session is deactivated before the handover, so play()
            // refuses to start the current item; otherwise the command resumes the current item.
            if (playerUi.hasNextEpisode()) {
                voiceAssistant.setMediaSessionActive(false);
                playerUi.handleNextForAssistant();
            } else {
                play();
            }
        }
    }

    @Override
    public void onVoiceCommandStop() {
        if (shouldInterceptTransportCommands()) {
            requireActivity().finish();
        }
    }

    @Override
    protected boolean shouldInterceptTransportCommands() {
        // Intercepts only when the base class allows it and the video is not in the small window.
        // Each intercepted command also closes an open subtitles menu.
        boolean intercept = super.shouldInterceptTransportCommands()
                && pipManager.getPipStatus() != PiPManager.PIPStatus.PIP;
        if (intercept) {
            closeSubtitlesMenu();
        } else {
            AxisLogger.instance().i(TAG, "Ignoring transport control command.");
        }
        return intercept;
    }

    @Override
    public void onAudioRequestDenied() {
        // A denied audio request is treated as a playback error and reported as no content
        // available.
        onPlaybackError();
        playerViewModel.reportError(getString(R.string.txt_dlg_title_no_content_available));
    }

    @Override
    public void onAudioRequestGranted() {
        // Granted focus always runs the full start path, including the resume seek.
        startPlayingMedia();
    }

    /**
     * Request code given to the next-item PIN screen; onActivityResult checks it.
     */
    private static final int PLAYING_NEXT_EPISODE_ID = 2;
}
