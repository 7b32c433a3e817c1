/*
 * Builds account-related entry view models by wrapping a list entry view model made with
 * RowType.USER together with a new AccountViewModel. A new ListEntryVmFactory and AccountViewModel
 * are created on every call from the same ContentActions, so nothing is cached between entries.
 * The header variant also passes the page actions taken from ContentActions.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import android.content.Context;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountHeaderViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.UserEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

public class UserEntryVmFactory {
    private final ContentActions contentActions;

    public UserEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    public UserEntryViewModel getUserEntryVm(Context context, Page page, PageEntry pageEntry) {
        // RowType.USER goes through the standard row builder, so the entry's template must be one
        // of the standard templates or this call throws IllegalStateException.
        ListEntryViewModel baseListEntryViewModel = new ListEntryVmFactory(contentActions)
                .getListEntryVm(context, page, pageEntry, RowType.USER);
        AccountViewModel accountViewModel = new AccountViewModel(contentActions);
        return new UserEntryViewModel(baseListEntryViewModel, accountViewModel);
    }

    public AccountHeaderViewModel getAccountHeaderVm(Context context, Page page, PageEntry pageEntry) {
        ListEntryViewModel baseListEntryViewModel = new ListEntryVmFactory(contentActions)
                .getListEntryVm(context, page, pageEntry, RowType.USER);
        AccountViewModel accountViewModel = new AccountViewModel(contentActions);
        return new AccountHeaderViewModel(baseListEntryViewModel, accountViewModel, contentActions.getPageActions());
    }

    public ContentActions getContentActions() {
        return contentActions;
    }
}
