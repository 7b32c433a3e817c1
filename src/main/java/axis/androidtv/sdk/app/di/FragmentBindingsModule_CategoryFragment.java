/*
 * Declares the injection subcomponent for CategoryFragment and contributes its builder to the
 * androidx fragment injector map, keyed by CategoryFragment.class, for lookup when the fragment is
 * injected.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.CategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_CategoryFragment {
  private FragmentBindingsModule_CategoryFragment() {}

  /**
   * Binds needs no implementation; Dagger uses the builder directly as the map value, so no
   * factory object is written by hand.
   */
  @Binds
  @IntoMap
  @FragmentKey(CategoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CategoryFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CategoryFragment> {}
  }
}
