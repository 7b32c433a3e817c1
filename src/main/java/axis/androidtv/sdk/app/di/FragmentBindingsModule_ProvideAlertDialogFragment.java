/*
 * Binds the builder of an AlertDialogFragment subcomponent into Dagger's fragment-class injector
 * map, letting the dispatching injector inject AlertDialogFragment.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.ui.dialogs.AlertDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ProvideAlertDialogFragment {
  private FragmentBindingsModule_ProvideAlertDialogFragment() {}

  /**
   * The key is the exact class AlertDialogFragment, so an instance of a subclass is looked up
   * under its own class and does not match this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(AlertDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AlertDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AlertDialogFragmentSubcomponent extends AndroidInjector<AlertDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AlertDialogFragment> {}
  }
}
