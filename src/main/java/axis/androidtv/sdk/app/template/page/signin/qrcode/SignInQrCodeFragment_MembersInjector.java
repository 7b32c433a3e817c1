/*
 * Dagger members injector for SignInQrCodeFragment. Each injectMembers call fetches one
 * SignInQrCodeViewModelFactory, which is a different type from the other sign-in screens' factory.
 * It writes that factory into the fragment's viewModelFactory field, and the static
 * injectViewModelFactory allows the same write for a factory already in hand.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode;

import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInQrCodeFragment_MembersInjector implements MembersInjector<SignInQrCodeFragment> {
  private final Provider<SignInQrCodeViewModelFactory> viewModelFactoryProvider;

  public SignInQrCodeFragment_MembersInjector(
      Provider<SignInQrCodeViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignInQrCodeFragment> create(
      Provider<SignInQrCodeViewModelFactory> viewModelFactoryProvider) {
    return new SignInQrCodeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignInQrCodeFragment instance) {
    // A new get() runs for every fragment that is injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignInQrCodeFragment instance,
      SignInQrCodeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
