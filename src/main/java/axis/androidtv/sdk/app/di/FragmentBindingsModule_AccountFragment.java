/*
 * Creates an injection subcomponent for AccountFragment and binds its builder into the androidx
 * fragment injector map under AccountFragment.class, letting a dispatching fragment injector find
 * it by class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_AccountFragment {
  private FragmentBindingsModule_AccountFragment() {}

  /**
   * The subcomponent builder is itself the factory; its create call seeds the fragment and builds
   * a fresh subcomponent for that instance.
   */
  @Binds
  @IntoMap
  @FragmentKey(AccountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AccountFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountFragment> {}
  }
}
