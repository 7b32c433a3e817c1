/*
 * Hosts playback: initialise keeps the screen on, injects dependencies, checks connectivity, picks
 * a linear or standard view model from the intent's live flags, starts loading details, then
 * places a linear or VOD player fragment. Key presses update the view model's last-key time and
 * are offered to a listener a fragment registers before default handling. The activity finishes
 * with RESULT_CODE_SOFT_RELOAD when the view model triggers a soft reload, or on a back-to-home
 * bus event.
 */
package axis.androidtv.sdk.app.player;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.util.Pair;
import androidx.core.view.DisplayCompat;
import androidx.lifecycle.ViewModelProviders;

import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.linear.LinearPlayerFragment;
import axis.androidtv.sdk.app.player.linear.LinearPlayerViewModel;
import axis.androidtv.sdk.app.player.listener.PlayerKeyEventListener;
import axis.androidtv.sdk.app.player.uhdHelper.UhdHelper;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.player.vod.VodPlayerFragment;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class PlayerActivity extends BaseActivity {
    /**
     * Intent extra keys read here, and extra keys written into the result by NextEpisodeFragment's
     * see-all button.
     */
    public static final String ARG_VIDEO_ID = "video_url_id";
    public static final String ARG_IS_LIVE = "is_live";
    public static final String ARG_IS_LIVE_EVENT = "is_live_event";
    public static final String ARG_LIVE_TITLE = "live_title";
    public static final String ITEM_PATH_KEY = "item_path";
    public static final String SHOW_ID_KEY = "show_id";
    public static final String RESULT_REQUEST_DETAIL = "request_detail";
    /**
     * Result code reported to the caller when the view model asks for a soft reload.
     */
    public static final int RESULT_CODE_SOFT_RELOAD = 2304;
    private PlayerViewModel playerViewModel;
    private PlayerKeyEventListener keyDownListener;

    @Inject
    PlayerViewModelFactory playerViewModelFactory;

    @Inject
    LinearPlayerViewModelFactory linearPlayerViewModelFactory;

    @Inject
    ConnectivityManager connectivityManager;

    /**
     * Handed to the view model, which decides when to end playback and ask the caller to reload.
     */
    private void softReloadAction() {
        setResult(RESULT_CODE_SOFT_RELOAD);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initialise() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection has to come before the connectivity check and the view model factories below,
        // which are injected fields.
        AndroidInjection.inject(this);

        // Only an explicit false shows the network-down dialog; check errors are swallowed and
        // leave playback to continue.
        disposables
                .add(connectivityManager.isInternetAvailable()
                        .doOnSuccess(this::onInternetCheckComplete)
                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));

        // A back-to-home request from anywhere in the app closes the player.
        disposables.add(RxEventBus.getInstance().getBackToHomeRequest().subscribe(s -> finish()));

        // ViewModels
        if (isLinearChannel()) {
            // Linear channels get LinearPlayerViewModel under the same PlayerViewModel field, so
            // later code works with either.
            playerViewModel = ViewModelProviders.of(this, linearPlayerViewModelFactory)
                    .get(LinearPlayerViewModel.class);
        } else {
            playerViewModel = ViewModelProviders.of(this, playerViewModelFactory)
                    .get(PlayerViewModel.class);
        }

        // Gives the view model the UHD helper, window and supported display modes it needs for
        // display handling.
        playerViewModel.init(new UhdHelper(this),
                getWindow(),
                DisplayCompat.getSupportedModes(this, getWindowManager().getDefaultDisplay()));

        playerViewModel.initMediaSelectorFactory(this);
        playerViewModel.setSoftReloadAction(this::softReloadAction);

        // A non-empty content-id extra takes priority: details load by that id and the fragment is
        // treated as a deep link.
        String britBoxContentId = getIntent().getStringExtra("BritBoxContentID");
        boolean isBriBoxContent = !TextUtils.isEmpty(britBoxContentId);
        loadData(isBriBoxContent, britBoxContentId);

        boolean isDeepLinkIntent = getIntent().getBooleanExtra("deeplink", false);
        setUpFragment(isBriBoxContent || isDeepLinkIntent);
    }

    private void loadData(boolean isBriBoxContent, String britBoxContentId) {
        if (isBriBoxContent) {
            // Each loader gets a callback that publishes ITEM_PREPARED on the relay, always posted
            // to the main thread.
            playerViewModel.loadItemDetails(relay -> runOnUiThread(() ->
                            relay.accept(new Pair<>(PlayerViewModel.PlaybackState.ITEM_PREPARED, null))),
                    britBoxContentId,
                    disposables);
        } else if (isLiveEvent()) {
            playerViewModel.loadEventDetails(relay -> runOnUiThread(() ->
                            relay.accept(new Pair<>(PlayerViewModel.PlaybackState.ITEM_PREPARED, null))),
                    getIntent().getStringExtra(ARG_VIDEO_ID),
                    getIntent().getStringExtra(ARG_LIVE_TITLE),
                    disposables);
        } else {
            playerViewModel.loadItemDetails(relay -> runOnUiThread(() ->
                            relay.accept(new Pair<>(PlayerViewModel.PlaybackState.ITEM_PREPARED, null))),
                    getIntent().getStringExtra(ARG_VIDEO_ID),
                    getIntent().getStringExtra(ARG_LIVE_TITLE),
                    getIntent().getBooleanExtra(ARG_IS_LIVE, false),
                    disposables);
        }
    }

    /**
     * The flag is true both for real deep links and for the content-id launch.
     */
    private void setUpFragment(boolean isDeepLinkIntent) {
        PlayerBaseFragment fragment;

        if (isLinearChannel()) {
            fragment = LinearPlayerFragment.Companion.newInstance();
        } else {
            fragment = VodPlayerFragment.newInstance(isDeepLinkIntent);
        }

        // Replace drops any fragment already in the container, so only one player fragment is
        // active.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key down counts as user activity, even when the listener consumes it.
        playerViewModel.setLastKeyTime(System.currentTimeMillis());
        if (keyDownListener != null && keyDownListener.onKeyDown(keyCode)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // DPAD_CENTER presses count as user activity and are forwarded to the key listener first.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            playerViewModel.setLastKeyTime(System.currentTimeMillis());
            // Returning true swallows the center press so it is not dispatched again to focused
            // views.
            if (keyDownListener != null &&
                    keyDownListener.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Set by a player fragment; null means keys go straight to default handling.
     */
    public void setKeyDownListener(PlayerKeyEventListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    private void onInternetCheckComplete(Boolean isConnected) {
        // A null result is treated as unknown and shows no dialog.
        if (isConnected != null && !isConnected) {
            DialogBuilder builder = new DialogBuilder();
            builder.show(builder.setErrorMessage(R.string.txt_dlg_message_net_down).build());
        }
    }

    /**
     * Live without the live-event flag means a linear channel; live with it means a live event; no
     * live flag means an ordinary item.
     */
    private boolean isLinearChannel() {
        boolean isLive = getIntent().getBooleanExtra(ARG_IS_LIVE, false);
        boolean isLiveEvent = getIntent().getBooleanExtra(ARG_IS_LIVE_EVENT, false);
        return isLive && !isLiveEvent;
    }

    private boolean isLiveEvent() {
        boolean isLive = getIntent().getBooleanExtra(ARG_IS_LIVE, false);
        boolean isLiveEvent = getIntent().getBooleanExtra(ARG_IS_LIVE_EVENT, false);
        return isLive && isLiveEvent;
    }
}
