/*
 * Fills the injectable fields of a VodPlayerFragment from five Dagger providers. The constructor,
 * or the static create method, stores the providers; injectMembers then pulls one value from each
 * provider in turn and writes it into the fragment. The voice assistant, player events helper and
 * audio focus manager go through PlayerBaseFragment_MembersInjector, while the view model factory
 * and PiP manager are set through this class's own static helpers.
 */
package axis.androidtv.sdk.app.player.vod;

import axis.androidtv.sdk.app.player.PlayerBaseFragment_MembersInjector;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;
import axis.androidtv.sdk.app.player.pip.PiPManager;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.player.voice.VoiceAssistant;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodPlayerFragment_MembersInjector implements MembersInjector<VodPlayerFragment> {
  private final Provider<VoiceAssistant> voiceAssistantProvider;

  private final Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider;

  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  private final Provider<PiPManager> pipManagerProvider;

  public VodPlayerFragment_MembersInjector(
      Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider,
      Provider<PiPManager> pipManagerProvider) {
    this.voiceAssistantProvider = voiceAssistantProvider;
    this.bitmovinPlayerEventsHelperProvider = bitmovinPlayerEventsHelperProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
    this.pipManagerProvider = pipManagerProvider;
  }

  /**
   * Static entry point that does nothing beyond the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<VodPlayerFragment> create(
      Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider,
      Provider<PiPManager> pipManagerProvider) {
    return new VodPlayerFragment_MembersInjector(
        voiceAssistantProvider,
        bitmovinPlayerEventsHelperProvider,
        audioFocusManagerProvider,
        playerViewModelFactoryProvider,
        pipManagerProvider);
  }

  /**
   * Every injection calls get on each provider afresh; whether the fragment receives a new object
   * or a shared one depends on the provider, not on this class.
   */
  @Override
  public void injectMembers(VodPlayerFragment instance) {
    PlayerBaseFragment_MembersInjector.injectVoiceAssistant(instance, voiceAssistantProvider.get());
    PlayerBaseFragment_MembersInjector.injectBitmovinPlayerEventsHelper(instance, bitmovinPlayerEventsHelperProvider.get());
    PlayerBaseFragment_MembersInjector.injectAudioFocusManager(instance, audioFocusManagerProvider.get());
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
    injectPipManager(instance, pipManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private and must be reachable from this
   * package; calling this helper directly bypasses the provider entirely.
   */
  public static void injectPlayerViewModelFactory(VodPlayerFragment instance, PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }

  /**
   * Same direct assignment for the PiP manager; a later injection overwrites any value set
   * earlier.
   */
  public static void injectPipManager(VodPlayerFragment instance, PiPManager pipManager) {
    instance.pipManager = pipManager;
  }
}
