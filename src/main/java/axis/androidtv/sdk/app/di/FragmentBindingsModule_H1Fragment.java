/*
 * Adds H1Fragment to the class-keyed map of injector factories that Dagger's Android fragment
 * injection uses, backed by the subcomponent declared below.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H1Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent.class)
public abstract class FragmentBindingsModule_H1Fragment {
  private FragmentBindingsModule_H1Fragment() {}

  @Binds
  @IntoMap
  @FragmentKey(H1Fragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      H1FragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface H1FragmentSubcomponent extends AndroidInjector<H1Fragment> {
    /**
     * The builder seeds the subcomponent with the H1Fragment instance being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<H1Fragment> {}
  }
}
