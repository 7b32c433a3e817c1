/*
 * Creates image entry view models for paywall entries, passing the page, the entry and the
 * ContentActions given at construction straight to ImageEntryViewModel, with no list or sizing
 * configuration.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;

public class PaywallEntryVmFactory {

    private final ContentActions contentActions;

    public PaywallEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    public ImageEntryViewModel  getImageEntryVm(Page page, PageEntry pageEntry) {
        return new ImageEntryViewModel(page, pageEntry, contentActions);
    }
}
