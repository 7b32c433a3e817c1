/*
 * Registers SignOutFragment with Dagger's Android injection: the builder of its subcomponent is
 * bound into the map keyed by the fragment's exact class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signout.ui.SignOutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignoutFragment {
  private FragmentBindingsModule_SignoutFragment() {}

  /**
   * There is one entry per key, so a second binding for SignOutFragment fails the Dagger build.
   */
  @Binds
  @IntoMap
  @FragmentKey(SignOutFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SignOutFragmentSubcomponent.Builder builder);

  /**
   * No modules are listed, so bindings come from the parent component.
   */
  @Subcomponent
  public interface SignOutFragmentSubcomponent extends AndroidInjector<SignOutFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignOutFragment> {}
  }
}
