/*
 * Supplies AudioFocusManager instances to Dagger by calling PlayerModule.providesAudioFocusManager
 * with a Context. Each get() pulls the Context from its provider, passes it through
 * provideInstance to the proxy, and the proxy throws a NullPointerException on a null result. No
 * instance is kept, so every get() yields a new manager.
 */
package axis.androidtv.sdk.app.player.di;

import android.content.Context;

import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesAudioFocusManagerFactory implements Factory<AudioFocusManager> {
    private final PlayerModule module;

    private final Provider<Context> contextProvider;

    public PlayerModule_ProvidesAudioFocusManagerFactory(PlayerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AudioFocusManager get() {
        return provideInstance(module, contextProvider);
    }

    public static AudioFocusManager provideInstance(PlayerModule module,
            Provider<Context> contextProvider) {
        return proxyProvidesAudioFocusManager(module, contextProvider.get());
    }

    public static PlayerModule_ProvidesAudioFocusManagerFactory create(PlayerModule module,
            Provider<Context> contextProvider) {
        return new PlayerModule_ProvidesAudioFocusManagerFactory(module, contextProvider);
    }

    public static AudioFocusManager proxyProvidesAudioFocusManager(PlayerModule instance,
            Context context) {
        // A null return from the provider method fails here rather than being injected.
        return Preconditions.checkNotNull(instance.providesAudioFocusManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
