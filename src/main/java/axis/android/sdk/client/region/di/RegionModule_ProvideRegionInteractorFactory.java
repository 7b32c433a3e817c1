/*
 * Dagger factory for the RegionModule binding. Each get() pulls a fresh ApiHandler and
 * AccountModel from their providers and passes them to the module's provide method, whose result
 * is null-checked. The static create and provideInstance methods let a component build the factory
 * or an instance directly. No instance is cached here, so each get() returns a new
 * RegionInteractor.
 */
package axis.android.sdk.client.region.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.region.RegionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionModule_ProvideRegionInteractorFactory implements Factory<RegionInteractor> {

    private final RegionModule module;
    private final Provider<ApiHandler> apiHandlerProvider;
    private final Provider<AccountModel> accountModelProvider;

    public RegionModule_ProvideRegionInteractorFactory(RegionModule module, Provider<ApiHandler> apiHandlerProvider, Provider<AccountModel> accountModelProvider) {
        this.module = module;
        this.apiHandlerProvider = apiHandlerProvider;
        this.accountModelProvider = accountModelProvider;
    }

    @Override
    public RegionInteractor get() {
        return provideInstance(module, apiHandlerProvider, accountModelProvider);
    }

    public static RegionInteractor provideInstance(RegionModule module, Provider<ApiHandler> apiHandlerProvider, Provider<AccountModel> accountModelProvider) {
        // Providers are resolved in parameter order, ApiHandler before AccountModel, before the
        // module method runs.
        return proxyProvideRegionInteractor(module, apiHandlerProvider.get(), accountModelProvider.get());
    }

    public static RegionModule_ProvideRegionInteractorFactory create(RegionModule module, Provider<ApiHandler> apiHandlerProvider, Provider<AccountModel> accountModelProvider) {
        return new RegionModule_ProvideRegionInteractorFactory(module, apiHandlerProvider, accountModelProvider);
    }

    public static RegionInteractor proxyProvideRegionInteractor(RegionModule instance, ApiHandler apiHandler, AccountModel accountModel) {
        // A null from provideRegionInteractor throws NullPointerException with this message
        // instead of being injected.
        return Preconditions.checkNotNull(instance.provideRegionInteractor(apiHandler, accountModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
