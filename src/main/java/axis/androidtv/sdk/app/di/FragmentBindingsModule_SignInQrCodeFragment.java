/*
 * Declares a Dagger subcomponent for SignInQrCodeFragment and binds its builder into the
 * fragment-class injector map, so the dispatching injector can inject that fragment.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignInQrCodeFragment {
  private FragmentBindingsModule_SignInQrCodeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SignInQrCodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SignInQrCodeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SignInQrCodeFragmentSubcomponent extends AndroidInjector<SignInQrCodeFragment> {
    /**
     * Seeded with the SignInQrCodeFragment being injected, which bindings inside the subcomponent
     * can then request.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInQrCodeFragment> {}
  }
}
