/*
 * Registers ResumeWatchDialog for Dagger's Android injection by declaring its subcomponent and
 * binding that subcomponent's builder into the map keyed by fragment class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent.class)
public abstract class FragmentBindingsModule_ResumeWatchDialog {
  private FragmentBindingsModule_ResumeWatchDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(ResumeWatchDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ResumeWatchDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface ResumeWatchDialogSubcomponent extends AndroidInjector<ResumeWatchDialog> {
    /**
     * The ResumeWatchDialog handed to inject is seeded into the subcomponent, so its bindings can
     * depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ResumeWatchDialog> {}
  }
}
