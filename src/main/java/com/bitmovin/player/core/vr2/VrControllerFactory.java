/*
 * Builds DefaultVrController objects for the Dagger graph. get() reads a Context and a
 * PlayerEventEmitter from the stored providers and passes them to newInstance. The constructor
 * call there also runs the controller's initialize step, so gyroscope setup and any
 * unsupported-gyroscope warning happen at get() time.
 */
package com.bitmovin.player.core.vr2;

import android.content.Context;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VrControllerFactory implements Factory<DefaultVrController> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  public VrControllerFactory(Provider<Context> contextProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public DefaultVrController get() {
    return newInstance(contextProvider.get(), eventEmitterProvider.get());
  }

  public static VrControllerFactory create(Provider<Context> contextProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider) {
    return new VrControllerFactory(contextProvider, eventEmitterProvider);
  }

  public static DefaultVrController newInstance(Context context, PlayerEventEmitter eventEmitter) {
    return new DefaultVrController(context, eventEmitter);
  }
}
