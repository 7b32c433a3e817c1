/*
 * Declares a Dagger subcomponent for PinFragment and adds its builder to the fragment-class map
 * that the dispatching injector reads on each injection.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_PinFragment.PinFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_PinFragment {
  private FragmentBindingsModule_PinFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(PinFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PinFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PinFragmentSubcomponent extends AndroidInjector<PinFragment> {
    /**
     * The PinFragment passed to inject becomes the seed instance, available to bindings in the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinFragment> {}
  }
}
