/*
 * Binds the builder of a PageFragment subcomponent into Dagger's fragment-class injector map, so
 * the dispatching injector can inject PageFragment.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.PageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_PageFragment.PageFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_PageFragment {
  private FragmentBindingsModule_PageFragment() {}

  /**
   * The builder is itself an injector factory, so this binding needs no body.
   */
  @Binds
  @IntoMap
  @FragmentKey(PageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PageFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PageFragmentSubcomponent extends AndroidInjector<PageFragment> {
    /**
     * Seeded with the PageFragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PageFragment> {}
  }
}
