/*
 * Registers OfflineFragment for Dagger Android injection: the fragment's class keys a map entry
 * whose value is the builder of the subcomponent declared below.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.launcher.OfflineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_OfflineFragment {
  private FragmentBindingsModule_OfflineFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(OfflineFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      OfflineFragmentSubcomponent.Builder builder);

  /**
   * Because no modules are listed, the subcomponent inherits its bindings from the parent
   * component.
   */
  @Subcomponent
  public interface OfflineFragmentSubcomponent extends AndroidInjector<OfflineFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfflineFragment> {}
  }
}
