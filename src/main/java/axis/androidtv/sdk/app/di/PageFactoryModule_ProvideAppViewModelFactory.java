/*
 * Builds an ApptvViewModel from three dependencies held behind providers. get() delegates to
 * provideInstance, which resolves each provider and passes the values to proxyProvideAppViewModel.
 * That method calls PageFactoryModule.provideAppViewModel and rejects a null result. No instance
 * is cached here, so every get() produces a new view model unless something wrapping this factory
 * caches it.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageFactoryModule_ProvideAppViewModelFactory implements Factory<ApptvViewModel> {
  private final PageFactoryModule module;

  /**
   * Providers are stored instead of values so that dependencies are resolved on each get(), not
   * when the factory is constructed.
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  public PageFactoryModule_ProvideAppViewModelFactory(PageFactoryModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  @Override
  public ApptvViewModel get() {
    return provideInstance(module, contentActionsProvider, connectivityModelProvider, deepLinkHandlerProvider);
  }

  public static ApptvViewModel provideInstance(PageFactoryModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    // Providers are resolved in parameter order: content actions, then connectivity, then the
    // deep-link handler. An exception from any of them ends the call before the module is invoked.
    return proxyProvideAppViewModel(module, contentActionsProvider.get(), connectivityModelProvider.get(), deepLinkHandlerProvider.get());
  }

  /**
   * Static creator used when wiring the graph; it only stores the module and the providers without
   * resolving them.
   */
  public static PageFactoryModule_ProvideAppViewModelFactory create(PageFactoryModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new PageFactoryModule_ProvideAppViewModelFactory(module, contentActionsProvider, connectivityModelProvider, deepLinkHandlerProvider);
  }

  /**
   * Lets code that already holds the resolved values call the module directly, with the same null
   * check.
   */
  public static ApptvViewModel proxyProvideAppViewModel(PageFactoryModule instance,
      ContentActions contentActions, ConnectivityModel connectivityModel,
      DeepLinkHandler deepLinkHandler) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAppViewModel(contentActions, connectivityModel, deepLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
