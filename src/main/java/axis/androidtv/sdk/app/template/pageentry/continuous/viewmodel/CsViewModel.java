/*
 * Backs a continuous-scroll list entry that offers sort and maximum-rating filters over an item
 * list. It turns a chosen sort option and rating into the request parameters for this list. It
 * also builds the label lists a spinner shows, kept index-aligned with the value lists the caller
 * holds. Rating labels and keys come from the classification map of the configuration model,
 * reached through the content actions. Sort options start as every SortFilterType value, and two
 * flags let the view record whether each spinner has been set up.
 */
package axis.androidtv.sdk.app.template.pageentry.continuous.viewmodel;

import android.content.Context;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListOrderByType;
import axis.android.sdk.client.content.listentry.ListOrderType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Pagination;
import axis.android.sdk.service.model.Theme;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.list.SortFilterType;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * View Model class for Continuous scroll , extends {@link ListEntryViewModel }.
 */
public class CsViewModel extends ListEntryViewModel {

    /**
     * Taken from the content actions once in the constructor and used only to read the
     * classification map.
     */
    private final ConfigActions configActions;
    private List<SortFilterType> sortList;
    private List<String> maxRateList;
    /**
     * Plain flags that start false; only their setters change them, and nothing in this class
     * reads them.
     */
    private boolean initSortSpinner;
    private boolean initMaxRatingSpinner;

    public CsViewModel(Page page, PageEntry pageEntry, ListConfigHelper listConfigHelper,
            ContentActions contentAction) {
        super(page, pageEntry, listConfigHelper, contentAction);
        configActions = contentAction.getConfigActions();
        init();
    }

    @Override
    public List<Theme> getThemes() {
        return getItemList().getThemes();
    }

    @Override
    public void init() {
        super.init();
        // An existing rating list is kept, so a repeated init() does not drop keys already
        // collected. The sort list is always reset to every SortFilterType value in declaration
        // order, as a fixed-size list.
        if (maxRateList == null) {
            maxRateList = new ArrayList<>();
        }
        sortList = Arrays.asList(SortFilterType.values());
    }

    public Map<String, Classification> getClassificationMap() {
        return configActions.getConfigModel().getClassificationMap();
    }

    /**
     * Builds list request parameters for this item list's id, with each sort option mapped to an
     * order-by field and a direction. For example, Z_TO_A gives the A_TO_Z field in DESCENDING
     * order, and LATEST_RELEASE gives RELEASE_YEAR in DESCENDING order. DEFAULT, or any option not
     * listed, is only logged and leaves ordering unset. A null sortFilterType throws when the
     * switch reads it.
     */
    public ListParams getFilterListParams(String maxRating,
            SortFilterType sortFilterType) {
        ListParams listParams = new ListParams(this.getItemList().getId());

        switch (sortFilterType) {
            case A_TO_Z:
                setUpParams(listParams, ListOrderByType.A_TO_Z, ListOrderType.ASCENDING);
                break;
            case Z_TO_A:
                setUpParams(listParams, ListOrderByType.A_TO_Z, ListOrderType.DESCENDING);
                break;
            case LATEST_ADDED:
                setUpParams(listParams, ListOrderByType.DATE_ADDED, ListOrderType.DESCENDING);
                break;
            case OLDEST_ADDED:
                setUpParams(listParams, ListOrderByType.DATE_ADDED, ListOrderType.ASCENDING);
                break;
            case LATEST_RELEASE:
                setUpParams(listParams, ListOrderByType.RELEASE_YEAR, ListOrderType.DESCENDING);
                break;
            case OLDEST_RELEASE:
                setUpParams(listParams, ListOrderByType.RELEASE_YEAR, ListOrderType.ASCENDING);
                break;
            case DEFAULT:
            default:
                AxisLogger.instance().d(MessageFormat.format("SortFilterType : {0} not supported", sortFilterType));
                break;
        }

        // The rating is applied whatever the sort choice, DEFAULT included.
        listParams.setMaxRating(maxRating);

        return listParams;
    }

    /**
     * Returns one label per entry of sortList, in the same order, so a spinner position maps
     * straight back to sortList at that index.
     */
    public List<String> getSortFilterOptions(Context context, List<SortFilterType> sortList) {
        List<String> sortNameList = new ArrayList<>();
        initSortNameList(context, sortList, sortNameList, 0);
        return sortNameList;
    }

    /**
     * Fills two parallel lists: the returned labels and the caller's maxRatingList. The rating
     * list gets an empty key first to pair with the "any" label, then one classification key per
     * label. For a map with two classifications, the result is three labels and three added keys,
     * and spinner position i selects key i. With a null map, only the "any" pair is added. The
     * list is appended to, not cleared, and the order follows the map's iteration order.
     */
    public List<String> getMaxRatingFilterOptions(Context context, List<String> maxRatingList) {
        List<String> maxRatingSpinnerOptions = new ArrayList<>();
        maxRatingSpinnerOptions.add(UiUtils.getStringRes(context, R.string.max_rating_any));
        maxRatingList.add("");
        Map<String, Classification> ratingMap = getClassificationMap();
        if (ratingMap != null) {
            for (Map.Entry<String, Classification> entry : ratingMap.entrySet()) {
                maxRatingList.add(entry.getKey());
                maxRatingSpinnerOptions.add(entry.getValue().getName());
            }
        }
        return maxRatingSpinnerOptions;
    }

    public boolean isDisplayFilters() {
        return getPageEntryProperties().getBooleanPropertyValue(PropertyKey.DISPLAY_FILTER);
    }

    public List<ItemList.ItemTypesEnum> getItemTypes() {
        return getItemList().getItemTypes();
    }

    public Pagination getPagination() {
        return getItemList().getPaging();
    }

    public String getParameter() {
        return getItemList().getParameter();
    }

    public List<SortFilterType> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortFilterType> sortList) {
        this.sortList = sortList;
    }

    public List<String> getMaxRateList() {
        return maxRateList;
    }

    public void setMaxRateList(List<String> maxRateList) {
        this.maxRateList = maxRateList;
    }

    public boolean isInitSortSpinner() {
        return initSortSpinner;
    }

    public void setInitSortSpinner(boolean initSortSpinner) {
        this.initSortSpinner = initSortSpinner;
    }

    public boolean isInitMaxRatingSpinner() {
        return initMaxRatingSpinner;
    }

    public void setInitMaxRatingSpinner(boolean initMaxRatingSpinner) {
        this.initMaxRatingSpinner = initMaxRatingSpinner;
    }

    /**
     * Reports the entry as valid regardless of its list's content.
     */
    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    private void setUpParams(ListParams listParams, ListOrderByType listOrderByType,
            ListOrderType listOrderType) {
        listParams.setOrderBy(listOrderByType);
        listParams.setOrder(listOrderType);
    }

    /**
     * Maps each sort type to its string resource and adds the resolved label. orderTypeStringResId
     * is a working variable that starts at the passed value and carries over from the previous
     * element when a type matches no case.
     */
    private void initSortNameList(Context context, List<SortFilterType> sortList, List<String> sortNameList,
            int orderTypeStringResId) {
        for (SortFilterType sortFilterType : sortList) {
            switch (sortFilterType) {
                case A_TO_Z:
                    orderTypeStringResId = R.string.order_by_type_a_to_z;
                    break;
                case Z_TO_A:
                    orderTypeStringResId = R.string.order_by_type_z_to_a;
                    break;
                case LATEST_ADDED:
                    orderTypeStringResId = R.string.order_by_type_latest_added;
                    break;
                case OLDEST_ADDED:
                    orderTypeStringResId = R.string.order_by_type_oldest_added;
                    break;
                case LATEST_RELEASE:
                    orderTypeStringResId = R.string.order_by_type_latest_release;
                    break;
                case OLDEST_RELEASE:
                    orderTypeStringResId = R.string.order_by_type_oldest_release;
                    break;
                case DEFAULT:
                    orderTypeStringResId = R.string.order_by_type_default;
                    break;
                default:
                    break;
            }
            sortNameList.add(UiUtils.getStringRes(context, orderTypeStringResId));
        }
    }
}
