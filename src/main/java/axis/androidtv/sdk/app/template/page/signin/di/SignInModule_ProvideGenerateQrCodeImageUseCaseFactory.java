/*
 * Dagger factory for GenerateQRCodeImageUseCase. get() asks the held SignInModule for a new
 * instance, and the static proxy checks that the module did not return null.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GenerateQRCodeImageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInModule_ProvideGenerateQrCodeImageUseCaseFactory implements Factory<GenerateQRCodeImageUseCase> {
  private final SignInModule module;

  public SignInModule_ProvideGenerateQrCodeImageUseCaseFactory(SignInModule module) {
    this.module = module;
  }

  @Override
  public GenerateQRCodeImageUseCase get() {
    // No providers are involved, because the module method takes no arguments.
    return provideInstance(module);
  }

  public static GenerateQRCodeImageUseCase provideInstance(SignInModule module) {
    return proxyProvideGenerateQrCodeImageUseCase(module);
  }

  public static SignInModule_ProvideGenerateQrCodeImageUseCaseFactory create(SignInModule module) {
    return new SignInModule_ProvideGenerateQrCodeImageUseCaseFactory(module);
  }

  public static GenerateQRCodeImageUseCase proxyProvideGenerateQrCodeImageUseCase(SignInModule instance) {
    // Throws a NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideGenerateQrCodeImageUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
