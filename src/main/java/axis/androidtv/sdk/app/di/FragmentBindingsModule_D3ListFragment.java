/*
 * Hooks D3ListFragment into Dagger's Android injection. A subcomponent is declared for it, and its
 * builder goes into the map of injector factories that the dispatching fragment injector looks up
 * by fragment class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D3ListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_D3ListFragment {
  private FragmentBindingsModule_D3ListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(D3ListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      D3ListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface D3ListFragmentSubcomponent extends AndroidInjector<D3ListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<D3ListFragment> {}
  }
}
