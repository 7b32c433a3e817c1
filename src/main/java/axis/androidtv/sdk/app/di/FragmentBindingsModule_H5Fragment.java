/*
 * Declares a Dagger subcomponent for H5Fragment and binds its builder into the fragment-class map,
 * so the dispatching injector can inject H5Fragment instances.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H5Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent.class)
public abstract class FragmentBindingsModule_H5Fragment {
  private FragmentBindingsModule_H5Fragment() {}

  /**
   * Without this entry, injecting an H5Fragment through the dispatching injector fails, because no
   * factory is bound for its class.
   */
  @Binds
  @IntoMap
  @FragmentKey(H5Fragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      H5FragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface H5FragmentSubcomponent extends AndroidInjector<H5Fragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<H5Fragment> {}
  }
}
