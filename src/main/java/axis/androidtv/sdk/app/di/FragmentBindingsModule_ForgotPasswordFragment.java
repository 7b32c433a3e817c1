/*
 * Lets Dagger's dispatching fragment injector build an injector for ForgotPasswordFragment. The
 * subcomponent declared here is created for each injection through the builder bound into the
 * factory map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ForgotPasswordFragment {
  private FragmentBindingsModule_ForgotPasswordFragment() {}

  /**
   * The class key must be unique across all bound fragment modules; a second binding for
   * ForgotPasswordFragment fails the Dagger build.
   */
  @Binds
  @IntoMap
  @FragmentKey(ForgotPasswordFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ForgotPasswordFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {}
  }
}
