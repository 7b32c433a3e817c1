/*
 * Base fragment for a season's item list. onCreate first runs initialise, which looks up row
 * properties in the list model using the row-properties argument and copies the focused season and
 * episode indices from the shared focus manager. It then passes the fragment arguments and a
 * computed item width to the injected view model. Subclasses supply the column-count resource, the
 * container layout and populate. Both injected fields are read during onCreate, so injection must
 * complete before it runs.
 */
package axis.androidtv.sdk.app.template.pageentry.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.focusmanager.DefaultFocusManager;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import javax.inject.Inject;

public abstract class BaseSeasonItemFragment extends BaseFragment {
    /**
     * The five ARG_ keys name the fragment arguments read in onCreate and initialise.
     */
    public static final String ARG_ITEM_ID = "season_id";
    public static final String ARG_DEFAULT_EPISODE_LIST_ID = "default_episode_list_id";
    public static final String ARG_ROW_PROPERTIES_KEY = "row_properties_key";
    public static final String ARG_PAGE_PATH = "page_path";
    public static final String ARG_ENTRY_POSITION = "entry_position";

    @Inject
    protected SeasonItemViewModel seasonItemViewModel;
    protected TextView txtSeasonDescription;

    @Inject
    ListActions listActions;

    protected PageEntryProperties properties;

    /**
     * Both indices stay -1 until initialise copies the focus manager's values.
     */
    protected int focusSeason = -1;
    protected int focusEpisode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init, so properties and the focus indices are already set when the view
        // model starts.
        initialise();

        seasonItemViewModel.init(FragmentUtils.getStringArg(this, ARG_ITEM_ID),
                FragmentUtils.getStringArg(this, ARG_DEFAULT_EPISODE_LIST_ID),
                FragmentUtils.getStringArg(this, ARG_ROW_PROPERTIES_KEY),
                getItemWidth(),
                FragmentUtils.getStringArg(this, ARG_PAGE_PATH),
                FragmentUtils.getIntArg(this, ARG_ENTRY_POSITION));
    }

    protected abstract void populate();

    /**
     * Returns an integer resource id, not a count; getItemWidth resolves it to the actual number
     * of columns.
     */
    public abstract int getListItemColumnCount();

    protected void initialise() {
        setRetainInstance(false);
        String rowPropertiesKey = FragmentUtils.getStringArg(this, ARG_ROW_PROPERTIES_KEY);
        // With no row-properties argument, properties stays null, so subclasses must tolerate a
        // null value.
        if (!StringUtils.isNull(rowPropertiesKey)) {
            this.properties = listActions.getListModel().getEntryProperties(rowPropertiesKey);
        }
        this.focusSeason = DefaultFocusManager.getInstance().getFocusSeason();
        this.focusEpisode = DefaultFocusManager.getInstance().getFocusEpisode();
    }

    protected int getItemWidth() {
        // The resolved column count goes into the width calculation together with the zero-item
        // width, the grid column count and the gutter size.
        int numberOfGridColumn = UiUtils.getIntegerRes(requireContext(), getListItemColumnCount());
        return PageUiUtils.getCalculatedItemWidth(requireContext(), R.dimen.width_zero_item,
                R.integer.num_of_grid_columns, R.dimen.size_grid_gutter, numberOfGridColumn);
    }

    protected abstract View getContainerLayout(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container);
}
