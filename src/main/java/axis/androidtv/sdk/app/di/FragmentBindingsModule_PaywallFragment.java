/*
 * Makes PaywallFragment injectable by Dagger's Android injection, mapping its class to the builder
 * of the subcomponent declared here.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.paywall.PaywallFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_PaywallFragment {
  private FragmentBindingsModule_PaywallFragment() {}

  /**
   * Injecting a PaywallFragment through the dispatching injector fails when no entry exists for
   * its class, and duplicate entries fail the Dagger build.
   */
  @Binds
  @IntoMap
  @FragmentKey(PaywallFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PaywallFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PaywallFragmentSubcomponent extends AndroidInjector<PaywallFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaywallFragment> {}
  }
}
