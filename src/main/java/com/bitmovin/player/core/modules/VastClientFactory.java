/*
 * Builds a VastClient around a VastMacroProvider by calling AdsModule's companion
 * provideVastClient(). get() fetches the macro provider on each call, so the companion is asked
 * for a client every time.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.vastclient.internal.VastClient;
import com.bitmovin.vastclient.internal.macros.VastMacroProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VastClientFactory implements Factory<VastClient> {
  private final Provider<VastMacroProvider> macroProvider;

  public VastClientFactory(Provider<VastMacroProvider> macroProvider) {
    this.macroProvider = macroProvider;
  }

  @Override
  public VastClient get() {
    return newInstance(macroProvider.get());
  }

  public static VastClientFactory create(Provider<VastMacroProvider> macroProvider) {
    return new VastClientFactory(macroProvider);
  }

  public static VastClient newInstance(VastMacroProvider vastMacroProvider) {
    // A null client from the companion is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AdsModule.Companion.provideVastClient(vastMacroProvider));
  }
}
