/*
 * Declares a Dagger subcomponent that performs members injection on a TwoWaySignInFragment. It
 * also binds the subcomponent's builder into the fragment injector-factory map under the
 * fragment's class. When the fragment asks to be injected, the dispatching injector finds this
 * entry, seeds the builder with that fragment, builds the subcomponent and fills its dependencies.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory for {@link TwoWaySignInFragment} in the fragment injector map.
 */
@dagger.Module(subcomponents = FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_TwoWaySignInFragment {
    /**
     * Private so the module can't be instantiated; only its annotations and abstract bindings are
     * used.
     */
    private FragmentBindingsModule_TwoWaySignInFragment() {}

    @Subcomponent
    public interface TwoWaySignInFragmentSubcomponent extends AndroidInjector<TwoWaySignInFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TwoWaySignInFragment> {
        }
    }

    @Binds
    @IntoMap
    @FragmentKey(TwoWaySignInFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            TwoWaySignInFragmentSubcomponent.Builder builder);
}
