/*
 * Registers LinearPlayerFragment with Dagger's Android injection by binding the builder of its own
 * subcomponent into the class-keyed fragment injector map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.linear.LinearPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_LinearPlayerFragment {
  private FragmentBindingsModule_LinearPlayerFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(LinearPlayerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LinearPlayerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LinearPlayerFragmentSubcomponent extends AndroidInjector<LinearPlayerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LinearPlayerFragment> {}
  }
}
