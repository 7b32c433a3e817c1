/*
 * Builds a LicenseSource from a single SourceProvider, the one in the cast package. That provider
 * is read only when get() is called, and each call returns a new LicenseSource.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.cast.SourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleProviderFactory implements Factory<LicenseSource> {
  private final Provider<SourceProvider> sourceProvider;

  public SingleProviderFactory(Provider<SourceProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LicenseSource get() {
    return newInstance(sourceProvider.get());
  }

  public static SingleProviderFactory create(Provider<SourceProvider> sourceProvider) {
    return new SingleProviderFactory(sourceProvider);
  }

  /**
   * Callers that already have a SourceProvider can use this to bypass the Provider wrapper.
   */
  public static LicenseSource newInstance(SourceProvider sourceProvider) {
    return new LicenseSource(sourceProvider);
  }
}
