/*
 * Shows a season's episodes as a list for the D2 template, nested inside a category row of an
 * outer detail list. On view creation it reads the row's position tag, page path and template name
 * from tags on the container's parent, then installs a CustomLayoutManager. populateRecycler binds
 * a D2ListItemAdapter over the view model's episode models and applies default focus. When an
 * episode gains focus, either the outer list or this list is scrolled so the item stays visible.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.D2ListItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomLayoutManager;

import javax.inject.Inject;

public class D2ListFragment extends BaseSeasonListFragment {

    /**
     * Set by D2ListFragment_MembersInjector and handed out through getItemActions.
     */
    @Inject
    ItemActions itemActions;

    public static D2ListFragment newInstance() {
        return new D2ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates so the base layout and this class's layout-manager setup run together.
        return getContainerLayout(inflater, container);
    }

    @Override
    protected View getContainerLayout(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContainerLayout(inflater, container);

        // Precondition: container is non-null and its parent carries all three tags; a missing tag
        // would make toString throw here.
        posTag = ((ViewGroup)container.getParent()).getTag(R.string.key_list_item_for_category_recyclerview).toString();
        pagePath = ((ViewGroup)container.getParent()).getTag(R.string.key_category_page_path).toString();

        pageTemplateName = ((ViewGroup)container.getParent()).getTag(R.string.key_category_page_template_name).toString();

        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getContext());
        // Lets the layout manager prepare up to four items when this nested list first comes into
        // view.
        customLayoutManager.setInitialPrefetchItemCount(4);
        episodeListView.setLayoutManager(customLayoutManager);

        return view;
    }

    @Override
    protected PageEntryTemplate getTemplate() {
        return PageEntryTemplate.D2;
    }

    @Override
    protected void populateRecycler() {

        // The adapter receives this fragment, the page path and template name read from the row
        // tags, and the shared disposables and view model.
        D2ListItemAdapter d2ListItemAdapter = new D2ListItemAdapter(this.seasonItemViewModel.getEpisodeUiModels(),
                getEpisodeItemLayout(), properties, this, pagePath, pageTemplateName, disposables, seasonItemViewModel);
        episodeListView.setAdapter(d2ListItemAdapter);

        // Runs after the adapter is attached, so default focus works on the list just bound.
        processDefaultFocus();
    }

    @Override
    protected void onItemFocusChangeListener(Integer position) {
        // keep the focused item within the visible part of the screen

        RecyclerView.ViewHolder viewHolder = episodeListView.findViewHolderForAdapterPosition(position);

        // The focused position must have a laid-out view holder; its on-screen y is read into
        // itemPosition[1].
        int[] itemPosition = new int[2];
        viewHolder.itemView.getLocationOnScreen(itemPosition);

        int screenHeight = UiUtils.getScreenHeight(requireContext());
        // A top edge in the lower half scrolls the outer list up. For example, with a 1080 px
        // screen, a top at 600 is at least 540, so the outer list moves; a top at or above 0
        // instead scrolls this list by half an item.
        if (itemPosition[1] >= (screenHeight) / 2)
        {
            //scroll up
            View view = requireActivity().findViewById(R.id.rv_detail_list);
            // If rv_detail_list is absent or is not a CategoryRecyclerView, no scroll happens for
            // the lower-half case.
            if (view instanceof CategoryRecyclerView)
            {
                int correctionValue = correctScrollY(itemPosition[1], viewHolder.itemView.getHeight());

                ((CategoryRecyclerView)view).smoothScrollBy(0, correctionValue);
            }
        }
        else if (itemPosition[1] <= 0)
        {
            //scroll down
            episodeListView.smoothScrollBy(0, viewHolder.itemView.getHeight()/2);
        }

        // The detail panel is only requested when the view model reports episode descriptions.
        if (seasonItemViewModel.isEpisodeDescAvailable())
        {
            showEpisodeDetailLayout(seasonItemViewModel.getEpisodeUiModels().get(position));
        }
    }

    @Override
    public ItemActions getItemActions() {
        return itemActions;
    }

    @Override
    public int getListItemColumnCount() {
        // Returns the integer resource id, not the column count itself.
        return R.integer.d2_column_count;
    }

    @Override
    public int getEpisodeItemLayout() {

        // Picks the row layout by whether the view model has thumbnail images.
        if (seasonItemViewModel.isImgThumbnailAvailable())
        {
            return R.layout.d2_thumbnail_list_row_item;
        }
        return R.layout.d2_list_row_item;
    }

    @Override
    public int getRecyclerViewHeight() {
        return 0;
    }

    /**
     * Grows the scroll distance in whole item heights until the item's bottom, moved up by that
     * distance, fits within the screen height. For example, with a 1080 px screen, top 1300 and
     * height 200: 200 gives 1300, 400 gives 1100, and 600 gives 900, so 600 is returned. The
     * result is always at least one item height.
     */
    private int correctScrollY(int itemTopOnScreenPos, int itemHeight)
    {
        int screenHeight = UiUtils.getScreenHeight(requireContext());
        int correctionFactor = itemHeight;
        while (screenHeight< (itemTopOnScreenPos + itemHeight - correctionFactor))
        {
            // scroll by whole item heights until the item's bottom fits on the screen
            correctionFactor = correctionFactor + itemHeight;
        }
        return correctionFactor;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.season_item_fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void showEpisodeDetailLayout(EpisodeUiModel episodeUiModel) {

    }

}
