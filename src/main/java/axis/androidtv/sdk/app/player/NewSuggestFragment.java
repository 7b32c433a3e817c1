/*
 * Shows suggested items in a horizontal row when playback ends, and hands the chosen item back to
 * whoever started the activity. onCreate gets the activity-scoped PlayerViewModel and subscribes
 * to its playback-state relay. onViewCreated then asks that view model to load the related list.
 * When the relay reports RELATED_LIST_PREPARED, the list is available and the fragment is
 * attached, the row and title are made visible. A click sends an analytics event, sets an OK
 * result carrying the item path, and finishes the activity.
 */
package axis.androidtv.sdk.app.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import javax.inject.Inject;

public class NewSuggestFragment extends BaseFragment {

    private PlayerViewModel playerViewModel;

    @Inject
    PlayerViewModelFactory playerViewModelFactory;
    private RecyclerView suggestContentList;
    private TextView title;

    public static NewSuggestFragment newInstance() { return (new NewSuggestFragment()); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity means this fragment shares one PlayerViewModel
        // instance with whatever else in that activity asks for it. The subscription is made here,
        // before onViewCreated calls loadRelatedList, so it already exists when the load starts.
        playerViewModel = ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel.class);

        disposables.add(playerViewModel.getPlaybackStateRelay()
                .subscribe(this::onRelatedListPrepared));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // If the base class returns no view, title and suggestContentList stay null, and bindData
        // would then fail on its first line.
        if (rootView != null) {
            title = rootView.findViewById(R.id.suggest_title);
            suggestContentList = rootView.findViewById(R.id.end_playback_suggested_content);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The result of this load does not come back here; it arrives through the relay subscribed
        // in onCreate.
        playerViewModel.loadRelatedList();
    }

    /**
     * Every state except RELATED_LIST_PREPARED is ignored. The isAdded check keeps bindData, which
     * calls requireContext, from running on a detached fragment, where requireContext would throw
     * IllegalStateException.
     */
    private void onRelatedListPrepared(Pair<PlayerViewModel.PlaybackState, String> playbackState) {
        if (playbackState != null &&
                playbackState.first == PlayerViewModel.PlaybackState.RELATED_LIST_PREPARED &&
                playerViewModel.isRelatedListAvailable() && isAdded()) {
            bindData();
        }
    }

    /**
     * Each call creates a fresh layout manager and adapter, so a repeated prepared event rebinds
     * the list rather than adding to it.
     */
    private void bindData() {
        suggestContentList.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        suggestContentList.setLayoutManager(layoutManager);
        NewEndPlayBackAdapter adapter = new NewEndPlayBackAdapter(playerViewModel, getListItemConfigHelper());
        suggestContentList.setAdapter(adapter);
        title.setVisibility(View.VISIBLE);
        // Focus is moved into the suggestion row so that the remote's directional keys start on
        // the suggestions.
        suggestContentList.requestFocus();
    }

    /**
     * The column count defaults to the p1 resource and switches to the t1 resource only when the
     * related image type matches the "tile" type. That count drives the item width passed to the
     * helper, together with a column span taken from the grid column count.
     */
    private ListItemConfigHelper getListItemConfigHelper() {
        int columnCount = UiUtils.getIntegerRes(requireContext(), R.integer.column_count_p1);

        if (playerViewModel.getRelatedImageType() == AppImageType.fromString("tile")) {
            columnCount = UiUtils.getIntegerRes(requireContext(), R.integer.column_count_t1);
        }

        ListItemConfigHelper listItemConfigHelper = new ListItemConfigHelper(R.layout.bitmovin_end_playback_view,
                playerViewModel.getRelatedImageType(),
                columnCount);

        // Each item click is routed to onItemClick through this listener.
        listItemConfigHelper.setItemClickListener(this::onItemClick);

        final int gridColCount = requireContext().getResources().getInteger(R.integer.num_of_grid_columns);
        final int colSpanValue = PageUiUtils.getColumnSize(requireContext(), 0, gridColCount, 0);
        final float calculatedImageWidth = PageUiUtils.getItemWidth(columnCount, colSpanValue, 0);
        listItemConfigHelper.setCalculatedItemWidth((int) calculatedImageWidth);

        return listItemConfigHelper;
    }

    /**
     * The analytics event is sent before finish, while the activity is still alive. The caller
     * receives "item_path" and "result" = "request_detail" with RESULT_OK in its activity result.
     */
    private void onItemClick(ItemSummary item) {
        playerViewModel.triggerSuggestItemEvent(ItemEvent.Type.ITEM_CLICKED, item);
        Intent intent = new Intent();
        intent.putExtra("item_path", item.getPath());
        intent.putExtra("result","request_detail");
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * Supplies the layout resource for the fragment's root view, which must contain the
     * suggest_title and end_playback_suggested_content views looked up in onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.bitmovin_end_playback_suggest_content;
    }
}
