/*
 * Header-row view model that adds navigation to the profile-switch page and exposes the shared
 * account update relay, keeping its own reference to the same AccountViewModel it passes to
 * UserEntryViewModel.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewmodel;

import android.content.Context;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.ToastUtils;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import com.jakewharton.rxrelay2.PublishRelay;

public class AccountHeaderViewModel extends UserEntryViewModel {
    private final PageActions pageActions;
    protected final AccountViewModel accountViewModel;

    public AccountHeaderViewModel(ListEntryViewModel listEntryViewModel, AccountViewModel accountViewModel, PageActions pageActions) {
        super(listEntryViewModel, accountViewModel);
        this.pageActions = pageActions;
        this.accountViewModel = accountViewModel;
    }

    /**
     * Looks up the route registered under "SwitchProfiles"; when none resolves it shows a toast
     * instead of navigating, which is why a Context is needed.
     */
    public void onClickListener(Context context) {
        PageRoute pageRoute = pageActions.lookupPageRouteWithPath("SwitchProfiles");
        if (pageRoute != null) {
            pageActions.changePage(pageRoute.getPath(), false);
        } else {
            ToastUtils.showToast(context, "Page template not yet implemented");
        }
    }

    /**
     * The relay comes from the shared AccountViewModel, so every entry that exposes it sees the
     * same account actions.
     */
    public PublishRelay<AccountModel.Action> getAccountUpdates() {
        return accountViewModel.getAccountUpdates();
    }
}
