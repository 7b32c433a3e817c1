/*
 * Maps BaseFragment.class, from the client SDK package, to the builder of a dedicated subcomponent
 * in the androidx fragment injector map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.base.BaseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_BaseFragment {
  private FragmentBindingsModule_BaseFragment() {}

  /**
   * Subclasses of BaseFragment do not match this key, since lookup uses the exact runtime class;
   * they need their own entries.
   */
  @Binds
  @IntoMap
  @FragmentKey(BaseFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseFragment> {}
  }
}
