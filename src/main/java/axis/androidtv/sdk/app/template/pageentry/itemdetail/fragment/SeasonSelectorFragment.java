/*
 * Full-screen dialog for picking a season from a horizontal list. newInstance packs the seasons,
 * title, image type name and current position into arguments, and onCreate unpacks them into
 * fields. onCreateView builds a one-row grid with a SeasonSelectorAdapter and scrolls to the
 * current season. The selection callback must be set before the view is created, because it is
 * only handed to the adapter there.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.SeasonSelectorAdapter;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.util.ArrayList;
import java.util.List;

public class SeasonSelectorFragment extends BaseDialogFragment {
    public static final String ARG_SEASONS = "arg_seasons";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_IMAGE_TYPE = "arg_image_type";
    public static final String ARG_CURRENT_POSITION = "arg_current_position";

    /**
     * Stays null unless setOnSeasonSelectedListener is called before onCreateView; it is passed to
     * the adapter as is.
     */
    private Action1<Integer> onSeasonSelectedListener;

    private List<ItemSummary> seasons;
    private String showTitle;
    private ImageType imageType;
    private int currentPosition;

    public static SeasonSelectorFragment newInstance(List<ItemSummary> seasons, String imageType, String title, int currentPosition) {
        Bundle bundle = new Bundle();
        // The raw cast requires seasons to be an ArrayList at runtime, and putParcelableArrayList
        // requires ItemSummary to be Parcelable.
        bundle.putParcelableArrayList(ARG_SEASONS, (ArrayList) seasons);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_IMAGE_TYPE, imageType);
        bundle.putInt(ARG_CURRENT_POSITION, currentPosition);
        SeasonSelectorFragment fragment = new SeasonSelectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        Bundle bundle = getArguments();
        // Assumes arguments exist, which holds when the fragment is created through newInstance.
        seasons =  bundle.getParcelableArrayList(ARG_SEASONS);
        showTitle = bundle.getString(ARG_TITLE);

        String imageTypeString = bundle.getString(ARG_IMAGE_TYPE);
        // When StringUtils.isNull reports the string missing, imageType stays null and
        // getListItemConfigHelper falls back to the p1 column count.
        if (!StringUtils.isNull(imageTypeString)) {
            imageType = ImageType.fromString(imageTypeString);
        }
        // Defaults to 0 if the key is absent.
        currentPosition = bundle.getInt(ARG_CURRENT_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_selector, container, false);

        TextView seasonSelectorTitle = view.findViewById(R.id.season_selector_title);
        seasonSelectorTitle.setText(showTitle);

        RecyclerView rvSeasonSelector = view.findViewById(R.id.rv_season_selector_list);
        // A span count of 1 in horizontal orientation lays the seasons out as a single scrolling
        // row.
        rvSeasonSelector.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));

        SeasonSelectorAdapter seasonSelectorAdapter = new SeasonSelectorAdapter(seasons,
                getListItemConfigHelper(), onSeasonSelectedListener, currentPosition);
        rvSeasonSelector.setAdapter(seasonSelectorAdapter);

        // Posted so the scroll runs after the list has been attached and laid out.
        rvSeasonSelector.post(() -> rvSeasonSelector.scrollToPosition(currentPosition));

        seasonSelectorAdapter.notifyDataSetChanged();

        return view;
    }

    public void setOnSeasonSelectedListener(Action1<Integer> onSeasonSelectedListener) {
        this.onSeasonSelectedListener = onSeasonSelectedListener;
    }

    private ListItemConfigHelper getListItemConfigHelper() {
        int columnCount = UiUtils.getIntegerRes(getActivity(), R.integer.column_count_p1);
        // Uses reference equality, so a match depends on fromString returning the same instance
        // for the same name.
        if (imageType == AppImageType.fromString("tile")) {
            columnCount = UiUtils.getIntegerRes(getActivity(), R.integer.column_count_t1);
        } else if (imageType == AppImageType.fromString("square")) {
            columnCount = UiUtils.getIntegerRes(getActivity(), R.integer.column_count_s1);
        }
        // The helper is keyed by the dialog's own layout id, with the chosen image type and column
        // count.
        ListItemConfigHelper itemConfigHelper = new ListItemConfigHelper(R.layout.fragment_season_selector, imageType, columnCount);
        int numberOfColumn = getActivity().getResources().getInteger(R.integer.num_of_grid_columns);
        // Item width comes from the chosen column count and a column size computed over
        // num_of_grid_columns, with the other arguments passed as 0.
        int itemWidth = PageUiUtils
                .getItemWidth(columnCount, PageUiUtils.getColumnSize(getActivity(), 0, numberOfColumn, 0), 0);
        itemConfigHelper.setCalculatedItemWidth(itemWidth);
        return itemConfigHelper;
    }

}
