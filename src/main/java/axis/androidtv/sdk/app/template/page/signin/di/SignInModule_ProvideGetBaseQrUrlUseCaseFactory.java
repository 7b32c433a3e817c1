/*
 * Dagger factory that builds GetDeviceCodeUrlsUseCase through
 * SignInModule.provideGetBaseQrUrlUseCase. get() resolves a ContentActions from its provider,
 * passes it to the module, and checks the result for null. The class name follows the module
 * method's name rather than the type it produces.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideGetBaseQrUrlUseCaseFactory implements Factory<GetDeviceCodeUrlsUseCase> {
  private final SignInModule module;

  private final Provider<ContentActions> contentActionsProvider;

  public SignInModule_ProvideGetBaseQrUrlUseCaseFactory(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public GetDeviceCodeUrlsUseCase get() {
    return provideInstance(module, contentActionsProvider);
  }

  public static GetDeviceCodeUrlsUseCase provideInstance(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    // ContentActions is fetched at this point, on every call, not when the factory is created.
    return proxyProvideGetBaseQrUrlUseCase(module, contentActionsProvider.get());
  }

  public static SignInModule_ProvideGetBaseQrUrlUseCaseFactory create(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    // Only stores the module and the provider. Nothing is resolved until get() runs.
    return new SignInModule_ProvideGetBaseQrUrlUseCaseFactory(module, contentActionsProvider);
  }

  public static GetDeviceCodeUrlsUseCase proxyProvideGetBaseQrUrlUseCase(SignInModule instance,
      ContentActions contentActions) {
    // Fails with a NullPointerException if the module returns null, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideGetBaseQrUrlUseCase(contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
