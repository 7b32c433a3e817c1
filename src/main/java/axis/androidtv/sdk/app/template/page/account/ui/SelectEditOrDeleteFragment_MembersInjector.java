/*
 * Sets SelectEditOrDeleteFragment's single @Inject field, pageActions, from a Dagger provider.
 * create or the constructor stores the provider, and injectMembers passes a fresh get() result to
 * the static helper. The helper writes the package-private field directly, so it must stay in the
 * fragment's package.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import axis.android.sdk.client.page.PageActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEditOrDeleteFragment_MembersInjector implements MembersInjector<SelectEditOrDeleteFragment> {
    private final Provider<PageActions> pageActionsProvider;

    public SelectEditOrDeleteFragment_MembersInjector(Provider<PageActions> pageActionsProvider) {
        this.pageActionsProvider = pageActionsProvider;
    }

    public static MembersInjector<SelectEditOrDeleteFragment> create(Provider<PageActions> pageActionsProvider) {
        return new SelectEditOrDeleteFragment_MembersInjector(pageActionsProvider);
    }

    @Override
    public void injectMembers(SelectEditOrDeleteFragment instance) {
        injectPageActions(instance, pageActionsProvider.get());
    }

    public static void injectPageActions(SelectEditOrDeleteFragment instance, PageActions pageActions) {
        instance.pageActions = pageActions;
    }
}
