/*
 * Dagger factory that obtains a SignOutUseCase from SignOutModule.provideSignOutUseCase, passing
 * it ContentActions drawn from a provider. get() hands the stored module and provider to the
 * static provideInstance, which resolves the provider and goes through proxyProvideSignOutUseCase
 * for the module call and null check.
 */
package axis.androidtv.sdk.app.template.page.signout.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignOutModule_ProvideSignOutUseCaseFactory implements Factory<SignOutUseCase> {
  private final SignOutModule module;

  private final Provider<ContentActions> contentActionsProvider;

  public SignOutModule_ProvideSignOutUseCaseFactory(SignOutModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Nothing is cached in this class, so every get() calls the module method again.
    return provideInstance(module, contentActionsProvider);
  }

  public static SignOutUseCase provideInstance(SignOutModule module,
      Provider<ContentActions> contentActionsProvider) {
    return proxyProvideSignOutUseCase(module, contentActionsProvider.get());
  }

  public static SignOutModule_ProvideSignOutUseCaseFactory create(SignOutModule module,
      Provider<ContentActions> contentActionsProvider) {
    return new SignOutModule_ProvideSignOutUseCaseFactory(module, contentActionsProvider);
  }

  public static SignOutUseCase proxyProvideSignOutUseCase(SignOutModule instance,
      ContentActions contentActions) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideSignOutUseCase(contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
