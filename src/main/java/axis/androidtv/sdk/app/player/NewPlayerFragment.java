/*
 * Hosts a Bitmovin player with a custom control UI for TV playback, driven by states and errors
 * that the view model pushes through two relays. Item details lead to an optional resume dialog,
 * then to loading the video details and the source; once the player is ready and audio focus is
 * granted, playback starts with an optional seek. While content plays, a single-thread scheduler
 * sends periodic heartbeats with the resume point, and the stop-play analytics call is chained to
 * run after a final heartbeat. A media session mirrors the player state and routes remote
 * transport commands into the UI. Near the end of an item the player shrinks to a corner while an
 * end-playback fragment offers the next step.
 */
package axis.androidtv.sdk.app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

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
import axis.androidtv.sdk.app.player.exceptions.BitmovinException;
import axis.androidtv.sdk.app.player.gwn.WatchNextManager;
import axis.androidtv.sdk.app.player.listener.ClosedCaptionVisibilityListener;
import axis.androidtv.sdk.app.player.listener.ControlsVisibilityListener;
import axis.androidtv.sdk.app.player.listener.PlaybackEventListener;
import axis.androidtv.sdk.app.player.listener.PlayerKeyEventListener;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bitmovin.player.CaptionStyle;
import com.bitmovin.player.SubtitleView;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.ui.StyleConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * The UI object receives this fragment plus method references to its caption and playback-event
 * callbacks, so UI-side changes flow back into the subtitle layout and the media session.
 */
public class NewPlayerFragment extends PlayerBaseFragment implements ControlsVisibilityListener,
        ClosedCaptionVisibilityListener, PlaybackEventListener {

    /**
     * Key for a start position in milliseconds. It is written into the activity intent when the
     * resume dialog opens and read back from the dialog's result data.
     */
    public static final String START_POSITION_MILLIS = "START_POSITION";
    /**
     * Request codes matched in onActivityResult to tell a resume-dialog result from a PIN result.
     */
    public static final int RESUME_WATCH_DIALOG_RC = 1;
    public static final int PIN_FRAGMENT_RC = 2;
    private static final String TAG = "NewPlayerFragment";
    /**
     * Milliseconds that the classification and advisory texts stay visible before showItemDetails
     * hides them.
     */
    private static final int RATING_WARNING_HIDE_TIME = 5000;
    private static final int INDEX_ZERO = 0;
    private static final int INDEX_TWO = 2;
    /**
     * Bitmask of transport actions published with every media session state, so remote controllers
     * only offer these commands.
     */
    private static final long AVAILABLE_MEDIA_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_FAST_FORWARD
            | PlaybackStateCompat.ACTION_REWIND
            | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_STOP;

    /**
     * These views are bound by ButterKnife in onViewCreated and are null until then.
     */
    @BindView(R.id.txt_classification_rating)
    TextView classificationRating;
    @BindView(R.id.txt_rating_line)
    TextView ratingLine;
    @BindView(R.id.txt_advisory)
    TextView textAdvisory;
    @BindView(R.id.player_view)
    RelativeLayout playerView;
    @BindView(R.id.loading_view)
    ProgressBar progressBar;
    @BindView(R.id.subtitle_view)
    SubtitleView subtitleView;
    /**
     * Kept so the same request can be abandoned later. It is only created on Android O and newer.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * Created in initBitmovinPlayerView and destroyed in onDestroy. Most methods use it without a
     * null check, so they rely on that window.
     */
    private Player bitmovinPlayer;
    private NewPlayerUI playerUi;
    private View subtitlesMenuView;
    /**
     * Held as a field so the same listener instance is set on and cleared from PlayerActivity.
     */
    private final PlayerKeyEventListener keyDownListener = this::handleKeyEvent;
    /**
     * Last positive duration from the player, in seconds. It is the fallback for watch-next checks
     * when the player reports no duration, for example after unload.
     */
    private double savedPlaybackDurationSecs;

    private NewEndPlayBackFragment endPlayBackFragment;
    /**
     * Main-thread handler that runs the play, hide-rating and PIP-polling runnables. destroy()
     * removes all three.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The heartbeat runnable runs on this worker thread, not on the main thread, which is why the
     * flags below are atomic.
     */
    private final ScheduledExecutorService heartbeatWorker = Executors.newSingleThreadScheduledExecutor();

    /**
     * heartbeatRunnable being non-null is what marks heartbeats as running. heartbeatPromise is
     * the next scheduled one-shot run.
     */
    private ScheduledFuture<?> heartbeatPromise;
    private Runnable heartbeatRunnable;
    private MediaSessionCallback mediaSessionCallback;

    /**
     * One-shot action run after the next heartbeat finishes; sendTaStopPlayEvent uses it to send
     * stop-play after the final heartbeat.
     */
    private Action onSendResumePointCompleted;
    /**
     * One-shot action run once a stop-play call has finished; loadVideoDetails uses it to hold
     * back the next item's details.
     */
    private Action onSendStopPlayCompleted;
    /**
     * Set while a concurrency check is in flight, so only one check runs at a time and heartbeats
     * are postponed meanwhile.
     */
    private final AtomicBoolean isCheckingConcurrency = new AtomicBoolean(false);
    private final AtomicBoolean isSendingHeartBeat = new AtomicBoolean(false);
    private final AtomicBoolean isSendingStopPlay = new AtomicBoolean(false);

    /**
     * Set only when onPause itself paused playback, so onResume restarts only what it stopped and
     * leaves a user pause alone.
     */
    private boolean forcePausedOnScreenPause;
    /**
     * Last non-zero position in milliseconds. It is used when the player reports zero, for example
     * after stop or before a seek has taken effect.
     */
    private long lastRecordedPlayerPositionMillis;
    /**
     * True right after video details are requested. The first play() then skips the concurrency
     * check, and every play() clears the flag, so later plays run the check.
     */
    private boolean isPlayedFirst;
    private WatchNextManager gwnManager;

    private MediaSessionCompat mediaSession;
    /**
     * Position in milliseconds to seek to at start, taken from the resume dialog; 0 means start
     * from the beginning.
     */
    private long startingPlaybackPosition;

    /**
     * Runnables are stored in fields because Handler.removeCallbacks only matches the same
     * instance that was posted.
     */
    private final Runnable playRunnable = this::play;
    private final Runnable showItemDetailsRunnable = this::showItemDetails;
    private final Runnable watchPipRunnable = this::watchPipTime;

    /**
     * Wall-clock playing time for the current item, summed across play/pause spans.
     * currentPlaybackStartTime is the start of the running span and is 0 while not playing.
     */
    private long netItemPlaybackTimeMs = 0;
    private long currentPlaybackStartTime = 0;

    /**
     * Becomes true on the first Playing event of an item. Before that, errors may trigger a CDN
     * fail-over, and a focus gain starts media rather than resuming it.
     */
    private boolean currentItemPlayedSuccess = false;
    /**
     * Last audio focus change reported by the listener; stays 0 until a change arrives.
     */
    private int currentAudioFocusStatus = 0;
    // Bitmovin Player Event Listeners
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Ready> onPlayerReadyEvent = ready -> onPlayerReady();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.TimeChanged> onTimeChangedEvent = timeChanged -> onTimeChanged();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.StallStarted> onBufferingStartedEvent = bufferingStart -> onBufferingStarted();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.StallEnded> onBufferingCompletedEvent = bufferingCompleted -> onBufferingCompleted();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished> onPlaybackFinishedEvent = playbackFinished -> onPlaybackFinished();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Error> onPlayerError = this::onPlayerError;
    private final EventListener<com.bitmovin.player.api.event.SourceEvent.Error> onSourceError = this::onSourceError;
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Paused> onPausedListener = paused -> onPlayerPaused();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Playing> onPlayingListener = playing -> onPlayerPlayed();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Seek> onSeekListener = seek -> onPlayerSeek();
    private final EventListener<com.bitmovin.player.api.event.PlayerEvent.Seeked> onSeekedListener = seeked -> onPlayerSeeked();

    /**
     * Stores the deep-link flag under the "deeplink" argument key.
     */
    public static NewPlayerFragment newInstance(boolean isFromDeeplink) {
        NewPlayerFragment playerFragment = new NewPlayerFragment();
        Bundle b = new Bundle();
        b.putBoolean("deeplink", isFromDeeplink);
        playerFragment.setArguments(b);
        return playerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The media session exists before any view is created, so state updates sent during view
        // setup already have a session.
        initMediaSession();
        gwnManager = new WatchNextManager(requireContext(), playerViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initBitmovinPlayerView, which adds children to playerView and
        // configures subtitleView.
        ButterKnife.bind(this, view);
        playerViewModel.setPlayerActiveForCwRefresh(true);
        initBitmovinPlayerView();
        // Subscribes to the state and error relays; from here on, view model events drive loading
        // and playback.
        initialise();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the view model's wait timer on each start. Its effect is decided inside the view
        // model.
        playerViewModel.resetWaitTime(true);
        playerUi.onStart();
    }

    @Override
    public void onPause() {
        // Records the watch-next state while the player still reports its duration and position,
        // before the UI and player pause.
        checkAndManageWatchNextTypeContinue();
        playerUi.onPause();
        super.onPause();
        // Auto-pause playback once onPause() is executed
        if (bitmovinPlayer.isPlaying()) {
            pause();
            forcePausedOnScreenPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        retainSnatchedAudioFocus();
        setMediaSessionActive(true);
        playerUi.onResume();
        // Posted rather than called directly: androidx moves the fragment lifecycle to RESUMED
        // only after onResume returns, and play() refuses to run before that state is reached.
        if (forcePausedOnScreenPause && bitmovinPlayer.isPaused()) {
            forcePausedOnScreenPause = false;
            handler.post(playRunnable);
        }
    }

    @Override
    public void onStop() {
        // After stop or unload the player may report 0, so the last recorded non-zero position is
        // used for the stopped state and the stop-play event.
        long currentPos = getCurrentPositionMillis();
        if (currentPos == 0) {
            currentPos = lastRecordedPlayerPositionMillis;
        }
        // A STOPPED state also deactivates the media session inside
        // MediaSessionCallback.updatePlaybackState, so play() refuses until the session is made
        // active again.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, currentPos, 0f);
        // Passing true resets the accumulated session time, so a later stop-play does not count
        // this span twice.
        sendTaStopPlayEvent(currentPos, getTaSessionDurationSecs(true));
        triggerCompletedEvent();
        playerUi.onStop();
        playerViewModel.setPlayerActiveForCwRefresh(false);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed while the player still exists; the player itself is destroyed
        // later in onDestroy.
        removeBitmovinPlayerListeners();
        releaseAudioFocus();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // destroy() cancels heartbeats and pending handler callbacks first, so none of them run
        // against the player after it is destroyed below.
        destroy();
        super.onDestroy();
        playerUi.onDestroy();
        releaseMediaSession();
        bitmovinPlayer.destroy();
    }

    /**
     * On O and newer only a request that was actually made is abandoned, then cleared so it is not
     * abandoned twice. Older releases abandon focus with a null listener.
     */
    private void releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
                getAudioManager().abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        } else {
            getAudioManager().abandonAudioFocus(null);
        }
    }

    /**
     * Called when the player is ready. On O and newer, playback starts only on a granted request.
     * Any other result, including a delayed grant, shows the error dialog, but a later focus gain
     * still reaches startPlayingMedia through the listener. Older releases start without
     * requesting focus.
     */
    private void requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                startPlayingMedia();
            } else {
                onPlaybackError();
                displayErrorDialog(null);
            }
        } else {
            startPlayingMedia();
        }
    }

    /**
     * Requests focus again on resume only after a permanent loss. After a transient loss the
     * existing request is still in place, so nothing is requested.
     */
    private void retainSnatchedAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (currentAudioFocusStatus == AudioManager.AUDIOFOCUS_LOSS) {
                getAudioFocus();
            }
        }
    }

    private int getAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            // On a gain, an item that has already played is resumed through play(); otherwise
            // startPlayingMedia runs the first start, with its seek and heartbeat. A transient
            // loss while playing goes through the UI's play/pause toggle, so the UI shows the
            // paused state. A permanent loss is only recorded.
            AudioManager.OnAudioFocusChangeListener listener =
                    focusChange -> {
                        currentAudioFocusStatus = focusChange;
                        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            if (currentItemPlayedSuccess) {
                                play();
                            } else {
                                startPlayingMedia();
                            }
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && bitmovinPlayer.isPlaying()) {
                            playerUi.handleMediaPlayPause();
                        }
                    };
            // Delayed gain is accepted, so the system may grant focus later through the listener
            // instead of at request time.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(listener).build();
            return getAudioManager().requestAudioFocus(audioFocusRequest);
        }
        return -2304;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Player UI must exist before initializeSubtitleView, because that calls
     * onControlsVisibilityChanged, which reads the control height from playerUi.
     */
    private void initBitmovinPlayerView() {
        PlayerConfig playerConfig = new PlayerConfig("YOUR_BITMOVIN_LICENSE_KEY");
        StyleConfig styleConfig = new StyleConfig();
        //Disable player ui and create custom one
        styleConfig.setUiEnabled(false);
        playerConfig.setStyleConfig(styleConfig);
        bitmovinPlayer = Player.create(requireContext(), playerConfig);
        //Init UI
        playerUi = new NewPlayerUI(requireContext(), bitmovinPlayer, playerViewModel
                , NewPlayerFragment.this, this::onClosedCaptionVisibilityChanged, this::onPlaybackEvent);
        //Setup Fullscreen
        NewPlayerFullscreenHandler fullscreenHandler = new NewPlayerFullscreenHandler(requireActivity(), playerUi);
        playerUi.setFullscreenHandler(fullscreenHandler);
        //UI Setup
        playerUi.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initializeSubtitleView();
        // Controls start hidden and appear on D-pad input or on return from PIP.
        playerUi.setVisible(false);
        // Index 0 puts the controls beneath the other children of playerView, such as the loading
        // spinner. The menu goes in at index 2, and addView throws if playerView holds fewer than
        // two children at that point.
        playerView.addView(playerUi, 0);
        initializeSubtitlesMenuView();
        playerView.addView(subtitlesMenuView, 2);
        playerUi.setSubtitlesMenuView(subtitlesMenuView);
        // Resume requests from the UI go through play(), so its lifecycle, session and concurrency
        // checks still apply.
        playerUi.setResumeAction(this::play);
        addBitmovinPlayerListeners();
        playerViewModel.initBitmovinAnalytics(requireContext());
    }

    @Override
    public void onClosedCaptionVisibilityChanged(boolean visible) {
        // INVISIBLE rather than GONE, so the subtitle layout keeps its size and margins while
        // hidden.
        subtitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void initializeSubtitleView() {
        // The subtitle view never takes focus, so D-pad navigation stays on the player controls.
        subtitleView.setFocusable(false);
        subtitleView.setFocusableInTouchMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            subtitleView.setFocusedByDefault(false);
        }
        // Embedded font sizes and styles are ignored, so every track renders with the fixed app
        // text size and the caption style built here. Captions sit 10% of the view height above
        // the bottom.
        subtitleView.setApplyEmbeddedFontSizes(false);
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_size_a1));
        subtitleView.setBottomPaddingFraction(0.1F);
        CaptionStyle captionStyle = new CaptionStyle(
                ContextCompat.getColor(requireContext(), R.color.subtitles_white),
                ContextCompat.getColor(requireContext(), R.color.mild_storm),
                0, 0, Color.BLUE, null);
        subtitleView.setApplyEmbeddedStyles(false);
        subtitleView.setStyle(captionStyle);
        // Starts with margins for visible controls, to match the first layout of the UI.
        onControlsVisibilityChanged(true);
        subtitleView.setPlayer(bitmovinPlayer);
    }

    @Override
    public void onControlsVisibilityChanged(boolean controlsVisible) {
        // Margins are in pixels. With controls showing, the bottom margin also clears the control
        // bar; for a 120 px bar the margins are 10, 10, 10 and 130.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (controlsVisible) {
            layoutParams.setMargins(10, 10, 10, 10 + playerUi.getControlHeight());
        } else {
            layoutParams.setMargins(10, 10, 10, 10);
        }
        subtitleView.setLayoutParams(layoutParams);
    }

    private void initializeSubtitlesMenuView() {
        // Inflated with a null parent, so the layout params from the XML root are not applied;
        // MATCH_PARENT params are set explicitly below.
        subtitlesMenuView = LayoutInflater.from(getContext())
                .inflate(R.layout.new_player_ui_subtitles_menu, null);
        subtitlesMenuView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An error inside either relay subscription closes the whole activity instead of leaving the
     * player in an unknown state.
     */
    private void initialise() {
        disposables.add(playerViewModel.getPlaybackStateRelay().subscribe(this::onPlaybackStateChanged,
                throwable -> requireActivity().finish()));
        disposables.add(playerViewModel.getErrorRelay().subscribe(this::onErrorReported,
                throwable -> requireActivity().finish()));
        setKeyEventListener();
    }

    /**
     * If a stop-play call for the previous item is still in flight, loading is deferred until
     * resumeNextPlaybackAfterStop runs it. Only one deferred load is kept; a second call replaces
     * the first.
     */
    private void loadVideoDetails() {
        if (isSendingStopPlay.get()) {
            // Handle case when previous content stop play event hasn't been sent yet
            onSendStopPlayCompleted = () -> {
                isPlayedFirst = true;
                playerViewModel.loadVideoDetails();
            };
        } else {
            isPlayedFirst = true;
            playerViewModel.loadVideoDetails();
        }
    }

    /**
     * Heartbeats and key handling stop while the dialog is in front. The dialog reads the resume
     * point from the activity intent and answers through onActivityResult with
     * RESUME_WATCH_DIALOG_RC.
     */
    private void openResumeWatchDialog(long resumePoint) {
        stopHeartbeatUpdates();
        removeKeyEventListener();
        requireActivity().getIntent().putExtra(START_POSITION_MILLIS, resumePoint);
        ResumeWatchDialog resumeWatchDialog = new ResumeWatchDialog();
        resumeWatchDialog.setTargetFragment(this, RESUME_WATCH_DIALOG_RC);
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, resumeWatchDialog)
                .commit();
    }

    /**
     * A player that already holds a source means the view model re-prepared the item for another
     * CDN, so the source is swapped in place; otherwise this is the first load.
     */
    private void onItemPreparedByMediaSelector() {
        //Check if its only CDN fail over
        if (bitmovinPlayer != null && bitmovinPlayer.getSource() != null) {
            restartAfterCdnFailOver();
        } else {
            //Initial load
            loadMediaAssetsFromMediaSelector();
        }
    }

    /**
     * The new source is loaded 200 ms after unload on the main handler. The fragment's listeners
     * are removed before being added again here.
     */
    private void restartAfterCdnFailOver() {
        bitmovinPlayer.unload();
        handler.postDelayed(this::loadMediaInPlayer, 200);
        removeBitmovinPlayerListeners();
        addBitmovinPlayerListeners();
        // The UI's own player listeners are registered again along with the fragment's listeners.
        playerUi.addPlayerListeners();
    }

    /**
     * Analytics is attached before the source loads so that the load itself is tracked. PIP
     * polling starts once the media is loading.
     */
    private void loadMediaAssetsFromMediaSelector() {
        playerViewModel.attachBitmovinPlayerToAnalytics(requireContext(), bitmovinPlayer);
        refreshUiMetaData();
        loadMediaInPlayer();
        handler.post(watchPipRunnable);
    }

    private void loadMediaInPlayer() {
        Source videoSource = getMediaSourceForPlayer();
        if (videoSource != null) {
            bitmovinPlayer.load(videoSource);
        }
    }

    /**
     * Returns null when the view model has no URL, and loadMediaInPlayer then loads nothing. DRM
     * and a thumbnail track are added only when provided, and every subtitle track is added. The
     * thumbnail flag tells the UI whether seek previews can be shown.
     */
    private Source getMediaSourceForPlayer() {
        String videoUrl = playerViewModel.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            SourceConfig sourceConfig = SourceConfig.fromUrl(videoUrl);
            WidevineConfig widevineConfig = playerViewModel.getWidevineConfiguration();
            if (widevineConfig != null) {
                sourceConfig.setDrmConfig(widevineConfig);
            }
            for (SubtitleTrack subtitleTrack : playerViewModel.getSubtitlesTracks()) {
                sourceConfig.addSubtitleTrack(subtitleTrack);
            }
            String thumbnailUrl = playerViewModel.getThumbnailUrl();
            if (thumbnailUrl != null) {
                sourceConfig.setThumbnailTrack(new ThumbnailTrack(thumbnailUrl));
            }
            playerUi.setThumbnailVisibility(thumbnailUrl != null);
            return Source.create(sourceConfig);
        }
        return null;
    }

    private void refreshUiMetaData() {
        playerView.setVisibility(View.VISIBLE);
        // The title stays hidden while the rating warning shows; showItemDetails reveals it once
        // the warning delay ends.
        playerUi.shouldDisplayTitle(false);
        showRatingWarningMetaData();
        View.OnClickListener backButtonClickListener = view -> onBackButtonClicked();
        playerUi.refreshUiMetaData(playerViewModel, backButtonClickListener);
        // The end-playback button passes false, so the player stays visible in the corner rather
        // than hidden.
        playerUi.setDummyEndPlaybackButton(v -> handlePlayBackEnd(false));
        // Clicking the player view, which matters while it is shrunk to the corner, restores full
        // screen.
        playerView.setOnClickListener(view -> backFromPIP());
        playerViewModel.loadNextItem();
    }

    private void updateNextEpisodeControlButton() {
        // Only an episode with a next item gets a next-episode action; in every other case the UI
        // receives a null listener.
        View.OnClickListener playNextButtonClickListener =
                playerViewModel.getItem().getType().equals(ItemSummary.TypeEnum.EPISODE) && playerViewModel.isNextAvailable()
                        ? view -> onPlayNextEpisodeControlClicked() : null;
        if (playerUi != null) {
            playerUi.setNextEpisodeButtonClickListener(playNextButtonClickListener);
        }
    }

    private void onBackButtonClicked() {
        requireActivity().finish();
    }

    /**
     * A missing next item or id shows an error dialog. A PIN-protected next item opens PIN entry
     * first. Otherwise PLAY_NEXT goes through the relay and comes back into
     * onPlaybackStateChanged, so both paths share one handler.
     */
    private void onPlayNextEpisodeControlClicked() {
        if (playerViewModel.getNextItem() == null || playerViewModel.getNextItem().getId() == null) {
            showMessageDialog(getString(R.string.text_play_next_error_title), getString(R.string.text_play_next_error_msg));
            return;
        }
        if (playerViewModel.isPinClassificationSummary(playerViewModel.getNextItem())) {
            openEnterPinFragment(playerViewModel.getNextItem().getId());
        } else {
            playerViewModel.getPlaybackStateRelay()
                    .accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT, playerViewModel.getNextItem().getId()));
        }
    }

    /**
     * Each overload builds and shows its dialog on the UI thread, because errors can be reported
     * from other threads. Only this single-string form leaves out the longer-message setting.
     */
    private void showMessageDialog(String msg) {
        requireActivity().runOnUiThread(() -> {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.show(dialogBuilder
                    .setErrorMessage(msg)
                    .build());
        });
    }

    private void showMessageDialog(Integer msgResource) {
        requireActivity().runOnUiThread(() -> {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.show(dialogBuilder
                    .setErrorMessageLonger(true)
                    .setErrorMessage(msgResource)
                    .build());
        });
    }

    private void showMessageDialog(Integer title, Integer msgResource) {
        requireActivity().runOnUiThread(() -> {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.show(dialogBuilder
                    .setErrorMessageLonger(true)
                    .setErrorTitle(title)
                    .setErrorMessage(msgResource)
                    .build());
        });
    }

    private void showMessageDialog(String title, String msgResource) {
        requireActivity().runOnUiThread(() -> {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.show(dialogBuilder
                    .setErrorMessageLonger(true)
                    .setErrorTitle(title)
                    .setErrorMessage(msgResource)
                    .build());
        });
    }

    /**
     * Heartbeats stop and the UI is marked paused, so play() refuses while PIN entry is open. A
     * verified PIN sends PLAY_NEXT; a cancel is handled in onActivityResult under PIN_FRAGMENT_RC.
     */
    private void openEnterPinFragment(String videoId) {
        stopHeartbeatUpdates();
        playerUi.setScreenPaused(true);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putBoolean("isNextFragment", true);
        PinFragment pinFragment = PinFragment.newInstance(bundle);
        pinFragment.setPinCodeVerifyListener(() -> {
            // The dismissal and the PLAY_NEXT request run only after the PIN is verified.
            if (pinFragment != null) {
                pinFragment.dismiss();
                playerViewModel.getPlaybackStateRelay()
                        .accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT, playerViewModel.getNextItem().getId()));
            }
        });
        pinFragment.setTargetFragment(this, PIN_FRAGMENT_RC);
        pinFragment.show(requireFragmentManager(), PinFragment.TAG);
    }

    /**
     * Each warning shows only if the item has that data. The hide runnable is scheduled in either
     * case, so the title is shown after the delay even without a warning.
     */
    private void showRatingWarningMetaData() {
        ItemDetail itemDetail = playerViewModel.getItem();
        if (itemDetail.getClassification() != null) {
            classificationRating.setVisibility(View.VISIBLE);
            classificationRating.setText(itemDetail.getClassification().getName());
            ratingLine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(itemDetail.getAdvisoryText())) {
            textAdvisory.setVisibility(View.VISIBLE);
            textAdvisory.setText(itemDetail.getAdvisoryText());
        }
        // Hide the rating and advisory text again after a delay
        handler.postDelayed(showItemDetailsRunnable, RATING_WARNING_HIDE_TIME);
    }

    /**
     * Hides the three warning views and shows the title. The playerUi check skips the work if the
     * runnable fires before the UI exists.
     */
    private void showItemDetails() {
        if (playerUi != null) {
            classificationRating.setVisibility(View.GONE);
            textAdvisory.setVisibility(View.GONE);
            ratingLine.setVisibility(View.GONE);
            playerUi.shouldDisplayTitle(true);
        }
    }

    /**
     * Every listener registered here has a matching off() call below; keep both lists in step when
     * adding events.
     */
    private void addBitmovinPlayerListeners() {
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Ready.class, onPlayerReadyEvent);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.TimeChanged.class, onTimeChangedEvent);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.StallStarted.class, onBufferingStartedEvent);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.StallEnded.class, onBufferingCompletedEvent);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished.class, onPlaybackFinishedEvent);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Error.class, onPlayerError);
        bitmovinPlayer.on(com.bitmovin.player.api.event.SourceEvent.Error.class, onSourceError);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Paused.class, onPausedListener);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Playing.class, onPlayingListener);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Seek.class, onSeekListener);
        bitmovinPlayer.on(com.bitmovin.player.api.event.PlayerEvent.Seeked.class, onSeekedListener);
    }

    private void removeBitmovinPlayerListeners() {
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Ready.class, onPlayerReadyEvent);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.TimeChanged.class, onTimeChangedEvent);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.StallStarted.class, onBufferingStartedEvent);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.StallEnded.class, onBufferingCompletedEvent);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished.class, onPlaybackFinishedEvent);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Error.class, onPlayerError);
        bitmovinPlayer.off(com.bitmovin.player.api.event.SourceEvent.Error.class, onSourceError);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Paused.class, onPausedListener);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Playing.class, onPlayingListener);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Seek.class, onSeekListener);
        bitmovinPlayer.off(com.bitmovin.player.api.event.PlayerEvent.Seeked.class, onSeekedListener);
    }

    /**
     * Adds the span just ended to the net playing time. Starting at 10000 ms and pausing at 25000
     * ms adds 15000. Resetting the start to 0 makes a second pause event add nothing.
     */
    private void onPlayerPaused() {
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, getCurrentPositionMillis(), 0.0f);
        long sessionDurationMs = currentPlaybackStartTime > 0 ? TimeUtils.getInterval(currentPlaybackStartTime) : 0;
        netItemPlaybackTimeMs += sessionDurationMs;
        currentPlaybackStartTime = 0;
        triggerPauseEvent();
        checkAndManageWatchNextTypeContinue();
    }

    /**
     * If Playing arrives while the fragment is not resumed, or after the session was deactivated
     * (a STOPPED state or a skip to next), playback is paused again at once.
     */
    private void onPlayerPlayed() {
        currentItemPlayedSuccess = true;
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, getCurrentPositionMillis(), 1f);
        currentPlaybackStartTime = System.currentTimeMillis();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || !isMediaSessionActive()) {
            // Auto-pause playback on pause / paused by another player.
            pause();
        }
    }

    /**
     * Playback starts only after audio focus is handled, so the state is CONNECTING until then.
     */
    private void onPlayerReady() {
        updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING, getCurrentPositionMillis(), 0.0f);
        requestAudioFocus();
    }

    /**
     * Seeks reuse the buffering handlers: spinner, buffering state, and a playing event once the
     * seek completes.
     */
    private void onPlayerSeek() {
        onBufferingStarted();
    }

    private void onPlayerSeeked() {
        onBufferingCompleted();
    }

    /**
     * A start position is used only if it lies within the duration. With a start of 600000 ms and
     * a 3600 s item (3600000 ms), the UI seeks first and playback begins 100 ms later; a start
     * past the end plays from the current position.
     */
    private void startPlayingMedia() {
        progressBar.setVisibility(View.GONE);
        savePlayerState();
        if (startingPlaybackPosition > 0 && startingPlaybackPosition <= getPlayerDurationMillis()) {
            playerUi.seekToDuration((int) startingPlaybackPosition);
            handler.postDelayed(playRunnable, 100);
        } else {
            play();
        }
        startHeartbeatUpdates();
        // Setting this flag lets triggerPlayingEvent below emit exactly one playing event for the
        // start.
        playerViewModel.setShouldTriggerVideoPlaying(true);
        triggerPlayingEvent();
    }

    /**
     * Runs on every player time tick. It passes the running session time without resetting it and
     * updates the watch-next entry.
     */
    private void onTimeChanged() {
        playerViewModel.sendPlayActionTAEvent(getCurrentPositionMillis(), getPlayerDurationMillis(), getTaSessionDurationSecs(false));
        checkAndManageWatchNextTypeNext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked before data, so a non-OK result with null data never reaches
        // hasExtra. Any result other than OK with a position leaves the player through back
        // navigation.
        if (requestCode == RESUME_WATCH_DIALOG_RC) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra(START_POSITION_MILLIS)) {
                setKeyEventListener();
                startingPlaybackPosition = data.getLongExtra(START_POSITION_MILLIS, 0);
                loadVideoDetails();
            } else {
                requireActivity().onBackPressed();
            }
        } else if (requestCode == PIN_FRAGMENT_RC) {
            // Whatever the PIN result, the UI is unpaused and the session reactivated. A
            // successful PIN has already sent PLAY_NEXT from the verify listener.
            playerUi.setScreenPaused(false);
            setMediaSessionActive(true);
            if (resultCode == Activity.RESULT_CANCELED) {
                // PIN entry cancelled: resume the current item
                startHeartbeatUpdates();
                if (!bitmovinPlayer.isPlaying()) {
                    play();
                }
            }
        }
    }

    /**
     * The spinner is not shown while the player is shrunk to the corner.
     */
    private void onBufferingStarted() {
        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING, getCurrentPositionMillis(), playerUi.getPlaybackSpeed());
        if (pipStatus != PIPStatus.PIP) {
            progressBar.setVisibility(View.VISIBLE);
        }
        triggerBufferingEvent();
    }

    private void onBufferingCompleted() {
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, getCurrentPositionMillis(), playerUi.getPlaybackSpeed());
        progressBar.setVisibility(View.GONE);
        triggerPlayingEvent();
        // If the fragment paused while buffering, playback is paused here, because the player may
        // resume on its own when the stall ends.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Auto-pause playback, if fragment paused during buffering
            pause();
        }
    }

    /**
     * Before the first successful play, the view model may switch to another CDN; only when it
     * reports no fail-over is the error shown. After a successful play every error is shown.
     */
    private void onPlayerError(com.bitmovin.player.api.event.PlayerEvent.Error error) {
        if (currentItemPlayedSuccess) {
            handlePlayerError(error);
        } else {
            if (!playerViewModel.resetVideoConnectionOnCdnFailOver()) {
                handlePlayerError(error);
            }
        }
    }

    private void handlePlayerError(com.bitmovin.player.api.event.PlayerEvent.Error error) {
        // Wrapping in BitmovinException routes handleError to the dialog branch, never to the 4K
        // retry.
        handleError(new BitmovinException(error.getCode().getValue(), error.getMessage()));
    }

    /**
     * Same fail-over rule as player errors, but reporting is left to the view model.
     */
    private void onSourceError(com.bitmovin.player.api.event.SourceEvent.Error error) {
        if (currentItemPlayedSuccess) {
            playerViewModel.handleSourceErrors(error);
        } else {
            if (!playerViewModel.resetVideoConnectionOnCdnFailOver()) {
                playerViewModel.handleSourceErrors(error);
            }
        }
    }

    private void onPlaybackFinished() {
        // Trailers and items of the VAM type close the player when they end; other items go to the
        // end-of-playback flow.
        if (!playerViewModel.isTrailerType() && !playerViewModel.isVamType()) {
            // Already in the corner, because polling opened the end screen early: the player view
            // is hidden and the end fragment is told. Otherwise the end screen opens now with the
            // player hidden.
            if (pipStatus == PIPStatus.PIP) {
                playerView.setVisibility(View.INVISIBLE);
                if (endPlayBackFragment != null) {
                    endPlayBackFragment.onPipHide();
                }
            } else {
                handlePlayBackEnd(true);
            }
            // Marks the resume point finished; its callback sends stop-play with the session time
            // reset.
            setResumePointFinished();
            triggerCompletedEvent();
            // Polling stops, since the end-of-playback flow has already run for this item.
            handler.removeCallbacks(watchPipRunnable);
        } else {
            triggerCompletedEvent();
            requireActivity().finish();
        }
    }

    /**
     * Dispatches relay states on the main thread. PLAY_NEXT hides the controls before the next
     * item loads.
     */
    private void onPlaybackStateChanged(Pair<PlayerViewModel.PlaybackState, String> playbackState) {
        if (playbackState == null || playbackState.first == null) {
            return;
        }
        switch (playbackState.first) {
            case ITEM_DETAIL_LOADED:
                onItemDetailLoaded();
                break;
            case NEXT_ITEM_PREPARED:
                updateNextEpisodeControlButton();
                break;
            case ITEM_SOURCE_RECEIVED:
                playerViewModel.resetWaitTime(true);
                startHeartbeatUpdates();
                break;
            case ITEM_PREPARED:
                onItemPreparedByMediaSelector();
                break;
            case PLAY_NEXT:
                playerUi.setVisible(false);
                playNext();
                break;
            case REPLAY_CURRENT:
                replayCurrentMedia();
                break;
            case RESTORE_FROM_PIP:
                backFromPIP();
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

    /**
     * The payload is cast by its error kind, so the view model must send the matching type, for
     * example a Pair of Strings for TITLE_MESSAGE_PAIR_STRING_STRING. A null payload shows the
     * default no-content message.
     */
    private void onErrorReported(Pair<PlayerViewModel.ErrorState, Object> errorState) {
        if (errorState == null || errorState.first == null) {
            return;
        }
        // Every reported error first moves the media session to the error state.
        onPlaybackError();
        if (errorState.second == null) {
            displayErrorDialog(null);
        } else {
            switch (errorState.first) {
                case MESSAGE_ONLY_STRING:
                    displayErrorDialog((String) (errorState.second));
                    break;
                case MESSAGE_ONLY_INTEGER_RES:
                    showMessageDialog((Integer) errorState.second);
                    break;
                case TITLE_MESSAGE_PAIR_STRING_STRING:
                    Pair<String, String> titleAndErrorString = (Pair<String, String>) errorState.second;
                    showMessageDialog(titleAndErrorString.first, titleAndErrorString.second);
                    break;
                case TITLE_MESSAGE_PAIR_INTEGER_INTEGER:
                    Pair<Integer, Integer> titleAndErrorResInt = (Pair<Integer, Integer>) errorState.second;
                    showMessageDialog(titleAndErrorResInt.first, titleAndErrorResInt.second);
                    break;
                default:
                    break;
            }
        }
    }

    private void onPlaybackError() {
        updatePlaybackState(PlaybackStateCompat.STATE_ERROR, getCurrentPositionMillis(), 0f);
    }

    private void onItemDetailLoaded() {
        checkResumeWatchDialog();
    }

    /**
     * A positive resume point opens the dialog and is stored as the last position, so heartbeats
     * report it even before playback starts. Zero or less starts from the beginning with no
     * dialog.
     */
    private void checkResumeWatchDialog() {
        long resumePoint = playerViewModel.getResumePointMillis();
        if (resumePoint > 0) {
            lastRecordedPlayerPositionMillis = resumePoint;
            openResumeWatchDialog(resumePoint);
        } else {
            startingPlaybackPosition = 0;
            loadVideoDetails();
        }
    }

    /**
     * Reached when the concurrent stream limit is hit. Heartbeats stop, the session shows an error
     * and playback pauses, but the player is not unloaded.
     */
    private void onConcurrencyStreamingCapLimitReached() {
        stopHeartbeatUpdates();
        updatePlaybackState(PlaybackStateCompat.STATE_ERROR, getCurrentPositionMillis(), 0f);
        pause();
    }

    private void onClosePlayer() {
        requireActivity().finish();
    }

    private void displayErrorDialog(@Nullable String errorMessage) {
        // A null message falls back to the no-content text.
        showMessageDialog(errorMessage == null ? getString(R.string.txt_dlg_title_no_content_available) : errorMessage);
    }

    private void setResumePointFinished() {
        playerViewModel.setFinishedResumePoint(() ->
                sendTaStopPlayEvent(getCurrentPositionMillis(), getTaSessionDurationSecs(true)));
    }

    /**
     * Refuses unless the fragment is resumed, the session is active and the UI is not paused for a
     * dialog. A refused call leaves isPlayedFirst unchanged.
     */
    private void play() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                || !isMediaSessionActive() || playerUi.getScreenPaused()) {
            return;
        }
        if (isPlayedFirst) {
            playInternal();
        } else {
            checkConcurrencyAndResume();
        }
        isPlayedFirst = false;
    }

    private void playInternal() {
        bitmovinPlayer.play();
        startHeartbeatUpdates();
    }

    private void pause() {
        bitmovinPlayer.pause();
    }

    /**
     * Errors that are not BitmovinException first try a 4K reload on devices that support it,
     * returning before any analytics. The analytics calls below run only when a dialog was shown.
     */
    private void handleError(Throwable e) {
        if (e instanceof BitmovinException) {
            displayErrorDialog(getString(R.string.dialog_title_player_error) + "\n" + e.getMessage());
        } else {
            if (playerViewModel.isDeviceSupports4k()) {
                playerViewModel.reloadVideoAfter4kFailed();
                return;
            } else {
                displayErrorDialog(getString(R.string.dialog_title_player_error) + "\n" + e.getMessage());
            }
        }
        playerViewModel.triggerPlaybackErrorEvent(e, PlayerUtils.getPlayBackLookupState(e));
        playerViewModel.triggerAnalyticsErrorEvent(e);
    }

    /**
     * Only a positive duration is saved, so the value survives unload and play-next resets.
     */
    private void savePlayerState() {
        if (bitmovinPlayer != null) {
            if (bitmovinPlayer.getDuration() > 0) {
                savedPlaybackDurationSecs = bitmovinPlayer.getDuration();
            }
        }
    }

    /**
     * Resets play success, so the next focus gain starts media instead of resuming it. Plays 100
     * ms after seeking to 0. Polling was stopped when the item finished, so it restarts if the
     * player had been in either PIP state.
     */
    private void replayCurrentMedia() {
        currentItemPlayedSuccess = false;
        triggerReplayEvent();
        returnFromEndPlaybackFragment();
        resizePlayerViewToFullScreen();
        playerView.setVisibility(View.VISIBLE);
        playerUi.seekToDuration(0);
        handler.postDelayed(playRunnable, 100);
        playerUi.setVisible(true);
        if (pipStatus == PIPStatus.BACK_FROM_PIP || pipStatus == PIPStatus.PIP) {
            pipStatus = PIPStatus.NO_PIP;
            handler.post(watchPipRunnable);
        }
    }

    /**
     * Order matters here. The position and session time are read before unload.
     * sendTaStopPlayEvent raises isSendingStopPlay, so the next item's loadVideoDetails waits for
     * stop-play to finish.
     */
    private void playNext() {
        currentItemPlayedSuccess = false;
        updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                getCurrentPositionMillis(), playerUi.getPlaybackSpeed());
        sendTaStopPlayEvent(getCurrentPositionMillis(), getTaSessionDurationSecs(true));
        playerUi.setIsOnSeeking(false);
        bitmovinPlayer.unload();
        prepareForPlayNext();
        // The reported count is the view model's chain-play countdown minus one.
        playerViewModel.triggerNextPlaybackEvent(PlaybackEvent.Type.VIDEO_CHAINPLAYED, playerViewModel.getChainPlayCountDown() - 1);
        playerViewModel.loadNextData();
    }

    /**
     * Also clears the last position, so heartbeats for the next item do not reuse the previous
     * item's position.
     */
    private void prepareForPlayNext() {
        handler.removeCallbacks(watchPipRunnable);
        playerView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        playerUi.shouldDisplayTitle(false);
        destroy();
        returnFromEndPlaybackFragment();
        resizePlayerViewToFullScreen();
        pipStatus = PIPStatus.NO_PIP;
        lastRecordedPlayerPositionMillis = 0;
    }

    /**
     * Stops work tied to the current item without releasing the player, so it serves both
     * play-next and onDestroy.
     */
    private void destroy() {
        stopHeartbeatUpdates();
        handler.removeCallbacks(playRunnable);
        handler.removeCallbacks(showItemDetailsRunnable);
        handler.removeCallbacks(watchPipRunnable);
        playerViewModel.detachBitmovinPlayerToAnalytics();
    }

    /**
     * Live items, and items whose resume point is -1, play at once. Otherwise the view model
     * checks the limit off the main thread and the result is handled on it. Calls made while a
     * check runs are dropped, and a failed check still plays.
     */
    private void checkConcurrencyAndResume() {
        if (playerViewModel.isLive()) {
            playInternal();
            return;
        }
        int resumePoint = getResumePointLocalSecs();
        if (resumePoint != -1) {
            if (!isCheckingConcurrency.get()) {
                isCheckingConcurrency.set(true);
                // check concurrent streaming usage here
                disposables.add(playerViewModel.isConcurrentStreamLimitReached(resumePoint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> isCheckingConcurrency.set(false))
                        .subscribe(isConcurrentLimitReached -> {
                            if (isConcurrentLimitReached) {
                                onConcurrencyStreamingCapLimitReached();
                                Timber.i("CSC limit reached.");
                            } else {
                                playInternal();
                            }
                        }, error -> {
                            Timber.w("Error checking concurrency.");
                            playInternal();
                        }));
            }
        } else {
            playInternal();
        }
    }

    /**
     * Does nothing if heartbeats already run. An interval of zero or less from the view model
     * means no heartbeats for this item.
     */
    private void startHeartbeatUpdates() {
        if (!isHeartbeatRunning()) {
            long heartbeatSecs = playerViewModel.getFireTvHeartbeatSecs();
            if (heartbeatSecs > 0) {
                heartbeatRunnable = () -> sendHeartbeat(heartbeatSecs);
                scheduleNextHeartbeat(heartbeatSecs);
            }
        }
    }

    /**
     * Usually runs on the heartbeat thread; a stop-play call runs it with -1 on the caller's
     * thread. During a concurrency check it only reschedules. If a send is in flight it returns,
     * and that send's doFinally runs the pending action. After a send it reschedules and runs the
     * pending action; with -1 nothing is rescheduled.
     */
    private void sendHeartbeat(final long heartbeatSecs) {
        if (playerViewModel.isLive()) return;
        if (isCheckingConcurrency.get() && heartbeatSecs > 0) {
            scheduleNextHeartbeat(heartbeatSecs);
        } else {
            if (isSendingHeartBeat.get()) return;
            int resumePoint = getResumePointLocalSecs();
            if (resumePoint != -1) {
                isSendingHeartBeat.set(true);
                playerViewModel.sendHeartbeat(resumePoint)
                        .subscribeOn(Schedulers.io())
                        .doFinally(() -> {
                            isSendingHeartBeat.set(false);
                            scheduleNextHeartbeat(heartbeatSecs);
                            triggerOnHeartBeatSent();
                        })
                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError());
            } else {
                triggerOnHeartBeatSent();
            }
        }
    }

    /**
     * Each run schedules the next one, giving a repeating chain of one-shot tasks. The chain stops
     * once heartbeatRunnable is cleared, because this check then fails.
     */
    private void scheduleNextHeartbeat(long seconds) {
        if (seconds > 0 && heartbeatWorker != null && heartbeatRunnable != null) {
            heartbeatPromise = heartbeatWorker.schedule(heartbeatRunnable, seconds, TimeUnit.SECONDS);
        }
    }

    /**
     * cancel(true) may interrupt a run in progress. Clearing the runnable also stops a send's
     * doFinally from scheduling another heartbeat.
     */
    private void stopHeartbeatUpdates() {
        if (isHeartbeatRunning()) {
            if (heartbeatPromise != null) {
                heartbeatPromise.cancel(true);
            }
            heartbeatRunnable = null;
        }
    }

    private boolean isHeartbeatRunning() {
        return heartbeatRunnable != null;
    }

    private void setActionAfterHeartbeat(Action action) {
        onSendResumePointCompleted = action;
    }

    /**
     * The action runs once and is then cleared, so a later heartbeat does not repeat the stop-play
     * call.
     */
    private void triggerOnHeartBeatSent() {
        if (onSendResumePointCompleted != null) {
            onSendResumePointCompleted.call();
            setActionAfterHeartbeat(null);
        }
    }

    /**
     * Returns -1 when the view model's resume point is -1. Otherwise it uses the player time
     * truncated to seconds, then the last recorded position, then the start position; 12.7 s gives
     * 12, and with both times at 0 a start of 90500 ms gives 90. A result of 0 becomes 1. For live
     * items the truncated player time is returned, which may be 0.
     */
    private int getResumePointLocalSecs() {
        if (!playerViewModel.isLive()) {
            if (playerViewModel.getResumePointMillis() == -1) {
                return -1;
            }
            long resumePoint = startingPlaybackPosition;
            double currentTime = bitmovinPlayer.getCurrentTime();
            long currentTimeSecs = (long) currentTime;
            if (currentTime <= 0) {
                currentTimeSecs = TimeUnit.MILLISECONDS.toSeconds(lastRecordedPlayerPositionMillis);
            }
            long resumePointSecs = TimeUnit.MILLISECONDS.toSeconds(resumePoint);
            int resumePointLocalSecs = (int) (currentTimeSecs > 0 ? currentTimeSecs : resumePointSecs);

            return resumePointLocalSecs == 0 ? 1 : resumePointLocalSecs;
        } else {
            return (int) bitmovinPlayer.getCurrentTime();
        }
    }

    /**
     * The controller is registered on the activity, so media buttons and transport controls reach
     * MediaSessionCallback. The first state carries only the action mask.
     */
    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(requireContext(), TAG);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        setMediaSessionActive(true);
        MediaControllerCompat mediaController = mediaSession.getController();
        MediaControllerCompat.setMediaController(requireActivity(), mediaController);

        mediaSessionCallback = new MediaSessionCallback();
        mediaSession.setCallback(mediaSessionCallback);

        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(AVAILABLE_MEDIA_ACTIONS);
        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Deactivated before release, then cleared so later state updates skip the released session.
     */
    private void releaseMediaSession() {
        if (mediaSession != null) {
            setMediaSessionActive(false);
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Ignored after release or before setup; the callback owns the actual state building.
     */
    private void updatePlaybackState(int playbackState, long position, float playbackSpeed) {
        if (mediaSession != null && mediaSessionCallback != null) {
            mediaSessionCallback.updatePlaybackState(playbackState, position, playbackSpeed);
        }
    }

    private boolean isMediaSessionActive() {
        return mediaSession != null && mediaSession.isActive();
    }

    private void setMediaSessionActive(boolean active) {
        if (mediaSession != null) {
            mediaSession.setActive(active);
        }
    }

    @Override
    public void onPlaybackEvent(int playbackState, long position, float playbackSpeed) {
        updatePlaybackState(playbackState, position, playbackSpeed);
    }

    /**
     * Commands are ignored while shrunk to the corner or when another screen covers the player.
     */
    private boolean shouldInterceptTransportCommands() {
        boolean shouldIntercept = pipStatus != PIPStatus.PIP && isPlayerDisplayed();
        if (!shouldIntercept) {
            AxisLogger.instance().i(TAG, "Ignoring transport control command.");
        }
        return shouldIntercept;
    }

    /**
     * The player counts as displayed only if this class is the fragment in the container, no PIN
     * dialog is open, and the fragment is resumed.
     */
    private boolean isPlayerDisplayed() {
        Fragment playerFragment = requireFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment pinFragment = requireFragmentManager().findFragmentByTag(PinFragment.TAG);
        boolean resumed = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        return (playerFragment instanceof NewPlayerFragment) && pinFragment == null && resumed;
    }

    /**
     * Returns true only when an open menu was closed, so the key or command is consumed. An
     * exception from the UI is logged and treated as no menu.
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
     * Programs and live items close the player. An available next item opens the end screen.
     * Otherwise, with no next item, an authorized user gets the end screen. With a next item
     * present, or an unauthorized user, the activity finishes with a sign-in or sign-up result
     * depending on device type, and other device types do nothing.
     */
    private void handlePlayBackEnd(boolean ignoreInversion) {
        if (ItemSummary.TypeEnum.PROGRAM == playerViewModel.getItem().getType() || playerViewModel.isLive()) {
            requireActivity().finish();
        } else if (playerViewModel.isNextAvailable()) {
            //Show next UI with NextFragment
            inflateEndPlayBackWithPIP(ignoreInversion);
        } else {
            String lastEpId;
            int tempCheckPlayBack;
            if (playerViewModel.getNextItem() != null) {
                lastEpId = playerViewModel.getNextItem().getId();
                tempCheckPlayBack = 0;
            } else {
                // This fixed id is sent in the sign-in or sign-up result when there is no next
                // item.
                lastEpId = "LAST_FREE_EPISODE_OF_SHOW";
                tempCheckPlayBack = 1;
            }
            //Display EndPlayback View or sign in/ up page to inform user it is unauthorized
            if (playerViewModel.isAuthorized() && tempCheckPlayBack != 0) {
                inflateEndPlayBackWithPIP(ignoreInversion);
            } else {
                DeviceUtils.DeviceType type = DeviceUtils.getDeviceType();
                switch (type) {
                    case ELISA:
                    case FIRE_TV:
                        openSignInPage(lastEpId);
                        break;

                    case ANDROID_TV:
                        openSignUpPage(lastEpId);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Shrinks the player to the corner and adds a fresh end fragment. Key handling is removed, so
     * the end fragment receives keys. With true the player view is hidden; with false it stays
     * above the end screen with the spinner, and the status becomes PIP so polling stops
     * rechecking the end.
     */
    private void inflateEndPlayBackWithPIP(boolean ignoreInversion) {
        resizePlayerViewAsPIP();
        removeEndPlaybackFragment();
        removeKeyEventListener();
        endPlayBackFragment = NewEndPlayBackFragment.newInstance();
        requireFragmentManager()
                .beginTransaction()
                .add(R.id.end_playback_fragment, endPlayBackFragment)
                .commit();
        playerUi.setVisible(false);
        if (ignoreInversion) {
            playerView.setVisibility(View.INVISIBLE);
        } else {
            playerView.bringToFront();
            progressBar.bringToFront();
        }
        progressBar.setVisibility(View.GONE);
        pipStatus = PIPStatus.PIP;
    }

    /**
     * Same end fragment without the corner player: the player view is hidden instead of shrunk,
     * and programs and live items go back instead.
     */
    private void inflateEndPlayBack() {
        if (ItemSummary.TypeEnum.PROGRAM == playerViewModel.getItem().getType() || playerViewModel.isLive()) {
            requireActivity().onBackPressed();
        } else {
            removeEndPlaybackFragment();
            removeKeyEventListener();
            endPlayBackFragment = NewEndPlayBackFragment.newInstance();
            requireFragmentManager()
                    .beginTransaction()
                    .add(R.id.end_playback_fragment, endPlayBackFragment)
                    .commit();
            playerView.setVisibility(View.INVISIBLE);
            playerUi.setVisible(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Both result builders return the next episode id with a result tag, and finish the activity
     * so its caller can route to the account page.
     */
    private void openSignUpPage(String videoId) {
        Intent intent = new Intent();
        intent.putExtra("result", "RESULT_SIGN_UP");
        intent.putExtra("BritBoxContentID", videoId);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    private void openSignInPage(String videoId) {
        Intent intent = new Intent();
        intent.putExtra("result", "RESULT_SIGN_IN");
        intent.putExtra("BritBoxContentID", videoId);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * Edits the current RelativeLayout params in place using the PIP dimension resources, anchored
     * top-left. Captions are hidden while small.
     */
    private void resizePlayerViewAsPIP() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.height_pip);
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.width_pip);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_pip);
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_pip);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        playerView.setLayoutParams(layoutParams);
        subtitleView.setVisibility(View.GONE);
    }

    /**
     * Reverses every change made by resizePlayerViewAsPIP, including the alignment rules, so the
     * two must stay in step.
     */
    private void resizePlayerViewToFullScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        playerView.setLayoutParams(layoutParams);
        subtitleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_player;
    }

    /**
     * Restores key handling for the player before removing the end screen.
     */
    private void returnFromEndPlaybackFragment() {
        setKeyEventListener();
        removeEndPlaybackFragment();
    }

    private void removeEndPlaybackFragment() {
        if (endPlayBackFragment != null) {
            endPlayBackFragment.removeFromFragmentManager();
            endPlayBackFragment = null;
        }
    }

    /**
     * BACK_FROM_PIP tells replayCurrentMedia to restart polling; in other states the status is
     * left as it is.
     */
    private void backFromPIP() {
        playerView.setVisibility(View.VISIBLE);
        if (pipStatus == PIPStatus.PIP) {
            pipStatus = PIPStatus.BACK_FROM_PIP;
        }
        returnFromEndPlaybackFragment();
        resizePlayerViewToFullScreen();
        playerUi.setVisible(true);
    }

    /**
     * Polls once per second on the main thread. When the position plus the squeeze-back offset
     * reaches the duration, the end-of-playback screen opens early. Polling stops only when the
     * current time equals a known duration exactly.
     */
    private void watchPipTime() {
        if (bitmovinPlayer != null) {
            if (bitmovinPlayer.getDuration() > 0) {
                if (bitmovinPlayer.isPlaying()) {
                    // The end check runs only in NO_PIP, and handlePlayBackEnd usually moves the
                    // status away from it, so it fires once. With a 10000 ms squeeze-back and a
                    // 3600000 ms duration, it fires once the position reaches 3590000 ms.
                    if (pipStatus == PIPStatus.NO_PIP && !playerViewModel.isTrailerType() && !playerViewModel.isVamType()) {
                        if ((getCurrentPositionMillis()) + playerViewModel.getPlaySqueezeBackInMills() >= getPlayerDurationMillis()) {
                            handlePlayBackEnd(false);
                            triggerCompletedEvent();
                        }
                    }
                    // Progress events are sent only after the playing event for the current start
                    // has gone out.
                    if (bitmovinPlayer.isPlaying() && !playerViewModel.shouldTriggerVideoPlay()) {
                        triggerProgressEvent();
                    }
                }
            }
        }
        // Polling continues every second until the current time equals a known duration.
        if (bitmovinPlayer != null && bitmovinPlayer.getDuration() > 0
                && bitmovinPlayer.getCurrentTime() == bitmovinPlayer.getDuration()) {
            handler.removeCallbacks(watchPipRunnable);
        } else {
            handler.postDelayed(watchPipRunnable, 1000);
        }
    }

    /**
     * D-pad keys show the controls but return false, so the activity still handles navigation.
     * Media keys are consumed. BACK first closes an open subtitles menu; otherwise a playing
     * player is destroyed and the key falls through to the activity.
     */
    private boolean handleKeyEvent(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                playerUi.setVisible(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return handleMediaKeys(keyCode);
            case KeyEvent.KEYCODE_BACK:
                //activity will control to handle back press
                if (closeSubtitlesMenu()) {
                    return true;
                }
                if (bitmovinPlayer != null) {
                    if (bitmovinPlayer.isPlaying()) {
                        bitmovinPlayer.destroy();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns true even when commands are not intercepted, so the activity never acts on these
     * keys itself.
     */
    private boolean handleMediaKeys(int keyCode) {
        if (shouldInterceptTransportCommands()) {
            if (closeSubtitlesMenu()) {
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    playerUi.handleMediaKeyFf();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playerUi.handleNextForAssistant();
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    playerUi.handleMediaKeyRw();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    playerUi.handlePlayPauseForAssistant(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    playerUi.handlePlayPauseForAssistant(false);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    playerUi.handleMediaKeyPlayPause();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * The listener is attached only when hosted by PlayerActivity; in other activities keys are
     * not routed here.
     */
    private void setKeyEventListener() {
        if (requireActivity() instanceof PlayerActivity) {
            ((PlayerActivity) requireActivity()).setKeyDownListener(keyDownListener);
        }
    }

    private void removeKeyEventListener() {
        if (requireActivity() instanceof PlayerActivity) {
            ((PlayerActivity) requireActivity()).setKeyDownListener(null);
        }
    }

    @Override
    protected void onConnectivityChanged(ConnectivityModel.State connectionState) {
        super.onConnectivityChanged(connectionState);
        // Any state other than CONNECTED pauses, and playback is not resumed automatically when
        // the connection returns.
        if (connectionState != ConnectivityModel.State.CONNECTED) {
            pause();
        }
    }

    /**
     * Emits one playing event per raised flag and then clears it; buffering and media start raise
     * it again.
     */
    private void triggerPlayingEvent() {
        if (bitmovinPlayer != null && playerViewModel.shouldTriggerVideoPlay()) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PLAYING,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage());
            playerViewModel.setShouldTriggerVideoPlaying(false);
            playerViewModel.resetWaitTime(false);
        }
    }

    private void triggerPauseEvent() {
        // Sends nothing unless the player reports itself paused when the event arrives.
        if (bitmovinPlayer == null || !bitmovinPlayer.isPaused()) return;
        playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PAUSED,
                getPlayerDurationMillis(),
                getCurrentPositionMillis(),
                getPlayPercentage());
    }

    /**
     * A buffering event counts only during normal playback, not during fast-forward or rewind. The
     * flag is raised in either case, so the next completed buffering emits a playing event.
     */
    private void triggerBufferingEvent() {
        if (bitmovinPlayer != null && bitmovinPlayer.isPlaying()) {
            // exclude buffering events on FF / RW for keeping track buffering only during video playing
            if (!playerUi.isFfRw()) {
                playerViewModel.triggerBufferingEvent(getCurrentPositionMillis(), getPlayPercentage());
            }
        }
        playerViewModel.setShouldTriggerVideoPlaying(true);
    }

    private void triggerCompletedEvent() {
        if (bitmovinPlayer != null) {
            playerViewModel.triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_COMPLETED,
                    getPlayerDurationMillis(),
                    getCurrentPositionMillis(),
                    getPlayPercentage());
        }
    }

    private void triggerReplayEvent() {
        playerViewModel.triggerVideoRequestedEvent(getPlayerDurationMillis());
    }

    private void triggerProgressEvent() {
        playerViewModel.triggerProgressEvent(getPlayerDurationMillis(),
                getCurrentPositionMillis(),
                getPlayPercentage());
    }

    /**
     * Rounded share of current time over duration; 30 s of 120 s gives 25. With both at 0 the
     * division gives NaN, and Math.round turns that into 0.
     */
    private int getPlayPercentage() {
        int percentage = 0;
        if (bitmovinPlayer != null) {
            percentage = Math.round(((float) bitmovinPlayer.getCurrentTime() / (float) bitmovinPlayer.getDuration()) * 100f);
        }
        return percentage;
    }

    private long getPlayerDurationMillis() {
        long playerDuration = 0;
        if (bitmovinPlayer != null) {
            // Player times are seconds as doubles and are rounded to milliseconds; 12.3456 s gives
            // 12346 ms.
            playerDuration = Math.round(bitmovinPlayer.getDuration() * 1000);
        }
        return playerDuration;
    }

    /**
     * Reading the position also records any non-zero value in lastRecordedPlayerPositionMillis,
     * which later reads use as a fallback.
     */
    private long getCurrentPositionMillis() {
        long currentPosition = 0;
        if (bitmovinPlayer != null) {
            currentPosition = Math.round(bitmovinPlayer.getCurrentTime() * 1000);
            if (currentPosition != 0) {
                lastRecordedPlayerPositionMillis = currentPosition;
            }
        }
        return currentPosition;
    }

    /**
     * Net time plus the span still running, truncated to seconds: 15000 ms banked plus a span
     * started 5000 ms ago gives 20. Synchronized so one reset call cannot interleave with another
     * read.
     */
    private synchronized int getTaSessionDurationSecs(boolean reset) {
        long netPlaybackTime = netItemPlaybackTimeMs;
        long sessionDurationMs = currentPlaybackStartTime > 0 ?
                netPlaybackTime + TimeUtils.getInterval(currentPlaybackStartTime) : netPlaybackTime;
        int sessionDurationSecs = (int) TimeUnit.MILLISECONDS.toSeconds(sessionDurationMs);
        if (reset) {
            netItemPlaybackTimeMs = 0;
            currentPlaybackStartTime = 0;
        }
        return sessionDurationSecs;
    }

    /**
     * The flag goes up first, so loadVideoDetails defers from this point. The stop-play call is
     * queued to run after a heartbeat; when none is in flight, one is sent now with -1, so it is
     * not rescheduled. When a heartbeat is already in flight, its completion runs the queued
     * action.
     */
    private void sendTaStopPlayEvent(final long currentPlayTime, final int sessionDurationSecs) {
        // block loading the next item's details till getting stop play response
        isSendingStopPlay.set(true);
        setActionAfterHeartbeat(() -> {
            final Observable stopPlayEventObs = playerViewModel.getStopPlayActionTAEventObservable(currentPlayTime, sessionDurationSecs);
            if (stopPlayEventObs != null) {
                stopPlayEventObs
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::resumeNextPlaybackAfterStop)
                        .subscribeWith(CommonSubscribers.Observables.doNothingOnError());
            } else {
                resumeNextPlaybackAfterStop();
            }
            // After stop-play, heartbeats stop; a new item restarts them through
            // ITEM_SOURCE_RECEIVED or play.
            stopHeartbeatUpdates();
        });
        // the stop play action runs once the final heartbeat has been sent
        if (!isSendingHeartBeat.get()) {
            sendHeartbeat(-1);
        }
    }

    /**
     * The flag is cleared before the deferred load runs, so that load does not defer itself again.
     */
    private void resumeNextPlaybackAfterStop() {
        isSendingStopPlay.set(false);
        if (onSendStopPlayCompleted != null) {
            onSendStopPlayCompleted.call();
            onSendStopPlayCompleted = null;
        }
    }

    /**
     * Uses the saved duration when the player has none, and skips the update when neither is
     * positive.
     */
    private void checkAndManageWatchNextTypeContinue() {
        long vidDur = getPlayerDurationMillis();
        if (vidDur <= 0) {
            // use previously stored value if current value is invalid
            vidDur = (long) (savedPlaybackDurationSecs * 1000);
        }
        if (vidDur > 0) {
            gwnManager.checkAndManageWatchNextTypeContinue(vidDur, lastRecordedPlayerPositionMillis);
        }
    }

    /**
     * Unlike the continue check, this passes the duration on even when it is 0 and leaves that
     * case to the manager.
     */
    private void checkAndManageWatchNextTypeNext() {
        long vidDur = getPlayerDurationMillis();
        if (vidDur <= 0) {
            // use previously stored value if current value is invalid
            vidDur = (long) (savedPlaybackDurationSecs * 1000);
        }
        gwnManager.checkAndManageWatchNextTypeNext(vidDur, lastRecordedPlayerPositionMillis);
    }

    /**
     * Every command is ignored unless the player is displayed and not in PIP, and each one closes
     * the subtitles menu first. Play also requires an active session, so it is refused after a
     * STOPPED state or a skip to next.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (shouldInterceptTransportCommands() && isMediaSessionActive()) {
                closeSubtitlesMenu();
                playerUi.handlePlayPauseForAssistant(true);
            }
        }

        @Override
        public void onPause() {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                playerUi.handlePlayPauseForAssistant(false);
            }
        }

        @Override
        public void onFastForward() {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                playerUi.handleMediaKeyFf();
            }
        }

        @Override
        public void onRewind() {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                playerUi.handleMediaKeyRw();
            }
        }

        @Override
        public void onSeekTo(long pos) {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                playerUi.handleSeekToForAssistant(pos);
            }
        }

        @Override
        public void onStop() {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                requireActivity().finish();
            }
        }

        @Override
        public void onSkipToNext() {
            if (shouldInterceptTransportCommands()) {
                closeSubtitlesMenu();
                // With a next episode the session is deactivated, so a late Playing event is
                // paused, and the UI moves on; without one, skip just resumes through play().
                if (playerUi.hasNextEpisode()) {
                    setMediaSessionActive(false);
                    playerUi.handleNextForAssistant();
                } else {
                    play();
                }
            }
        }

        public void updatePlaybackState(int playbackState, long position, float playbackSpeed) {
            // Every state except STOPPED keeps or makes the session active. This is how onStop
            // deactivates it and later playing states reactivate it.
            setMediaSessionActive(playbackState != PlaybackStateCompat.STATE_STOPPED);
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(AVAILABLE_MEDIA_ACTIONS)
                    .setState(playbackState, position, playbackSpeed);
            mediaSession.setPlaybackState(stateBuilder.build());
        }
    }
}
