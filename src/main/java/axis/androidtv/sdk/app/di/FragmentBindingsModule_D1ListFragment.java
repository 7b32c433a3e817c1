/*
 * Binds a D1ListFragment subcomponent into the androidx fragment injector map, keyed by
 * D1ListFragment.class, so each such fragment is injected from its own child graph.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D1ListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_D1ListFragment {
  private FragmentBindingsModule_D1ListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(D1ListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(D1ListFragmentSubcomponent.Builder builder);

  /**
   * Dagger generates the builder; its inherited create call seeds the fragment instance and then
   * builds this subcomponent.
   */
  @Subcomponent
  public interface D1ListFragmentSubcomponent extends AndroidInjector<D1ListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<D1ListFragment> {}
  }
}
