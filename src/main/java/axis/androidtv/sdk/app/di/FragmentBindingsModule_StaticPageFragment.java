/*
 * Binds the builder of a StaticPageFragment subcomponent into Dagger's fragment-class injector
 * map, so the dispatching injector can find and build it on each injection.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.StaticPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_StaticPageFragment {
  private FragmentBindingsModule_StaticPageFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(StaticPageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      StaticPageFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface StaticPageFragmentSubcomponent extends AndroidInjector<StaticPageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StaticPageFragment> {}
  }
}
