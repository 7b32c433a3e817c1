package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.vr.VrRenderer;

import dagger.internal.Factory;

/**
 * Supplies the VrRenderer from VrModule's companion; with no inputs, create() always returns the
 * one holder-held factory instance.
 */
public final class VrRendererFactory implements Factory<VrRenderer> {
  @Override
  public VrRenderer get() {
    return provideVrRenderer();
  }

  public static VrRendererFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VrRenderer provideVrRenderer() {
    // Returns whatever VrModule provides, with no Preconditions check.
    return VrModule.Companion.provideVrRenderer();
  }

  private static final class InstanceHolder {
    private static final VrRendererFactory INSTANCE = new VrRendererFactory();
  }
}
