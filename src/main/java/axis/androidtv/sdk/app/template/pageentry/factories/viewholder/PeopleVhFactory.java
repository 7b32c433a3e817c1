/*
 * Builds the view holder for a people page entry: the injected view-model factory supplies a
 * PeopleEntryViewModel for the page and entry, and that model is bound to the given item view with
 * the shared list-entry layout.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.PeopleEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.people.viewholder.PeopleEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.people.viewmodel.PeopleEntryViewModel;

public class PeopleVhFactory {

    private final PeopleEntryVmFactory vmFactory;

    public PeopleVhFactory(PeopleEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    /**
     * The entry's template is not read here, so every people entry gets the same
     * list_entry_view_holder layout whatever its template string.
     */
    public BasePageEntryViewHolder createPeopleEntryVh(View itemView, Page page, PageEntry pageEntry) {
        PeopleEntryViewModel peopleEntryViewModel = vmFactory.getPeopleEntryViewModel(page, pageEntry);
        return new PeopleEntryViewHolder(itemView, peopleEntryViewModel, R.layout.list_entry_view_holder);
    }
}
