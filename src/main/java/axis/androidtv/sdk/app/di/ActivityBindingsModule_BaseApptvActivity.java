/*
 * Registers a subcomponent that injects BaseApptvActivity and adds its builder to the activity
 * injector map under that class, where a dispatching injector looks it up when such an activity is
 * injected.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.base.BaseApptvActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BaseApptvActivity {
  /**
   * Private so it is never instantiated; Dagger reads only the annotations.
   */
  private ActivityBindingsModule_BaseApptvActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(BaseApptvActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BaseApptvActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BaseApptvActivitySubcomponent extends AndroidInjector<BaseApptvActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseApptvActivity> {}
  }
}
