/*
 * Builds detail-page view models after checking the entry's template: D9 and D10 entries get an
 * ItemDetailViewModel, and DH1 and DH2 entries get a DhHeroViewModel, both built from the page,
 * the entry and the injected ContentActions.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.DhHeroViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;

import java.text.MessageFormat;

public class ItemDetailVmFactory {

    private final ContentActions contentActions;

    public ItemDetailVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    /**
     * Any template other than D9 or D10 throws IllegalStateException, so callers must send DH
     * templates to getDhHeroEntryVm instead.
     */
    public ItemDetailViewModel getDetailEntryVm(Page page, PageEntry pageEntry) {
        PageEntryTemplate entryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        switch (entryTemplate) {
            case D9:
            case D10:
                return new ItemDetailViewModel(page, pageEntry, contentActions);

            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a detail hero entry template", entryTemplate));
        }

    }


    /**
     * Counterpart of getDetailEntryVm for hero headers: only DH1 and DH2 return a model, and any
     * other template throws.
     */
    public DhHeroViewModel getDhHeroEntryVm(Page page, PageEntry pageEntry) {
        PageEntryTemplate entryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        switch (entryTemplate) {
            case DH1:
            case DH2:
                return new DhHeroViewModel(page, pageEntry, contentActions);

            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a detail hero entry template", entryTemplate));
        }

    }
}
