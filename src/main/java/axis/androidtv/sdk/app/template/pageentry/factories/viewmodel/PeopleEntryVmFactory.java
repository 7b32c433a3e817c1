/*
 * Builds people entry view models whose list config is given only the list_item_people layout,
 * with no image type, column resource, width or span count read from a Context, unlike the row
 * builders in ListEntryVmFactory. Each call creates a fresh ListConfigHelper, so view models never
 * share one, and each receives the ContentActions passed at construction.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.people.viewmodel.PeopleEntryViewModel;

public class PeopleEntryVmFactory {

    private final ContentActions contentActions;

    public PeopleEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    public PeopleEntryViewModel getPeopleEntryViewModel(Page page, PageEntry pageEntry) {
        return new PeopleEntryViewModel(page, pageEntry, getPeopleListConfigHelper(), contentActions);
    }

    private ListConfigHelper getPeopleListConfigHelper() {
        ListItemConfigHelper listItemConfigHelper = new ListItemConfigHelper(R.layout.list_item_people);
        return new ListConfigHelper(listItemConfigHelper);
    }

}
