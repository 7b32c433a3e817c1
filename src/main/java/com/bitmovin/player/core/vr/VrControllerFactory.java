/*
 * Builds VrController objects for Dagger from five providers: a PlayerEventEmitter, a
 * SourceProvider, an EventBus, a VrApi and a VrSession. The constructor or create() stores the
 * providers; get() reads one value from each and newInstance passes them to the VrController
 * constructor, so each call returns a new controller.
 */
package com.bitmovin.player.core.vr;

import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.vr2.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VrControllerFactory implements Factory<VrController> {
  /**
   * Supplies the PlayerEventEmitter, the first VrController constructor argument.
   */
  private final Provider<PlayerEventEmitter> contextProvider;

  private final Provider<SourceProvider> loaderProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<VrApi> vrApiProvider;

  /**
   * Supplies the VrSession, the last constructor argument.
   */
  private final Provider<VrSession> sessionProvider;

  public VrControllerFactory(Provider<PlayerEventEmitter> contextProvider,
      Provider<SourceProvider> loaderProvider, Provider<EventBus> busProvider,
      Provider<VrApi> vrApiProvider, Provider<VrSession> sessionProvider) {
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
    this.busProvider = busProvider;
    this.vrApiProvider = vrApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VrController get() {
    // Providers are read left to right; if any throws, no controller is built and the exception
    // reaches the caller of get().
    return newInstance(contextProvider.get(), loaderProvider.get(), busProvider.get(), vrApiProvider.get(), sessionProvider.get());
  }

  public static VrControllerFactory create(Provider<PlayerEventEmitter> contextProvider,
      Provider<SourceProvider> loaderProvider, Provider<EventBus> busProvider,
      Provider<VrApi> vrApiProvider, Provider<VrSession> sessionProvider) {
    return new VrControllerFactory(contextProvider, loaderProvider, busProvider, vrApiProvider, sessionProvider);
  }

  /**
   * Callers that already hold all five values can call this directly, without providers; nothing
   * is checked before the constructor runs.
   */
  public static VrController newInstance(PlayerEventEmitter context, SourceProvider loader,
      EventBus bus, VrApi vrApi, VrSession session) {
    return new VrController(context, loader, bus, vrApi, session);
  }
}
