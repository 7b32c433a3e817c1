/*
 * Lets Dagger-Android inject TwoWaySignInActivity by declaring a subcomponent for it and binding
 * that subcomponent's builder into the injector factory map keyed by activity class.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;

import axis.androidtv.sdk.app.template.page.signin.TwoWaySignInActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingsModule_TwoWaySignInActivity.TwoWaySignInActivitySubcomponent.class)
public abstract class ActivityBindingsModule_TwoWaySignInActivity {

    /**
     * This map entry is keyed by the activity class, and the subcomponent builder acts as that
     * class's injector factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(TwoWaySignInActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TwoWaySignInActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TwoWaySignInActivitySubcomponent extends AndroidInjector<TwoWaySignInActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TwoWaySignInActivity> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private ActivityBindingsModule_TwoWaySignInActivity() {}
}
