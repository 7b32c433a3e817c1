/*
 * Builds a DrmHandler for a Dagger graph. It takes a MediaRouterDeviceInfoAppenderUseCase from its
 * provider and hands it to PlayerModule.providesDrmHandler. get() calls provideInstance, which
 * resolves the dependency, and then the proxy method, which calls the module and rejects a null
 * result.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesDrmHandlerFactory implements Factory<DrmHandler> {
  private final PlayerModule module;

  /**
   * This is kept as a Provider rather than as an instance, so the use case is looked up on each
   * get() and not when the factory is built.
   */
  private final Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider;

  public PlayerModule_ProvidesDrmHandlerFactory(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    this.module = module;
    this.mediaRouterDeviceInfoAppenderUseCaseProvider = mediaRouterDeviceInfoAppenderUseCaseProvider;
  }

  @Override
  public DrmHandler get() {
    return provideInstance(module, mediaRouterDeviceInfoAppenderUseCaseProvider);
  }

  public static DrmHandler provideInstance(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    // The provider is queried once per call here. Whether every DrmHandler gets its own use case
    // or a shared one depends on how that binding is scoped.
    return proxyProvidesDrmHandler(module, mediaRouterDeviceInfoAppenderUseCaseProvider.get());
  }

  public static PlayerModule_ProvidesDrmHandlerFactory create(PlayerModule module,
      Provider<MediaRouterDeviceInfoAppenderUseCase> mediaRouterDeviceInfoAppenderUseCaseProvider) {
    return new PlayerModule_ProvidesDrmHandlerFactory(module, mediaRouterDeviceInfoAppenderUseCaseProvider);
  }

  public static DrmHandler proxyProvidesDrmHandler(PlayerModule instance,
      MediaRouterDeviceInfoAppenderUseCase mediaRouterDeviceInfoAppenderUseCase) {
    // A null handler from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDrmHandler(mediaRouterDeviceInfoAppenderUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
