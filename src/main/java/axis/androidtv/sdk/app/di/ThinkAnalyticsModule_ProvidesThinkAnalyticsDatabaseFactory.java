/*
 * Creates the analytics database. get() runs provideInstance, which resolves the Context provider
 * and passes the context to proxyProvidesThinkAnalyticsDatabase. That method calls the module's
 * providesThinkAnalyticsDatabase and rejects null. The module is called again on every get(), so
 * any single-instance guarantee comes from the @Singleton wrapper or from
 * ThinkAnalyticsDatabase.getInstance.
 */
package axis.androidtv.sdk.app.di;

import android.content.Context;

import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThinkAnalyticsModule_ProvidesThinkAnalyticsDatabaseFactory implements Factory<ThinkAnalyticsDatabase> {
  private final ThinkAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public ThinkAnalyticsModule_ProvidesThinkAnalyticsDatabaseFactory(ThinkAnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThinkAnalyticsDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static ThinkAnalyticsDatabase provideInstance(ThinkAnalyticsModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesThinkAnalyticsDatabase(module, contextProvider.get());
  }

  public static ThinkAnalyticsModule_ProvidesThinkAnalyticsDatabaseFactory create(
      ThinkAnalyticsModule module, Provider<Context> contextProvider) {
    return new ThinkAnalyticsModule_ProvidesThinkAnalyticsDatabaseFactory(module, contextProvider);
  }

  public static ThinkAnalyticsDatabase proxyProvidesThinkAnalyticsDatabase(
      ThinkAnalyticsModule instance, Context context) {
    // Throws NullPointerException with this message if the database comes back null.
    return Preconditions.checkNotNull(instance.providesThinkAnalyticsDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
