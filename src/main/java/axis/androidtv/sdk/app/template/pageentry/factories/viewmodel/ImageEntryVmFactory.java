/*
 * Creates an ImageEntryViewModel for a page entry by passing through the page, the entry and the
 * injected ContentActions; a new model is made on each call without checking the entry's template.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;

public class ImageEntryVmFactory {

    private final ContentActions contentActions;

    public ImageEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    public ImageEntryViewModel getImageEntryVm(Page page, PageEntry pageEntry) {
        return new ImageEntryViewModel(page, pageEntry, contentActions);
    }

}
