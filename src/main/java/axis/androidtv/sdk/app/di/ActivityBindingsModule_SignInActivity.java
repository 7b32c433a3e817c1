/*
 * Makes SignInActivity injectable through the dispatching activity injector: a child subcomponent
 * targets that class, and its builder is stored in the injector map under SignInActivity.class.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.template.page.signin.SignInActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.class)
public abstract class ActivityBindingsModule_SignInActivity {
  private ActivityBindingsModule_SignInActivity() {}

  /**
   * An activity whose runtime class is not a key in this map, such as an unlisted subclass, gets
   * no injection from this entry.
   */
  @Binds
  @IntoMap
  @ActivityKey(SignInActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SignInActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInActivity> {}
  }
}
