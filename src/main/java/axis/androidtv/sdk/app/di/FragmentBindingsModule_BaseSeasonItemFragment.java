/*
 * Makes BaseSeasonItemFragment injectable through the fragment injector map: a subcomponent
 * targeting that class is declared here and its builder is bound as the factory under
 * BaseSeasonItemFragment.class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_BaseSeasonItemFragment {
  private FragmentBindingsModule_BaseSeasonItemFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BaseSeasonItemFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseSeasonItemFragmentSubcomponent.Builder builder);

  /**
   * Inherits inject from AndroidInjector, filling the fragment's injectable members from this
   * subcomponent and its parent graph.
   */
  @Subcomponent
  public interface BaseSeasonItemFragmentSubcomponent extends AndroidInjector<BaseSeasonItemFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseSeasonItemFragment> {}
  }
}
