/*
 * Dagger Factory for the module's provideLanguageViewModel binding. create stores the module and
 * the two dependency providers. get resolves both providers and asks the module for a new view
 * model. The static helpers let callers do the same without a factory instance.
 */
package axis.androidtv.sdk.app.multilingual.di;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.ConfigActions;
import axis.androidtv.sdk.app.multilingual.viewmodel.LanguageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageModule_ProvideLanguageViewModelFactory implements Factory<LanguageViewModel> {
  private final LanguageModule module;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LanguageModule_ProvideLanguageViewModelFactory(LanguageModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.configActionsProvider = configActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LanguageViewModel get() {
    return provideInstance(module, configActionsProvider, sessionManagerProvider);
  }

  public static LanguageViewModel provideInstance(LanguageModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Both providers are resolved on every call, so each get receives whatever instances their own
    // bindings hand out at that moment.
    return proxyProvideLanguageViewModel(module, configActionsProvider.get(), sessionManagerProvider.get());
  }

  public static LanguageModule_ProvideLanguageViewModelFactory create(LanguageModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LanguageModule_ProvideLanguageViewModelFactory(module, configActionsProvider, sessionManagerProvider);
  }

  public static LanguageViewModel proxyProvideLanguageViewModel(LanguageModule instance,
      ConfigActions configActions, SessionManager sessionManager) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.provideLanguageViewModel(configActions, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
