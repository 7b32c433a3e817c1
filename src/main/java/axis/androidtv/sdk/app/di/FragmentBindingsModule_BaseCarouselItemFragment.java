/*
 * Registers an injector for fragments whose runtime class is exactly BaseCarouselItemFragment: the
 * subcomponent below injects that type, and its builder is stored in the androidx fragment
 * injector map under that class key.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_BaseCarouselItemFragment {
  /**
   * Never instantiated; the abstract class exists only to carry module annotations.
   */
  private FragmentBindingsModule_BaseCarouselItemFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BaseCarouselItemFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseCarouselItemFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BaseCarouselItemFragmentSubcomponent extends AndroidInjector<BaseCarouselItemFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseCarouselItemFragment> {}
  }
}
