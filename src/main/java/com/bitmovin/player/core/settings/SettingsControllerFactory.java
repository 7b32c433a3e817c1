/*
 * Builds SettingsController objects for the Dagger graph: get() reads a Settings value from the
 * stored provider when called and hands it to newInstance, which calls the constructor directly.
 */
package com.bitmovin.player.core.settings;

import com.bitmovin.player.core.config.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsControllerFactory implements Factory<SettingsController> {
  private final Provider<Settings> settingsProvider;

  public SettingsControllerFactory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsController get() {
    return newInstance(settingsProvider.get());
  }

  public static SettingsControllerFactory create(Provider<Settings> settingsProvider) {
    return new SettingsControllerFactory(settingsProvider);
  }

  /**
   * Static shortcut for callers that already hold a Settings and need no provider.
   */
  public static SettingsController newInstance(Settings settings) {
    return new SettingsController(settings);
  }
}
