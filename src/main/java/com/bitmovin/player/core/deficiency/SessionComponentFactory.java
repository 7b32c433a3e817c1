/*
 * Dagger factory for DefaultSourceReporter, fed by a Context provider and a SourceEmitter
 * provider. Each get() call resolves both providers at that moment and constructs a new reporter
 * through newInstance. create merely stores the providers, so nothing is resolved until get()
 * runs.
 */
package com.bitmovin.player.core.deficiency;

import android.content.Context;

import com.bitmovin.player.core.events.SourceEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionComponentFactory implements Factory<DefaultSourceReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<SourceEmitter> sessionProvider;

  public SessionComponentFactory(Provider<Context> contextProvider,
      Provider<SourceEmitter> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DefaultSourceReporter get() {
    return newInstance(contextProvider.get(), sessionProvider.get());
  }

  public static SessionComponentFactory create(Provider<Context> contextProvider,
      Provider<SourceEmitter> sessionProvider) {
    return new SessionComponentFactory(contextProvider, sessionProvider);
  }

  public static DefaultSourceReporter newInstance(Context context, SourceEmitter session) {
    return new DefaultSourceReporter(context, session);
  }
}
