/*
 * Fills the injectable fields of an existing LinearPlayerFragment. injectMembers reads one value
 * from each of the four providers. The voice assistant, events helper and audio focus manager are
 * assigned through the static helpers of PlayerBaseFragment_MembersInjector, and the view model
 * factory is assigned here. Run injectMembers before the fragment relies on any of these fields.
 */
package axis.androidtv.sdk.app.player.linear;

import axis.androidtv.sdk.app.player.PlayerBaseFragment_MembersInjector;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;
import axis.androidtv.sdk.app.player.voice.VoiceAssistant;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinearPlayerFragment_MembersInjector implements MembersInjector<LinearPlayerFragment> {
  /**
   * These providers are stored as given and queried only inside injectMembers, so nothing is
   * resolved when this injector is built.
   */
  private final Provider<VoiceAssistant> voiceAssistantProvider;

  private final Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider;

  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  private final Provider<LinearPlayerViewModelFactory> viewModelFactoryProvider;

  public LinearPlayerFragment_MembersInjector(Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<LinearPlayerViewModelFactory> viewModelFactoryProvider) {
    this.voiceAssistantProvider = voiceAssistantProvider;
    this.bitmovinPlayerEventsHelperProvider = bitmovinPlayerEventsHelperProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinearPlayerFragment> create(
      Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<LinearPlayerViewModelFactory> viewModelFactoryProvider) {
    return new LinearPlayerFragment_MembersInjector(voiceAssistantProvider, bitmovinPlayerEventsHelperProvider, audioFocusManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinearPlayerFragment instance) {
    // The three fields handled by PlayerBaseFragment_MembersInjector are set through its static
    // helpers, so this class reuses those assignments instead of repeating them.
    PlayerBaseFragment_MembersInjector.injectVoiceAssistant(instance, voiceAssistantProvider.get());
    PlayerBaseFragment_MembersInjector.injectBitmovinPlayerEventsHelper(instance, bitmovinPlayerEventsHelperProvider.get());
    PlayerBaseFragment_MembersInjector.injectAudioFocusManager(instance, audioFocusManagerProvider.get());
    // The field specific to this fragment is set last. Each provider get() is a fresh query, so
    // the binding scope decides whether several fragments share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is static, so it can be called without an injector instance. It writes the value exactly
   * as given, including null.
   */
  public static void injectViewModelFactory(LinearPlayerFragment instance,
      LinearPlayerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
