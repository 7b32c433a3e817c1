/*
 * Registers EndPlayBackFragment for Dagger's Android injection by declaring a subcomponent for it.
 * That subcomponent's builder goes into the fragment-injector map, keyed by class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.EndPlayBackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_EndPlayBackFragment {
  private FragmentBindingsModule_EndPlayBackFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(EndPlayBackFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EndPlayBackFragmentSubcomponent.Builder builder);

  /**
   * No modules are listed, so the subcomponent takes all its bindings from the parent component
   * that includes this module.
   */
  @Subcomponent
  public interface EndPlayBackFragmentSubcomponent extends AndroidInjector<EndPlayBackFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EndPlayBackFragment> {}
  }
}
