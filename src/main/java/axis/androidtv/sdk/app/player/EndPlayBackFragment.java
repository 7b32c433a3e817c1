/*
 * Shows the end-of-playback screen: a wallpaper of the finished item, a picture-in-picture proxy
 * view, and either a suggestions fragment or a next-episode fragment. A movie gets suggestions at
 * once; other items ask the activity-scoped PlayerViewModel to load the next item, and the answer
 * comes back through its playback state relay into onNextItemPrepared, which adds the next-episode
 * fragment if one is available and suggestions otherwise. After a child is added, initPipFocusRule
 * wires D-pad navigation from the PiP proxy into it. Children are added to this fragment's own
 * manager, so removeFromFragmentManager removes them separately.
 */
package axis.androidtv.sdk.app.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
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

public class EndPlayBackFragment extends BaseFragment {

    @Inject
    PlayerViewModelFactory playerViewModelFactory;
    private PlayerViewModel playerViewModel;
    private RelativeLayout playerView;
    /**
     * Clickable placeholder over the PiP area; a click posts RESTORE_FROM_PIP on the playback
     * state relay.
     */
    private ImageView pipProxyView;
    /**
     * Direct child of the root that held focus at the last pause, refocused in onResume.
     */
    private View focusView;
    private ImageContainer imageContainer;

    private SuggestPlayBackFragment suggestFragment;
    private NextEpisodeFragment nextEpisodeFragment;

    public static EndPlayBackFragment newInstance() {
        return new EndPlayBackFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one view model instance with anything
        // else that asks the activity for it.
        playerViewModel = ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel.class);
        // Subscribed in onCreate, before any view exists, which is why onNextItemPrepared checks
        // pipProxyView before touching views; the subscription joins the base class's disposables.
        disposables.add(playerViewModel.getPlaybackStateRelay()
                .subscribe(this::onNextItemPrepared));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        imageContainer = v.findViewById(R.id.end_playback_wallpaper);
        // Looked up in the activity rather than this fragment's view; setPipView reads its
        // visibility to decide whether the proxy shows.
        playerView = requireActivity().findViewById(R.id.player_view);
        pipProxyView = v.findViewById(R.id.end_playback_pip);

        setupListeners();
        populateMetaData(v);

        return v;
    }

    private void setupListeners() {
        pipProxyView.setOnClickListener(
                v -> playerViewModel.getPlaybackStateRelay().accept(
                        new Pair<>(PlayerViewModel.PlaybackState.RESTORE_FROM_PIP, null)));
    }

    private void populateMetaData(View v) {
        final ItemDetail itemDetail = playerViewModel.getItem();

        // Without images the wallpaper image view keeps the visibility set by the layout.
        if (itemDetail != null && itemDetail.getImages() != null && !itemDetail.getImages().isEmpty()) {
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            // Loads the wallpaper sized to the full screen width.
            imageContainer.loadImage(itemDetail.getImages(), AppImageType.fromString("wallpaper"), UiUtils.getScreenWidth(v.getContext()));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ItemDetail itemDetail = playerViewModel.getItem();

        // Movies get suggestions without asking for a next item; any other type, a null type or a
        // null item goes through loadNextItem and later onNextItemPrepared.
        if (itemDetail != null && itemDetail.getType() != null && itemDetail.getType().equals(ItemSummary.TypeEnum.MOVIE)) {
            addSuggestFragment();
            initPipFocusRule();
        } else {
            playerViewModel.loadNextItem();
        }

        setPipView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bitmovin_end_playback_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            // getFocusedChild returns the direct child that holds or contains focus, so onResume
            // refocuses that child rather than a nested view.
            focusView = ((ViewGroup) getView()).getFocusedChild();
        }
    }

    protected void onNextItemPrepared(final Pair<PlayerViewModel.PlaybackState, String> playbackState) {
        // Ignores every other playback state and any event that arrives before onCreateView has
        // set the PiP proxy.
        if (playbackState != null && playbackState.first == PlayerViewModel.PlaybackState.NEXT_ITEM_PREPARED && pipProxyView != null) {
            if (playerViewModel.isNextAvailable()) {
                // The check stops a second next-episode fragment from being added when
                // NEXT_ITEM_PREPARED arrives more than once.
                if (!isNextEpisodeShowing()) addNextFragment();
            } else {
                addSuggestFragment();
            }
            initPipFocusRule();
        }
    }

    private void addSuggestFragment() {
        suggestFragment = SuggestPlayBackFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        requireFragmentManager()
                .beginTransaction()
                .add(R.id.suggest_content, suggestFragment)
                .commitAllowingStateLoss();
    }

    private void addNextFragment() {
        nextEpisodeFragment = NextEpisodeFragment.newInstance();
        requireFragmentManager()
                .beginTransaction()
                .add(R.id.next_content, nextEpisodeFragment)
                .commitAllowingStateLoss();
    }

    public boolean isNextEpisodeShowing() {
        return nextEpisodeFragment != null;
    }

    /**
     * Runs separate transactions, each child first and then this fragment; the children sit in the
     * same manager as this fragment, so removing it alone would leave them in place.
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

    /**
     * The next-episode rule takes precedence when both children exist; with neither, no rule is
     * set.
     */
    private void initPipFocusRule() {
        if (nextEpisodeFragment != null) {
            pipProxyView.setNextFocusDownId(R.id.next_episode_play);
        } else if (suggestFragment != null) {
            // Down or right from the PiP view moves focus to the first suggested item
            pipProxyView.setOnKeyListener((view, keyCode, keyEvent) -> {
                // Only key-down events for D-pad down or right are handled; returning false
                // otherwise, or when the list has no children yet, leaves focus movement to the
                // default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    RecyclerView suggestRecyclerView = (getView() == null) ? null : (RecyclerView) getView().findViewById(R.id.end_playback_suggested_content);
                    if (suggestRecyclerView != null && suggestRecyclerView.getChildCount() > 0) {
                        suggestRecyclerView.getChildAt(0).requestFocus();
                        return true;
                    }
                }
                return false;
            });
        }
    }

    void setPipView() {
        // INVISIBLE rather than GONE keeps the proxy's layout space while the player is hidden.
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            pipProxyView.setVisibility(View.VISIBLE);
        } else {
            pipProxyView.setVisibility(View.INVISIBLE);
        }
    }

    public void onPipHide() {
        if (pipProxyView != null) {
            // The next-episode fragment is notified while the proxy still holds focus, before the
            // proxy becomes GONE.
            if (pipProxyView.isFocused() && isNextEpisodeShowing()) {
                nextEpisodeFragment.onPipHide();
            }

            pipProxyView.setVisibility(View.GONE);
        }
    }
}
