/*
 * Builds view models for account page entries from the page, the entry and the injected
 * ContentActions.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.A4ViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;

public class AccountEntryVmFactory {

    private final ContentActions contentActions;

    public AccountEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    /**
     * A new AccountViewModel is created on every call and handed to the entry model, so no two
     * entry models get the same account model from this factory.
     */
    public AccountEntryViewModel getAccountEntryVm(Page page, PageEntry pageEntry) {
        AccountViewModel accountViewModel = new AccountViewModel(contentActions);
        return new AccountEntryViewModel(page, pageEntry, contentActions, accountViewModel);
    }

    /**
     * Same wiring as getAccountEntryVm, but the result is an A4ViewModel.
     */
    public A4ViewModel getA4EntryVm(Page page, PageEntry pageEntry) {
        AccountViewModel accountViewModel = new AccountViewModel(contentActions);
        return new A4ViewModel(page, pageEntry, contentActions, accountViewModel);
    }

}
