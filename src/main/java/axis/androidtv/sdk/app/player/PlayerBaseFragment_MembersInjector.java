package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.voice.VoiceAssistant;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for the fields PlayerBaseFragment declares; the player screens' own
 * injectors call its static helpers for the base fields.
 */
public final class PlayerBaseFragment_MembersInjector<VM extends PlayerViewModel, T>
    implements MembersInjector<PlayerBaseFragment<VM, T>> {
  private final Provider<VoiceAssistant> voiceAssistantProvider;

  private final Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider;

  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  public PlayerBaseFragment_MembersInjector(Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider) {
    this.voiceAssistantProvider = voiceAssistantProvider;
    this.bitmovinPlayerEventsHelperProvider = bitmovinPlayerEventsHelperProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
  }

  public static <VM extends PlayerViewModel, T> MembersInjector<PlayerBaseFragment<VM, T>> create(
      Provider<VoiceAssistant> voiceAssistantProvider,
      Provider<BitmovinPlayerEventsHelper> bitmovinPlayerEventsHelperProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider) {
    return new PlayerBaseFragment_MembersInjector<VM, T>(
        voiceAssistantProvider, bitmovinPlayerEventsHelperProvider, audioFocusManagerProvider);
  }

  @Override
  public void injectMembers(PlayerBaseFragment<VM, T> instance) {
    injectVoiceAssistant(instance, voiceAssistantProvider.get());
    injectBitmovinPlayerEventsHelper(instance, bitmovinPlayerEventsHelperProvider.get());
    injectAudioFocusManager(instance, audioFocusManagerProvider.get());
  }

  public static <VM extends PlayerViewModel, T> void injectVoiceAssistant(
      PlayerBaseFragment<VM, T> instance, VoiceAssistant voiceAssistant) {
    instance.voiceAssistant = voiceAssistant;
  }

  public static <VM extends PlayerViewModel, T> void injectBitmovinPlayerEventsHelper(
      PlayerBaseFragment<VM, T> instance, BitmovinPlayerEventsHelper bitmovinPlayerEventsHelper) {
    instance.bitmovinPlayerEventsHelper = bitmovinPlayerEventsHelper;
  }

  public static <VM extends PlayerViewModel, T> void injectAudioFocusManager(
      PlayerBaseFragment<VM, T> instance, AudioFocusManager audioFocusManager) {
    instance.audioFocusManager = audioFocusManager;
  }
}
