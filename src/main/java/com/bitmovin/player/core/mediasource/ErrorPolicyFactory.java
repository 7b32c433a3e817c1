/*
 * Produces a CompositeLoaderFactoryImpl from a single ConfigService provider. get() resolves the
 * provider and hands the value to newInstance, so every call builds a new
 * CompositeLoaderFactoryImpl.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.cast.ConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorPolicyFactory implements Factory<CompositeLoaderFactoryImpl> {
  private final Provider<ConfigService> loaderPolicy;

  public ErrorPolicyFactory(Provider<ConfigService> loaderPolicy) {
    this.loaderPolicy = loaderPolicy;
  }

  /**
   * Looks up the provider again on every call rather than holding the first value.
   */
  @Override
  public CompositeLoaderFactoryImpl get() {
    return newInstance(loaderPolicy.get());
  }

  public static ErrorPolicyFactory create(Provider<ConfigService> loaderPolicy) {
    return new ErrorPolicyFactory(loaderPolicy);
  }

  public static CompositeLoaderFactoryImpl newInstance(ConfigService loaderPolicy) {
    return new CompositeLoaderFactoryImpl(loaderPolicy);
  }
}
