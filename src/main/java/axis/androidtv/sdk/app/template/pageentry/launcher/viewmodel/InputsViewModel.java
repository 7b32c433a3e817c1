/*
 * Page-entry view model for the TV inputs row. It is always valid, and it turns a set of TV inputs
 * into a stable list by keeping only the inputs that have no parent ID and sorting them by ID.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel;

import android.media.tv.TvInputInfo;

import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InputsViewModel extends BasePageEntryViewModel {

    private ListConfigHelper listConfigHelper;

    public InputsViewModel(Page page, PageEntry pageEntry, ListConfigHelper listConfigHelper) {
        super(page, pageEntry);
        this.listConfigHelper = listConfigHelper;
    }

    @Override
    public void init() {
        // Not used here
    }

    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    public ListItemConfigHelper getListItemConfigHelper() {
        return listConfigHelper.getListItemConfigHelper();
    }

    /**
     * Returns an empty list for a null or empty set. For example, IDs "hdmi2" and "hdmi1" plus a
     * child of "hdmi1" yield ["hdmi1", "hdmi2"]; IDs sort by String.compareTo, so "hdmi10" comes
     * before "hdmi2".
     */
    public List<TvInputInfo> filterInputSources(Set<TvInputInfo> inputs) {
        if ((inputs == null) || inputs.isEmpty()) {
            return Collections.emptyList();
        }

        List<TvInputInfo> inputList = new ArrayList<>(inputs);
        List<TvInputInfo> filteredInputList = new ArrayList<>();

        for (TvInputInfo input : inputList) {
            if (StringUtils.isNull(input.getParentId())) {
                filteredInputList.add(input);
            }
        }

        Collections.sort(filteredInputList, (o1, o2) -> o1.getId().compareTo(o2.getId()));
        return filteredInputList;
    }
}
