/*
 * Adds ManageProfileFragment to Dagger's Android injection. A subcomponent is declared for it, and
 * its builder is bound into the fragment-class map of injector factories.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.account.ui.ManageProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ManageProfileFragment {
  private FragmentBindingsModule_ManageProfileFragment() {}

  /**
   * Each fragment class may have only one entry in this map; a duplicate ManageProfileFragment key
   * fails the Dagger build.
   */
  @Binds
  @IntoMap
  @FragmentKey(ManageProfileFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ManageProfileFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ManageProfileFragmentSubcomponent extends AndroidInjector<ManageProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ManageProfileFragment> {}
  }
}
