/*
 * Adapts AccountModule.provideAccountModule to Dagger's Factory interface so the graph can supply
 * AccountViewModel. get() passes the stored module and provider to the static provideInstance.
 * That method resolves ContentActions and hands it to proxyProvideAccountModule, which calls the
 * module and rejects a null result. The static methods also let callers build a view model without
 * keeping a factory instance.
 */
package axis.androidtv.sdk.app.template.page.account.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountModuleFactory implements Factory<AccountViewModel> {
    private final AccountModule module;

    private final Provider<ContentActions> contentActionsProvider;

    public AccountModule_ProvideAccountModuleFactory(AccountModule module,
                                                     Provider<ContentActions> contentActionsProvider) {

        this.module = module;
        this.contentActionsProvider = contentActionsProvider;
    }

    @Override
    public AccountViewModel get() {

        // Each get() calls the module again, so every call returns a fresh view model.
        return provideInstance(module, contentActionsProvider);
    }

    public static AccountViewModel provideInstance(AccountModule module,
                                                   Provider<ContentActions> contentActionsProvider) {

        // The ContentActions provider is read here, at provision time, and not when the factory is
        // created.
        return proxyProvideAccountModule(module, contentActionsProvider.get());
    }

    public static AccountModule_ProvideAccountModuleFactory create(AccountModule module,
                                                                   Provider<ContentActions> contentActionsProvider) {

        return new AccountModule_ProvideAccountModuleFactory(module,
                contentActionsProvider);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with the given message when the
     * module returns null, so a null view model never reaches an injection site.
     */
    public static AccountViewModel proxyProvideAccountModule(AccountModule instance,
                                                             ContentActions contentActions) {

        return Preconditions.checkNotNull(instance.provideAccountModule(contentActions),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
