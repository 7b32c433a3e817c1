/*
 * Assembles DefaultMediaSourceProvider objects from ten injected dependencies. These are a String,
 * the PlayerConfig, an Android Handler, the data source, media source and subtitle source provider
 * types, two listeners, a SourceProvider and a SourceStore2. get() resolves each of the ten
 * providers in field order and forwards the results to newInstance, which calls the product's
 * constructor in the same order. Names such as captionRenderer, sourceRegistry and
 * connectivityMonitor do not match the types they carry.
 */
package com.bitmovin.player.core.datasource;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.mediasource.SourceEventListener;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.track.MediaSourceQualityListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerSessionFactory implements Factory<DefaultMediaSourceProvider> {
  /**
   * The String from this provider is forwarded unchanged as the product's first argument. This
   * class does not check or transform it.
   */
  private final Provider<String> sourceUrl;

  private final Provider<PlayerConfig> playerConfig;

  private final Provider<Handler> handler;

  private final Provider<SourceProvider> playerState;

  private final Provider<SourceEventListener> captionRenderer;

  /**
   * Typed as DataSourceFactoryProvider, not the DefaultDataSourceFactoryProvider built elsewhere
   * in this package, so the implementation that arrives depends on the binding.
   */
  private final Provider<DataSourceFactoryProvider> sourceRegistry;

  private final Provider<MediaSourceFactoryProvider> source;

  private final Provider<SubtitleSourceProvider> sourceEventListener;

  private final Provider<MediaSourceQualityListener> bufferMonitor;

  private final Provider<SourceStore2> connectivityMonitor;

  public PlayerSessionFactory(Provider<String> sourceUrl, Provider<PlayerConfig> playerConfig,
      Provider<Handler> handler, Provider<SourceProvider> playerState,
      Provider<SourceEventListener> captionRenderer,
      Provider<DataSourceFactoryProvider> sourceRegistry,
      Provider<MediaSourceFactoryProvider> source,
      Provider<SubtitleSourceProvider> sourceEventListener,
      Provider<MediaSourceQualityListener> bufferMonitor,
      Provider<SourceStore2> connectivityMonitor) {
    this.sourceUrl = sourceUrl;
    this.playerConfig = playerConfig;
    this.handler = handler;
    this.playerState = playerState;
    this.captionRenderer = captionRenderer;
    this.sourceRegistry = sourceRegistry;
    this.source = source;
    this.sourceEventListener = sourceEventListener;
    this.bufferMonitor = bufferMonitor;
    this.connectivityMonitor = connectivityMonitor;
  }

  @Override
  public DefaultMediaSourceProvider get() {
    // Resolution follows the argument list, from sourceUrl first to connectivityMonitor last. If
    // any provider throws, the later ones are not resolved and no product is built.
    return newInstance(sourceUrl.get(), playerConfig.get(), handler.get(), playerState.get(), captionRenderer.get(), sourceRegistry.get(), source.get(), sourceEventListener.get(), bufferMonitor.get(), connectivityMonitor.get());
  }

  public static PlayerSessionFactory create(Provider<String> sourceUrl,
      Provider<PlayerConfig> playerConfig, Provider<Handler> handler,
      Provider<SourceProvider> playerState, Provider<SourceEventListener> captionRenderer,
      Provider<DataSourceFactoryProvider> sourceRegistry,
      Provider<MediaSourceFactoryProvider> source,
      Provider<SubtitleSourceProvider> sourceEventListener,
      Provider<MediaSourceQualityListener> bufferMonitor,
      Provider<SourceStore2> connectivityMonitor) {
    return new PlayerSessionFactory(sourceUrl, playerConfig, handler, playerState, captionRenderer, sourceRegistry, source, sourceEventListener, bufferMonitor, connectivityMonitor);
  }

  /**
   * Passes already resolved values straight to the constructor in the same ten positions. Each
   * call returns a new object.
   */
  public static DefaultMediaSourceProvider newInstance(String sourceUrl, PlayerConfig playerConfig,
      Handler handler, SourceProvider playerState, SourceEventListener captionRenderer,
      DataSourceFactoryProvider sourceRegistry, MediaSourceFactoryProvider source,
      SubtitleSourceProvider sourceEventListener, MediaSourceQualityListener bufferMonitor,
      SourceStore2 connectivityMonitor) {
    return new DefaultMediaSourceProvider(sourceUrl, playerConfig, handler, playerState, captionRenderer, sourceRegistry, source, sourceEventListener, bufferMonitor, connectivityMonitor);
  }
}
