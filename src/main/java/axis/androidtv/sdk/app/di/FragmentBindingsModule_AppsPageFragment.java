/*
 * Gives AppsPageFragment its own child subcomponent and multibinds that subcomponent's builder
 * into the support fragment injector map, keyed by AppsPageFragment.class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.launcher.AppsPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_AppsPageFragment {
  private FragmentBindingsModule_AppsPageFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AppsPageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AppsPageFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built each time an AppsPageFragment is injected, so bindings scoped to
   * it are not shared between fragment instances.
   */
  @Subcomponent
  public interface AppsPageFragmentSubcomponent extends AndroidInjector<AppsPageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppsPageFragment> {}
  }
}
