/*
 * Dagger factory for GetQRCodeActivationUseCase. It holds one provider for each of the three
 * module-method arguments. get() resolves all three and calls
 * SignInModule.provideGetQrCodeActivationUseCase with them. Two of these inputs are themselves use
 * cases built by other SignInModule factories, so building this type also builds them.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GenerateQRCodeImageUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideGetQrCodeActivationUseCaseFactory implements Factory<GetQRCodeActivationUseCase> {
  private final SignInModule module;

  private final Provider<ContentActions> contentActionsProvider;

  /**
   * Supplies the device-code URL use case, which comes from SignInModule's
   * provideGetBaseQrUrlUseCase binding.
   */
  private final Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider;

  /**
   * Supplies the image-generation use case, which comes from the no-argument module binding.
   */
  private final Provider<GenerateQRCodeImageUseCase> generateQrCodeImageUseCaseProvider;

  public SignInModule_ProvideGetQrCodeActivationUseCaseFactory(SignInModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<GenerateQRCodeImageUseCase> generateQrCodeImageUseCaseProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.getDeviceCodeUrlsUseCaseProvider = getDeviceCodeUrlsUseCaseProvider;
    this.generateQrCodeImageUseCaseProvider = generateQrCodeImageUseCaseProvider;
  }

  @Override
  public GetQRCodeActivationUseCase get() {
    // Passes the stored providers unchanged, so each get() call resolves all three dependencies
    // again.
    return provideInstance(module, contentActionsProvider, getDeviceCodeUrlsUseCaseProvider, generateQrCodeImageUseCaseProvider);
  }

  public static GetQRCodeActivationUseCase provideInstance(SignInModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<GenerateQRCodeImageUseCase> generateQrCodeImageUseCaseProvider) {
    // Each Provider.get() runs exactly once per call, in the same order as the module method's
    // parameters. With unscoped bindings, every call therefore builds fresh inner use cases.
    return proxyProvideGetQrCodeActivationUseCase(module, contentActionsProvider.get(), getDeviceCodeUrlsUseCaseProvider.get(), generateQrCodeImageUseCaseProvider.get());
  }

  public static SignInModule_ProvideGetQrCodeActivationUseCaseFactory create(SignInModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<GetDeviceCodeUrlsUseCase> getDeviceCodeUrlsUseCaseProvider,
      Provider<GenerateQRCodeImageUseCase> generateQrCodeImageUseCaseProvider) {
    // Argument order must match the constructor: content actions, then device-code URLs, then
    // image generation.
    return new SignInModule_ProvideGetQrCodeActivationUseCaseFactory(module, contentActionsProvider, getDeviceCodeUrlsUseCaseProvider, generateQrCodeImageUseCaseProvider);
  }

  public static GetQRCodeActivationUseCase proxyProvideGetQrCodeActivationUseCase(SignInModule instance,
      ContentActions contentActions, GetDeviceCodeUrlsUseCase getDeviceCodeUrlsUseCase,
      GenerateQRCodeImageUseCase generateQrCodeImageUseCase) {
    // Rejects a null return from the module with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideGetQrCodeActivationUseCase(contentActions, getDeviceCodeUrlsUseCase, generateQrCodeImageUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
