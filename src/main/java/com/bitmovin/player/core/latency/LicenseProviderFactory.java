/*
 * Supplies TargetLatencySynchronizer instances built from a single LicenseSource. get() resolves
 * the provider on each call and newInstance constructs a new synchronizer, while create only wraps
 * the provider without resolving it.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.buffer.LicenseSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseProviderFactory implements Factory<TargetLatencySynchronizer> {
  private final Provider<LicenseSource> licenseSource;

  public LicenseProviderFactory(Provider<LicenseSource> licenseSource) {
    this.licenseSource = licenseSource;
  }

  @Override
  public TargetLatencySynchronizer get() {
    return newInstance(licenseSource.get());
  }

  public static LicenseProviderFactory create(Provider<LicenseSource> licenseSource) {
    return new LicenseProviderFactory(licenseSource);
  }

  public static TargetLatencySynchronizer newInstance(LicenseSource licenseSource) {
    return new TargetLatencySynchronizer(licenseSource);
  }
}
