package com.bitmovin.player.core.modules;

import androidx.media3.extractor.text.webvtt.WebvttParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a media3 WebvttParser from WebvttModule's companion; having no inputs, the factory
 * itself is a lazily created single instance returned by create().
 */
public final class WebvttParserFactory implements Factory<WebvttParser> {
  @Override
  public WebvttParser get() {
    return provideParser();
  }

  public static WebvttParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebvttParser provideParser() {
    // Throws if the module yields null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(WebvttModule.Companion.provideWebvttParser());
  }

  private static final class InstanceHolder {
    private static final WebvttParserFactory INSTANCE = new WebvttParserFactory();
  }
}
