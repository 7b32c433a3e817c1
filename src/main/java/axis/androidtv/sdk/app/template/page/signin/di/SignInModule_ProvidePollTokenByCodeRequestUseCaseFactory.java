/*
 * Dagger factory for PollTokenWithDeviceCodeUseCase. get() resolves ContentActions, calls
 * SignInModule.providePollTokenByCodeRequestUseCase with it, and refuses a null result. The static
 * create and proxy methods give component code a way to build the factory or invoke the module
 * method directly.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory implements Factory<PollTokenWithDeviceCodeUseCase> {
  private final SignInModule module;

  /**
   * Resolved lazily inside provideInstance, so whatever binding backs it decides whether instances
   * are shared.
   */
  private final Provider<ContentActions> contentActionsProvider;

  public SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public PollTokenWithDeviceCodeUseCase get() {
    return provideInstance(module, contentActionsProvider);
  }

  public static PollTokenWithDeviceCodeUseCase provideInstance(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    // A new use case is produced on each call because the module method is unscoped.
    return proxyProvidePollTokenByCodeRequestUseCase(module, contentActionsProvider.get());
  }

  public static SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory create(
      SignInModule module, Provider<ContentActions> contentActionsProvider) {
    return new SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory(module, contentActionsProvider);
  }

  public static PollTokenWithDeviceCodeUseCase proxyProvidePollTokenByCodeRequestUseCase(
      SignInModule instance, ContentActions contentActions) {
    // The module method's name differs from its return type; this proxy keeps the method's name. A
    // null return raises a NullPointerException.
    return Preconditions.checkNotNull(instance.providePollTokenByCodeRequestUseCase(contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
