/*
 * Drives the player lifecycle shared by its subclasses. onCreate gets the view model and its
 * long-lived observers. onViewCreated creates the player if none exists, builds the UI, and starts
 * player events, audio focus and connectivity watching. onDestroyView stops these, and onDestroy
 * releases the media session and destroys the player. Subclasses fill in the abstract hooks, and
 * errors reach reportError, which picks a dialog by error kind. The screen ends either by
 * finishing after a cancelled PIN or by returning RESULT_OK with a sign-in or sign-up request and
 * the video id.
 */
package axis.androidtv.sdk.app.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.service.model.ItemDetail;
import axis.androidtv.sdk.app.BuildConfig;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusEvents;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;
import axis.androidtv.sdk.app.player.listener.PlayerKeyEventListener;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.voice.VoiceAssistant;
import axis.androidtv.sdk.app.player.voice.VoiceAssistantEvents;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.ui.StyleConfig;

import javax.inject.Inject;

/**
 * Base of the player screens (VOD and linear): owns the player, its view model and the services
 * around playback (media session, audio focus, player events), shows the player's error dialog and
 * routes the activity's key presses to the screen.
 *
 * @param <VM> the screen's view model
 * @param <T>  what the screen shows as content rating
 */
public abstract class PlayerBaseFragment<VM extends PlayerViewModel, T> extends BaseFragment
        implements PlayerEvents, VoiceAssistantEvents, AudioFocusEvents {
    private static final String TAG = "PlayerBaseFragment";
    /**
     * Five seconds, returned by getRatingWarningHideTime so subclasses can time the rating
     * overlay.
     */
    private static final long RATING_WARNING_HIDE_TIME = 5000;
    /**
     * Extra names of the result intent that finishWithResult sends back, together with the content
     * id key below; callers must read the same keys.
     */
    private static final String RESULT_KEY = "result";
    private static final String RESULT_SIGN_IN = "RESULT_SIGN_IN";
    private static final String RESULT_SIGN_UP = "RESULT_SIGN_UP";
    private static final String CONTENT_ID_KEY = "BritBoxContentID";

    @Inject
    protected VoiceAssistant voiceAssistant;

    @Inject
    protected BitmovinPlayerEventsHelper bitmovinPlayerEventsHelper;

    @Inject
    protected AudioFocusManager audioFocusManager;

    /**
     * Assigned in onCreate before setupObserversOnCreate runs, so those hooks can use it.
     */
    protected VM playerViewModel;

    /**
     * Created with the view; null before that and after the screen is destroyed.
     */
    protected Player bitmovinPlayer;

    /**
     * @return the view model of this screen, shared with the activity.
     */
    public abstract VM createViewModel();

    /**
     * Subscriptions that live as long as the fragment.
     */
    protected abstract void setupObserversOnCreate();

    /**
     * Builds the player UI around {@link #bitmovinPlayer}; runs once the player exists.
     */
    public abstract void initialisePlayerUi();

    /**
     * Subscriptions that live as long as the view.
     */
    protected abstract void setupObserversOnViewCreated();

    /**
     * Called before the error dialog of an error the view model reported is shown.
     */
    protected abstract void onErrorReported();

    protected abstract void observeAuthorization();

    /**
     * @return true when the key was handled by the screen.
     */
    protected abstract boolean handleKeyEvent(int keyCode);

    /**
     * Reported to the media session as the position when playback fails.
     */
    protected abstract long getCurrentPositionMillis();

    protected abstract void showProgressLoader();

    protected abstract void hideProgressLoader();

    public abstract void showContentRatingMetadata(T item);

    public abstract void hideContentRatingMetadata();

    public Player getBitmovinPlayer() {
        return bitmovinPlayer;
    }

    /**
     * The screens inflate their own view binding, so no layout is given here.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the observers that subscribe to it.
        playerViewModel = createViewModel();
        setupObserversOnCreate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerViewModel.setPlayerActiveForCwRefresh(true);
        // The player survives onDestroyView and is destroyed only in onDestroy, so a view
        // recreated from the back stack reuses the existing player.
        if (bitmovinPlayer == null) {
            createPlayer();
        }
        // Runs after createPlayer, so the UI always finds a player.
        initialisePlayerUi();
        bitmovinPlayerEventsHelper.startListeningPlayerEvents(bitmovinPlayer, this);
        audioFocusManager.setEventListener(this);
        // Errors of the connectivity stream are only logged, and they end that subscription.
        disposables.add(playerViewModel.getConnectivityChangesRelay()
                .subscribe(this::onConnectivityChanged,
                        throwable -> AxisLogger.instance().e(TAG, throwable.getMessage())));
        setupObserversOnViewCreated();
    }

    @Override
    public void onDestroyView() {
        if (bitmovinPlayer != null) {
            bitmovinPlayerEventsHelper.stopListeningPlayerEvents(bitmovinPlayer);
        }
        // Audio focus and the activity's key listener are released with the view, mirroring
        // onViewCreated and any key listener a subclass set.
        audioFocusManager.releaseAudioFocus();
        removeKeyEventListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The media session and the player go only with the fragment itself. The null assignment
        // lets getBitmovinPlayer report that no player is left.
        super.onDestroy();
        voiceAssistant.releaseMediaSession();
        if (bitmovinPlayer != null) {
            bitmovinPlayer.destroy();
            bitmovinPlayer = null;
        }
    }

    /**
     * The player of the screen: the app's licence key, and no player UI of its own (the screens
     * draw their controls).
     */
    private void createPlayer() {
        PlayerConfig playerConfig = new PlayerConfig(BuildConfig.BITMOVIN_PLAYER_LICENCE_KEY);
        StyleConfig styleConfig = new StyleConfig();
        styleConfig.setUiEnabled(false);
        playerConfig.setStyleConfig(styleConfig);
        bitmovinPlayer = Player.create(requireContext(), playerConfig);
        // Analytics are set up once, together with the player.
        playerViewModel.initBitmovinAnalytics(requireContext());
    }

    /**
     * Shows the dialog for an error the view model reported; the media session is told that
     * playback failed.
     */
    protected void reportError(Pair<PlayerViewModel.ErrorState, Object> errorState) {
        // A null pair or kind means there is nothing to show: no dialog and no error state.
        if (errorState == null || errorState.first == null) {
            return;
        }
        // The subclass hook runs first, then the media session is told STATE_ERROR, and then the
        // dialog is shown.
        onErrorReported();
        onPlaybackError();
        // Whatever the kind, a missing payload falls back to the generic no-content title.
        if (errorState.second == null) {
            showMessageDialog(getString(R.string.txt_dlg_title_no_content_available));
            return;
        }
        // Each kind fixes the payload type: a String, an Integer resource id, or a Pair of two
        // Strings or two Integers. A payload of any other type throws ClassCastException at the
        // cast.
        switch (errorState.first) {
            case MESSAGE_ONLY_STRING:
                showMessageDialog((String) errorState.second);
                break;
            case MESSAGE_ONLY_INTEGER_RES:
                showMessageDialog((Integer) errorState.second);
                break;
            case TITLE_MESSAGE_PAIR_STRING_STRING:
                @SuppressWarnings("unchecked")
                Pair<String, String> titleAndMessage = (Pair<String, String>) errorState.second;
                showMessageDialog(titleAndMessage.first, titleAndMessage.second);
                break;
            case TITLE_MESSAGE_PAIR_INTEGER_INTEGER:
                @SuppressWarnings("unchecked")
                Pair<Integer, Integer> titleAndMessageIds = (Pair<Integer, Integer>) errorState.second;
                showMessageDialog(titleAndMessageIds.first, titleAndMessageIds.second);
                break;
            // Other kinds show no dialog, although the hooks above have already run.
            default:
                break;
        }
    }

    protected void onPlaybackError() {
        // A speed of 0 reports playback as stopped at the current position.
        voiceAssistant.updatePlaybackState(PlaybackStateCompat.STATE_ERROR, getCurrentPositionMillis(), 0f);
    }

    /**
     * A plain string message keeps the builder's default message length, unlike the other three
     * forms, which ask for the longer one.
     */
    protected void showMessageDialog(String message) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.show(dialogBuilder.setErrorMessage(message).build());
    }

    protected void showMessageDialog(Integer messageId) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.show(dialogBuilder
                .setErrorMessageLonger(true)
                .setErrorMessage(messageId)
                .build());
    }

    protected void showMessageDialog(Integer titleId, Integer messageId) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.show(dialogBuilder
                .setErrorMessageLonger(true)
                .setErrorTitle(titleId)
                .setErrorMessage(messageId)
                .build());
    }

    protected void showMessageDialog(String title, String message) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.show(dialogBuilder
                .setErrorMessageLonger(true)
                .setErrorTitle(title)
                .setErrorMessage(message)
                .build());
    }

    /**
     * The item the view model holds back needs a PIN: it is played once the PIN is verified, and
     * the player closes when the PIN is not given.
     */
    protected void openEnterPinFragment() {
        // The held item may be null, and the PIN screen is then opened with a null video id.
        ItemDetail item = playerViewModel.getNextItem();
        Bundle bundle = new Bundle();
        bundle.putString(PinFragment.VIDEO_ID, item != null ? item.getId() : null);
        PinFragment pinFragment = PinFragment.newInstance(bundle);
        // When the PIN is verified, the dialog is closed before the held item is loaded.
        pinFragment.setPinCodeVerifyListener(() -> {
            pinFragment.dismiss();
            playerViewModel.loadNextData();
        });
        // The target fragment and request code route the PIN screen's result back to
        // onActivityResult below.
        pinFragment.setTargetFragment(this, PIN_REQUEST_CODE);
        pinFragment.show(requireFragmentManager(), PinFragment.TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled PIN ends the player; other results and request codes are ignored here.
        if (requestCode == PIN_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            requireActivity().finish();
        }
    }

    /**
     * Closes the player and asks the caller to open sign-in. 
     */
    protected void openSignInPage(String videoId) {
        finishWithResult(RESULT_SIGN_IN, videoId);
    }

    /**
     * Closes the player and asks the caller to open sign-up.
     */
    protected void openSignUpPage(String videoId) {
        finishWithResult(RESULT_SIGN_UP, videoId);
    }

    /**
     * Returns RESULT_OK with the result key, which tells the caller which page to open, and the
     * content id of the video.
     */
    private void finishWithResult(String result, String videoId) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, result);
        intent.putExtra(CONTENT_ID_KEY, videoId);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * How long the content rating stays on screen, in milliseconds.
     */
    protected long getRatingWarningHideTime() {
        return RATING_WARNING_HIDE_TIME;
    }

    protected void setKeyEventListener(PlayerKeyEventListener listener) {
        // Hosts other than PlayerActivity get no listener, so their key presses are not routed to
        // the screen.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setKeyDownListener(listener);
        }
    }

    protected void removeKeyEventListener() {
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setKeyDownListener(null);
        }
    }

    /**
     * A lost connection is shown until it comes back.
     */
    protected void onConnectivityChanged(ConnectivityModel.State connectivityState) {
        // Events that arrive after the view is gone are dropped, since there is nothing to show
        // them on.
        if (getView() != null) {
            onConnectivityChanged(connectivityState, R.string.txt_dlg_message_net_down);
        }
    }

    /**
     * Transport commands (media keys, voice) reach the player only while it is the screen in front:
     * resumed, in the fragment container, with no PIN entry over it.
     */
    protected boolean shouldInterceptTransportCommands() {
        // The PIN fragment is found by its tag, the same tag openEnterPinFragment shows it under.
        Fragment containerFragment = requireFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment pinFragment = requireFragmentManager().findFragmentByTag(PinFragment.TAG);
        boolean resumed = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        return containerFragment == this && pinFragment == null && resumed;
    }

    /**
     * The request code with which the PIN fragment's result comes back to onActivityResult.
     */
    private static final int PIN_REQUEST_CODE = 3;
}
