/*
 * End-of-playback screen. It shows the current item's wallpaper and a picture-in-picture proxy
 * over the player, and adds either a next-episode panel or a suggestions panel as a child
 * fragment. Movies get suggestions straight away. Other types ask the view model to load the next
 * item, then wait for NEXT_ITEM_PREPARED on the shared playback-state relay and choose the
 * next-episode panel if one is available, otherwise suggestions. Focus rules steer the D-pad from
 * the proxy into whichever panel is shown. The focused child is saved on pause and re-focused on
 * resume, and clicking the proxy publishes RESTORE_FROM_PIP on the same relay.
 */
package axis.androidtv.sdk.app.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import javax.inject.Inject;

public class NewEndPlayBackFragment extends BaseFragment {
    private ImageView pipProxyView;
    private RelativeLayout playerView;
    private ImageContainer imageContainer;
    private PlayerViewModel playerViewModel;

    /**
     * Must be injected before onCreate, which reads it to obtain the view model.
     */
    @Inject
    PlayerViewModelFactory playerViewModelFactory;

    private NewNextEpisodeFragment nextEpisodeFragment;
    private NewSuggestFragment suggestFragment;
    private View focusView;

    public static NewEndPlayBackFragment newInstance() {
        return new NewEndPlayBackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the player, this fragment and its child panels share one
        // PlayerViewModel and its relay.
        playerViewModel = ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel.class);
        // Kept in the base class's disposables collection alongside its other subscriptions.
        disposables.add(playerViewModel.getPlaybackStateRelay().subscribe(this::onNextItemPrepared));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bitmovin_end_playback_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        imageContainer = view.findViewById(R.id.end_playback_wallpaper);
        // Looked up in the activity's hierarchy, not this fragment's; it may be null, which
        // setPipView treats as a hidden player.
        playerView = requireActivity().findViewById(R.id.player_view);
        pipProxyView = view.findViewById(R.id.end_playback_pip);
        setupListeners();
        populateMetaData(view);
        return view;
    }

    private void setupListeners() {
        pipProxyView.setOnClickListener(pipProxyView -> playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.RESTORE_FROM_PIP, null)));
    }

    private void populateMetaData(View view) {
        ItemDetail item = playerViewModel.getItem();
        if (item != null) {
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                imageContainer.getImageView().setVisibility(View.VISIBLE);
                // The wallpaper is requested at full screen width, and only when the item has at
                // least one image.
                imageContainer.loadImage(item.getImages(), AppImageType.fromString("wallpaper"), UiUtils.getScreenWidth(view.getContext()));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemDetail item = playerViewModel.getItem();
        // A null item or null type goes to the else branch, so anything not positively a movie
        // waits for the next item.
        if (item != null && item.getType() != null && item.getType().equals(ItemSummary.TypeEnum.MOVIE)) {
            addSuggestFragment();
            initPipFocusRule();
        } else {
            playerViewModel.loadNextItem();
        }
        setPipView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (focusView != null)
            focusView.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null)
            focusView = ((ViewGroup) getView()).getFocusedChild();
    }

    protected void onNextItemPrepared(Pair<PlayerViewModel.PlaybackState, String> readyPlaybackStateStringPair) {
        if (readyPlaybackStateStringPair != null) {
            // Relay events that arrive before onCreateView has set pipProxyView are ignored,
            // because initPipFocusRule needs the view.
            if (readyPlaybackStateStringPair.first == PlayerViewModel.PlaybackState.NEXT_ITEM_PREPARED &&
                    pipProxyView != null) {
                if (playerViewModel.isNextAvailable()) {
                    addNextFragment();
                } else {
                    addSuggestFragment();
                }
                initPipFocusRule();
            }
        }
    }

    private void addSuggestFragment() {
        suggestFragment = NewSuggestFragment.newInstance();
        // commitAllowingStateLoss lets the panel be added even after the activity has saved its
        // state, at the cost of the transaction being lost if state is restored.
        requireFragmentManager().beginTransaction()
                .add(R.id.suggest_content, suggestFragment)
                .commitAllowingStateLoss();
    }

    private void addNextFragment() {
        nextEpisodeFragment = NewNextEpisodeFragment.newInstance();
        requireFragmentManager().beginTransaction()
                .add(R.id.next_content, nextEpisodeFragment)
                .commitAllowingStateLoss();
    }

    public boolean isNextEpisodeShowing() {
        return nextEpisodeFragment != null;
    }

    /**
     * Each child panel is removed in its own transaction before this fragment, and all are allowed
     * after state saving.
     */
    public void removeFromFragmentManager() {
        if (suggestFragment != null) {
            requireFragmentManager()
                    .beginTransaction()
                    .remove(suggestFragment)
                    .commitAllowingStateLoss();
        }
        if (nextEpisodeFragment != null) {
            requireFragmentManager()
                    .beginTransaction()
                    .remove(nextEpisodeFragment)
                    .commitAllowingStateLoss();
        }

        requireFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }

    private void initPipFocusRule() {
        if (nextEpisodeFragment != null) {
            // With the next-episode panel, pressing down on the proxy moves focus to its play
            // button.
            pipProxyView.setNextFocusDownId(R.id.next_episode_play);
        } else if (suggestFragment != null) {
            // With suggestions, right falls through to down, and either one focuses the first
            // laid-out card. The key is consumed only when a card exists; otherwise false leaves
            // the key to the default focus search.
            pipProxyView.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            RecyclerView recyclerView = getView() == null ? null :
                                    getView().findViewById(R.id.end_playback_suggested_content);
                            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                                recyclerView.getChildAt(0).requestFocus();
                                return true;
                            }
                    }
                }
                return false;
            });
        }
    }

    void setPipView() {
        // INVISIBLE, unlike GONE, keeps the proxy's layout space while the player is absent or
        // hidden.
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            pipProxyView.setVisibility(View.VISIBLE);
        } else {
            pipProxyView.setVisibility(View.INVISIBLE);
        }
    }

    void onPipHide() {
        if (pipProxyView != null) {
            // If the proxy held focus while the next-episode panel is showing, that panel is
            // notified before the proxy is removed with GONE.
            if (pipProxyView.isFocused() && isNextEpisodeShowing()) {
                nextEpisodeFragment.onPipHide();
            }
            pipProxyView.setVisibility(View.GONE);
        }
    }
}
