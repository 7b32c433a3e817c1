/*
 * D1 template variant of the season list, which shows episodes in a vertical grid of three
 * columns. Its showEpisodeDetailLayout is empty, and the base class hides the detail panel for D1.
 * When focus moves to any row below the first, it scrolls the page's CategoryRecyclerView down if
 * the card nears the bottom limit. If instead the card sits above the top of the screen, it
 * scrolls the grid itself.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

import java.util.Objects;

import javax.inject.Inject;

public class D1ListFragment extends BaseSeasonListFragment {

    private static final int COUNT_GRID_SPAN_COUNT_TABLET = 3;
    private static final int COUNT_GRID_SPAN_MOBILE = 1;
    /**
     * Screen y, in pixels, at or beyond which a focused card's bottom edge triggers scrolling of
     * the outer page list.
     */
    private static final int SCROLL_MAX_HEIGHT = 1000;
    @Inject ItemActions itemActions;

    public static D1ListFragment newInstance() {
        return new D1ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContainerLayout(inflater, container);
    }

    @Override
    protected View getContainerLayout(LayoutInflater inflater, ViewGroup container) {
        View root = super.getContainerLayout(inflater, container);

        // The manager is built with one span and then set to three, so the grid always has three
        // columns.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(), COUNT_GRID_SPAN_MOBILE, RecyclerView.VERTICAL, false);
        gridLayoutManager.setInitialPrefetchItemCount(COUNT_PREFETCH_ITEM);
        gridLayoutManager.setSpanCount(COUNT_GRID_SPAN_COUNT_TABLET);
        episodeListView.setLayoutManager(gridLayoutManager);

        return root;
    }

    @Override
    protected PageEntryTemplate getTemplate() {
        return PageEntryTemplate.D1;
    }

    @Override
    protected void onItemFocusChangeListener(Integer focusedItemPosition) {
        // Positions 0 to 2 fill the first grid row and are ignored entirely, including the detail
        // update; a null position is ignored as well.
        if (focusedItemPosition != null && focusedItemPosition >= COUNT_GRID_SPAN_COUNT_TABLET) {
            View focusedView =
                    episodeListView.findViewHolderForAdapterPosition(
                            focusedItemPosition).itemView;

            int[] locationFocusedView = new int[2];
            focusedView.getLocationOnScreen(locationFocusedView);
            if (locationFocusedView[1] + focusedView.getHeight()
                    >= SCROLL_MAX_HEIGHT) {
                View categories = ((Activity) Objects.requireNonNull(getContext()))
                        .findViewById(R.id.rv_detail_list);
                if (categories instanceof CategoryRecyclerView) {
                    CategoryRecyclerView recyclerView = (CategoryRecyclerView) categories;
                    // The outer list is scrolled twice: first by one card height, then by the
                    // amount returned from correctScrollY.
                    recyclerView.smoothScrollBy(0, focusedView.getHeight());
                    recyclerView.smoothScrollBy(0, correctScrollY(locationFocusedView[1],
                            focusedView.getHeight()));
                }
            } else if (locationFocusedView[1] <= 0) {
                // A card at or above the top edge scrolls the grid by half a card height, as a
                // positive offset.
                episodeListView.smoothScrollBy(0,  focusedView.getHeight() / 2);
            }

            if (seasonItemViewModel.isEpisodeDescAvailable()) {
                showEpisodeDetailLayout(seasonItemViewModel.getEpisodeUiModels().get(focusedItemPosition));
            }
        }
    }

    @Override
    public ItemActions getItemActions() {
        return itemActions;
    }

    @Override
    public @LayoutRes
    int getEpisodeItemLayout() {
        return R.layout.d1_list_row_item;
    }

    @Override
    protected @LayoutRes
    int getLayoutId() {
        return 0;
    }

    @Override
    public @IntegerRes int getListItemColumnCount() {
        return R.integer.d1_column_count;
    }

    @Override
    public @LayoutRes int getFragmentLayout() {
        return R.layout.season_item_fragment;
    }

    /**
     * Returning 0 tells setupViews to use wrap content for the grid's height.
     */
    @Override
    public int getRecyclerViewHeight() {
        return 0;
    }

    @Override
    public void showEpisodeDetailLayout(EpisodeUiModel episodeUiModel) {

    }

    /**
     * Starts from one card height and adds further card heights until the card's bottom edge,
     * minus the offset, fits within the screen height. For example, with screen 1080, y 1300 and
     * height 200, an offset of 200 leaves 1300, which is too far, and 400 leaves 1100, still over.
     * An offset of 600 leaves 900, so 600 is returned.
     */
    private int correctScrollY(int scrollY, int itemHeight) {
        int scrollOffset = itemHeight;
        int screenHeight = UiUtils.getScreenHeight(requireContext());
        while (screenHeight < scrollY + itemHeight - scrollOffset) {
            scrollOffset += itemHeight;
        }
        return scrollOffset;
    }
}
