/*
 * Shows a horizontal row of related content at the end of playback. When an item is picked, it
 * returns that item's path to the hosting activity and finishes the activity. The fragment shares
 * the activity-scoped PlayerViewModel: it subscribes to the playback-state relay in onCreate, then
 * asks the view model to load the related list once the view exists. The list is bound only when
 * the state is RELATED_LIST_PREPARED, a list is available and the fragment is attached. The
 * adapter gets a config helper that sizes items from column-count resources and routes clicks back
 * to onItemClick.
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

public class SuggestPlayBackFragment extends BaseFragment {
  private RecyclerView suggestContentList;
  private TextView title;

  @Inject
  PlayerViewModelFactory playerViewModelFactory;
  private PlayerViewModel playerViewModel;

  public static SuggestPlayBackFragment newInstance() {
    return new SuggestPlayBackFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity, so this fragment and the player screen see the same view model
    // instance.
    playerViewModel =
        ViewModelProviders.of(requireActivity(), playerViewModelFactory)
            .get(PlayerViewModel.class);

    // The subscription is set up here, before onViewCreated calls loadRelatedList, so a prepared
    // state emitted by that load reaches onRelatedListPrepared.
    disposables.add(playerViewModel.getPlaybackStateRelay().subscribe(this::onRelatedListPrepared));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The title and list are looked up only when the base class returned a view for the layout
    // given by getLayoutId.
    if (view != null) {
      title = view.findViewById(R.id.suggest_title);
      suggestContentList = view.findViewById(R.id.end_playback_suggested_content);
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    playerViewModel.loadRelatedList();
  }



  private void onRelatedListPrepared(Pair<PlayerViewModel.PlaybackState, String> result) {
    // The attached check matters because bindData and the config helper call getContext and
    // requireContext, which need a host.
    if (result != null && result.first == PlayerViewModel.PlaybackState.RELATED_LIST_PREPARED &&
            playerViewModel.isRelatedListAvailable() && isAdded()) {
      bindData();
    }
  }

  private void bindData() {
    suggestContentList.setVisibility(View.VISIBLE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    suggestContentList.setLayoutManager(layoutManager);
    EndPlayBackAdapter endPlayBackAdapter = new EndPlayBackAdapter(playerViewModel, getListItemConfigHelper());
    suggestContentList.setAdapter(endPlayBackAdapter);
    title.setVisibility(View.VISIBLE);
    // Focus moves into the list so remote navigation starts on the suggestions.
    suggestContentList.requestFocus();
  }

  private ListItemConfigHelper getListItemConfigHelper() {
    // The column count defaults to the p1 resource and switches to the t1 resource when the
    // related image type is tile.
    int column_count = UiUtils.getIntegerRes(requireContext(), R.integer.column_count_p1);
    if(playerViewModel.getRelatedImageType() == AppImageType.fromString("tile")) {
      column_count = UiUtils.getIntegerRes(requireContext(), R.integer.column_count_t1);
    }
    ListItemConfigHelper listItemConfigHelper = new ListItemConfigHelper(R.layout.bitmovin_end_playback_view,
            playerViewModel.getRelatedImageType(), column_count) ;
    listItemConfigHelper.setItemClickListener(this::onItemClick);

    // Item width comes from the grid column size computed from num_of_grid_columns with zero
    // spacing, spread over column_count columns.
    int numOfColumns = requireContext().getResources().getInteger(R.integer.num_of_grid_columns);
    int columnSize = PageUiUtils.getColumnSize(requireContext(), 0, numOfColumns, 0);
    int columnItemWidth = PageUiUtils.getItemWidth(column_count, columnSize, 0);
    listItemConfigHelper.setCalculatedItemWidth(columnItemWidth);

    return listItemConfigHelper;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.bitmovin_end_playback_suggest_content;
  }

  private void onItemClick(ItemSummary itemSummary) {
    // The analytics click event is sent before the activity result is set and the activity
    // finishes.
    playerViewModel.triggerSuggestItemEvent(ItemEvent.Type.ITEM_CLICKED, itemSummary);

    // The extras carry the item path and a request_detail marker back to whichever activity
    // started this one.
    Intent returnIntent = new Intent();
    returnIntent.putExtra("item_path", itemSummary.getPath());
    returnIntent.putExtra("result", "request_detail");
    requireActivity().setResult(Activity.RESULT_OK,returnIntent);
    requireActivity().finish();
  }
}
