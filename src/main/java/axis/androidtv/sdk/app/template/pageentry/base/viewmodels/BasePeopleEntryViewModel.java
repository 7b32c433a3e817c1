/*
 * Exposes the people of the wrapped page entry to subclasses, which add the rest of the entry's
 * behaviour.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;

import java.util.List;

/**
 * Base view model of the entries that list people (cast and crew).
 */
public abstract class BasePeopleEntryViewModel extends BasePageEntryViewModel {

    public BasePeopleEntryViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry);
    }

    /** The people of the entry; null when the entry has none. */
    public List<Person> getPeople() {
        // A null page entry also yields null, so callers must check for null, not just for an
        // empty list.
        return getPageEntry() != null ? getPageEntry().getPeople() : null;
    }
}
