/*
 * Wires D2ListFragment into per-fragment injection: its subcomponent is declared here, and the
 * subcomponent's builder is multibound into the fragment injector map under D2ListFragment.class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D2ListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_D2ListFragment {
  /**
   * Private so no instance is ever made; Dagger reads only the annotations.
   */
  private FragmentBindingsModule_D2ListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(D2ListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(D2ListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface D2ListFragmentSubcomponent extends AndroidInjector<D2ListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<D2ListFragment> {}
  }
}
