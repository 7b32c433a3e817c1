/*
 * Supplies MediaRouterDeviceInfoAppenderUseCase to Dagger by calling
 * PlayerModule.provideMediaRouterDeviceInfoUseCase with a DeviceInfoProvider. get() resolves the
 * provider's value on each call and hands it through provideInstance to the proxy, which throws a
 * NullPointerException on a null result. The factory itself caches nothing, so the single shared
 * instance required by @Singleton comes from how the component wraps this factory.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase;
import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory implements Factory<MediaRouterDeviceInfoAppenderUseCase> {
    private final PlayerModule module;

    /**
     * Resolved on every get(); in PlayerModule the DeviceInfoProvider binding is a singleton, so
     * the same MediaRouterDeviceInfoProvider comes back each time.
     */
    private final Provider<DeviceInfoProvider> deviceInfoProvider;

    public PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory(PlayerModule module, Provider<DeviceInfoProvider> deviceInfoProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public MediaRouterDeviceInfoAppenderUseCase get() {
        return provideInstance(module, deviceInfoProvider);
    }

    public static MediaRouterDeviceInfoAppenderUseCase provideInstance(PlayerModule module, Provider<DeviceInfoProvider> deviceInfoProvider) {
        return proxyProvideMediaRouterDeviceInfoUseCase(module, deviceInfoProvider.get());
    }

    public static PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory create(PlayerModule module, Provider<DeviceInfoProvider> deviceInfoProvider) {
        return new PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory(module, deviceInfoProvider);
    }

    public static MediaRouterDeviceInfoAppenderUseCase proxyProvideMediaRouterDeviceInfoUseCase(PlayerModule instance, DeviceInfoProvider deviceInfoProvider) {
        // A null result fails here with a NullPointerException, since the provider method is not
        // @Nullable.
        return Preconditions.checkNotNull(instance.provideMediaRouterDeviceInfoUseCase(deviceInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
