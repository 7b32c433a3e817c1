/*
 * Gives MainActivity its own injection subcomponent and maps MainActivity.class to that
 * subcomponent's builder in the multibound activity injector map.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingsModule_MainActivity {
  private ActivityBindingsModule_MainActivity() {}

  /**
   * The builder doubles as the injector factory: its create call seeds the activity instance,
   * builds the subcomponent and returns it for injecting members.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
