/*
 * Dagger factory for SignInQrCodeViewModelFactory, which has the deepest dependency chain in the
 * sign-in module. get() resolves ContentActions, GetQRCodeActivationUseCase,
 * GetDeviceCodeUrlsUseCase and PollTokenWithDeviceCodeUseCase from their providers. It then passes
 * them to SignInModule.provideSignInQrCodeFragmentViewModelFactory and checks the result for null.
 * Resolving the activation use case in turn triggers that use case's own factory, which builds
 * another device-code URL use case and an image-generation use case.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory implements Factory<SignInQrCodeViewModelFactory> {
  private final SignInModule module;

  private final Provider<ContentActions> contentActionsProvider;

  /**
   * Backed by the activation factory, which itself needs three providers.
   */
  private final Provider<GetQRCodeActivationUseCase> getQrCodeActivationUseCaseProvider;

  /**
   * Separate from the device-code URL use case inside the activation use case. With unscoped
   * bindings, these two are different objects.
   */
  private final Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider;

  /**
   * The only place in this module's graph where the token-polling use case is consumed.
   */
  private final Provider<PollTokenWithDeviceCodeUseCase> pollTokenWithDeviceCodeUseCaseProvider;

  public SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory(SignInModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<GetQRCodeActivationUseCase> getQrCodeActivationUseCaseProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<PollTokenWithDeviceCodeUseCase> pollTokenWithDeviceCodeUseCaseProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.getQrCodeActivationUseCaseProvider = getQrCodeActivationUseCaseProvider;
    this.getDeviceCodeUrlsUseCaseProvider = getDeviceCodeUrlsUseCaseProvider;
    this.pollTokenWithDeviceCodeUseCaseProvider = pollTokenWithDeviceCodeUseCaseProvider;
  }

  @Override
  public SignInQrCodeViewModelFactory get() {
    // Forwards all five stored references to the static path, so instance and static callers
    // behave identically.
    return provideInstance(module, contentActionsProvider, getQrCodeActivationUseCaseProvider, getDeviceCodeUrlsUseCaseProvider, pollTokenWithDeviceCodeUseCaseProvider);
  }

  public static SignInQrCodeViewModelFactory provideInstance(SignInModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<GetQRCodeActivationUseCase> getQrCodeActivationUseCaseProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<PollTokenWithDeviceCodeUseCase> pollTokenWithDeviceCodeUseCaseProvider) {
    // Four Provider.get() calls run per invocation, left to right in module-parameter order. For
    // example, one get() on this factory builds one activation use case, which also creates its
    // own device-code URL use case, plus a second device-code URL use case for this argument.
    return proxyProvideSignInQrCodeFragmentViewModelFactory(module, contentActionsProvider.get(), getQrCodeActivationUseCaseProvider.get(), getDeviceCodeUrlsUseCaseProvider.get(), pollTokenWithDeviceCodeUseCaseProvider.get());
  }

  public static SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory create(
      SignInModule module, Provider<ContentActions> contentActionsProvider,
      Provider<GetQRCodeActivationUseCase> getQrCodeActivationUseCaseProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<PollTokenWithDeviceCodeUseCase> pollTokenWithDeviceCodeUseCaseProvider) {
    // The constructor expects the providers in this exact order. Swapping the two use-case
    // providers would not compile, because their generic types differ.
    return new SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory(module, contentActionsProvider, getQrCodeActivationUseCaseProvider, getDeviceCodeUrlsUseCaseProvider, pollTokenWithDeviceCodeUseCaseProvider);
  }

  public static SignInQrCodeViewModelFactory proxyProvideSignInQrCodeFragmentViewModelFactory(
      SignInModule instance, ContentActions contentActions,
      GetQRCodeActivationUseCase getQRCodeActivationUseCase,
      GetDeviceCodeUrlsUseCase getDeviceCodeUrlsUseCase,
      PollTokenWithDeviceCodeUseCase pollTokenWithDeviceCodeUseCase) {
    // A null return from the module raises a NullPointerException with this message, since the
    // binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideSignInQrCodeFragmentViewModelFactory(contentActions, getQRCodeActivationUseCase, getDeviceCodeUrlsUseCase, pollTokenWithDeviceCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
