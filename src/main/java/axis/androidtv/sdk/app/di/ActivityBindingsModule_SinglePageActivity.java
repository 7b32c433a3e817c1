/*
 * Declares the injection subcomponent for SinglePageActivity and contributes its builder to the
 * activity injector map, under SinglePageActivity.class, so the activity can be injected by class
 * lookup.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.ui.SinglePageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent.class)
public abstract class ActivityBindingsModule_SinglePageActivity {
  private ActivityBindingsModule_SinglePageActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SinglePageActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SinglePageActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SinglePageActivitySubcomponent extends AndroidInjector<SinglePageActivity> {
    /**
     * Declared abstract so Dagger generates the builder; seeding the activity before build is
     * handled by the inherited create method.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SinglePageActivity> {}
  }
}
