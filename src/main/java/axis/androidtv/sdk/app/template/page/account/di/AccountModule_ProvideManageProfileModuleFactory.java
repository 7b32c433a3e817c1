/*
 * Adapts AccountModule.provideManageProfileModule to Dagger's Factory interface so the graph can
 * supply ManageProfileViewModel. The path is get() to provideInstance, which reads ContentActions
 * from its provider, and then to proxyProvideManageProfileModule, which calls the module and
 * checks the result for null. Every get() produces a new view model, because no instance is kept
 * here.
 */
package axis.androidtv.sdk.app.template.page.account.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ManageProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideManageProfileModuleFactory implements Factory<ManageProfileViewModel> {
    private final AccountModule module;

    /**
     * Read only inside provideInstance, so a ContentActions value is resolved on each provision.
     */
    private final Provider<ContentActions> contentActionsProvider;

    public AccountModule_ProvideManageProfileModuleFactory(AccountModule module,
                                                           Provider<ContentActions> contentActionsProvider) {

        this.module = module;
        this.contentActionsProvider = contentActionsProvider;
    }

    @Override
    public ManageProfileViewModel get() {

        return provideInstance(module, contentActionsProvider);
    }

    public static ManageProfileViewModel provideInstance(AccountModule module,
                                                         Provider<ContentActions> contentActionsProvider) {

        return proxyProvideManageProfileModule(module, contentActionsProvider.get());
    }

    /**
     * Static factory that does the same as the constructor; it takes the module instance that
     * every later provision call uses.
     */
    public static AccountModule_ProvideManageProfileModuleFactory create(AccountModule module,
                                                                         Provider<ContentActions> contentActionsProvider) {

        return new AccountModule_ProvideManageProfileModuleFactory(module,
                contentActionsProvider);
    }

    public static ManageProfileViewModel proxyProvideManageProfileModule(AccountModule instance,
                                                                         ContentActions contentActions) {

        // If the module returns null, checkNotNull throws NullPointerException with this message
        // instead of passing null to the caller.
        return Preconditions.checkNotNull(instance
                        .provideManageProfileModule(contentActions),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
