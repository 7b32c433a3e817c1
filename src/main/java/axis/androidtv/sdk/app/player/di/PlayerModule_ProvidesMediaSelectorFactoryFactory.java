/*
 * Builds a MediaSelectorClientFactory for a Dagger graph. It resolves a
 * MediaRouterDeviceInfoAppenderUseCase from its provider and passes it to
 * PlayerModule.providesMediaSelectorFactory. The call goes from get() to provideInstance, which
 * fetches the dependency, and then to the proxy method, which calls the module and checks the
 * result for null.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesMediaSelectorFactoryFactory implements Factory<MediaSelectorClientFactory> {
  private final PlayerModule module;

  /**
   * This is held as a Provider, so the use case is resolved lazily on each get() and not when the
   * factory is constructed.
   */
  private final Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider;

  public PlayerModule_ProvidesMediaSelectorFactoryFactory(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    this.module = module;
    this.mediaRouterDeviceInfoAppenderUseCaseProvider = mediaRouterDeviceInfoAppenderUseCaseProvider;
  }

  @Override
  public MediaSelectorClientFactory get() {
    return provideInstance(module, mediaRouterDeviceInfoAppenderUseCaseProvider);
  }

  public static MediaSelectorClientFactory provideInstance(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    // Each call fetches the use case anew from the provider. Its binding scope decides whether
    // successive selector factories share one instance.
    return proxyProvidesMediaSelectorFactory(module, mediaRouterDeviceInfoAppenderUseCaseProvider.get());
  }

  public static PlayerModule_ProvidesMediaSelectorFactoryFactory create(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    return new PlayerModule_ProvidesMediaSelectorFactoryFactory(module, mediaRouterDeviceInfoAppenderUseCaseProvider);
  }

  public static MediaSelectorClientFactory proxyProvidesMediaSelectorFactory(PlayerModule instance,
      MediaRouterDeviceInfoAppenderUseCase mediaRouterDeviceInfoAppenderUseCase) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing null to the selector's consumers.
    return Preconditions.checkNotNull(instance.providesMediaSelectorFactory(mediaRouterDeviceInfoAppenderUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
