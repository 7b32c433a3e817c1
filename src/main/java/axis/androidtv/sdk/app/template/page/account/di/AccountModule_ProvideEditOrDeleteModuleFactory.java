/*
 * Adapts AccountModule.provideEditOrDeleteModule to Dagger's Factory interface so the graph can
 * supply EditOrDeleteViewModel. It needs no dependencies: get() runs through provideInstance to
 * the proxy method, which calls the module and rejects a null result.
 */
package axis.androidtv.sdk.app.template.page.account.di;

import axis.androidtv.sdk.app.template.page.account.viewmodel.EditOrDeleteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideEditOrDeleteModuleFactory implements Factory<EditOrDeleteViewModel> {
    private final AccountModule module;

    public AccountModule_ProvideEditOrDeleteModuleFactory(AccountModule module) {

        this.module = module;
    }

    @Override
    public EditOrDeleteViewModel get() {

        return provideInstance(module);
    }

    public static EditOrDeleteViewModel provideInstance(AccountModule module) {

        return proxyProvideEditOrDeleteModule(module);
    }

    public static AccountModule_ProvideEditOrDeleteModuleFactory create(AccountModule module) {

        return new AccountModule_ProvideEditOrDeleteModuleFactory(module);
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null.
     */
    public static EditOrDeleteViewModel proxyProvideEditOrDeleteModule(AccountModule instance) {

        return Preconditions.checkNotNull(instance.provideEditOrDeleteModule(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
