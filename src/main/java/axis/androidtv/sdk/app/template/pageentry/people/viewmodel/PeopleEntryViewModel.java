/*
 * Backs a row of people on a page. The row counts as valid only when the inherited people list is
 * non-null and non-empty. Item layout and item config come from the list config helper. A click
 * first navigates to the person's path through the page actions and then records an item-clicked
 * analytics event.
 */
package axis.androidtv.sdk.app.template.pageentry.people.viewmodel;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePeopleEntryViewModel;

public class PeopleEntryViewModel extends BasePeopleEntryViewModel{

    private final ContentActions contentActions;
    private final ListConfigHelper listConfigHelper;

    public PeopleEntryViewModel(Page page, PageEntry pageEntry, ListConfigHelper listConfigHelper, ContentActions contentActions) {
        super(page, pageEntry);
        this.contentActions = contentActions;
        this.listConfigHelper = listConfigHelper;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isRowEntryValid() {
        return getPeople() != null && !getPeople().isEmpty();
    }

    public ListItemConfigHelper getItemConfigHelper() {
        return listConfigHelper.getListItemConfigHelper();
    }

    private PageActions getPageActions() {
        return contentActions.getPageActions();
    }

    public void onItemClick(Person person) {
        // Navigation runs before the analytics event is recorded.
        getPageActions().changePage(person.getPath(), false);
        triggerItemClickEvent(person);
    }

    private void triggerItemClickEvent(Person person) {
        // A new analytics UI model is built for each click and tagged with the clicked person.
        contentActions.getAnalyticsActions().createItemEvent(
                ItemEvent.Type.ITEM_CLICKED, createAnalyticsUiModel().person(person));
    }

    public int getSize() {
        // A null list yields 0 here; isRowEntryValid treats that case as invalid.
        return getPeople() != null ? getPeople().size() : 0;
    }

    public int getItemResId() {
        return getItemConfigHelper().getItemResourceId();
    }
}
