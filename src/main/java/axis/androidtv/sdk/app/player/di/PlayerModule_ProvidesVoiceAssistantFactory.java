/*
 * Supplies a VoiceAssistant to a Dagger graph by delegating to
 * PlayerModule.providesVoiceAssistant. get() runs through provideInstance and the proxy method,
 * and nothing is cached, so each call reaches the module.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.voice.VoiceAssistant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidesVoiceAssistantFactory implements Factory<VoiceAssistant> {
  private final PlayerModule module;

  public PlayerModule_ProvidesVoiceAssistantFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public VoiceAssistant get() {
    return provideInstance(module);
  }

  public static VoiceAssistant provideInstance(PlayerModule module) {
    return proxyProvidesVoiceAssistant(module);
  }

  public static PlayerModule_ProvidesVoiceAssistantFactory create(PlayerModule module) {
    return new PlayerModule_ProvidesVoiceAssistantFactory(module);
  }

  public static VoiceAssistant proxyProvidesVoiceAssistant(PlayerModule instance) {
    // If the module returns null, this throws a NullPointerException with this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.providesVoiceAssistant(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
