/*
 * Wires SignOutActivity into per-activity injection by declaring its subcomponent and multibinding
 * that subcomponent's builder into the activity factory map keyed by SignOutActivity.class.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent.class)
public abstract class ActivityBindingsModule_SignOutActivity {
  private ActivityBindingsModule_SignOutActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SignOutActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SignOutActivitySubcomponent.Builder builder);

  /**
   * Inherits inject from AndroidInjector, which fills the activity's injectable fields and methods
   * from this subcomponent and its parent.
   */
  @Subcomponent
  public interface SignOutActivitySubcomponent extends AndroidInjector<SignOutActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignOutActivity> {}
  }
}
