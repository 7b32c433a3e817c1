/*
 * Declares a Dagger subcomponent that performs members injection on a SuggestPlayBackFragment. It
 * also binds that subcomponent's builder into the fragment injector-factory map, keyed by the
 * fragment class. A dagger.android dispatching injector looks up the fragment's class in that map,
 * seeds the builder with the fragment, builds the subcomponent and injects the fragment's
 * dependencies.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.SuggestPlayBackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory for {@link SuggestPlayBackFragment} in the fragment injector map.
 */
@dagger.Module(subcomponents = FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SuggestPlayBackFragment {
    /**
     * Private so the module is never instantiated; Dagger reads only its annotations and abstract
     * bindings.
     */
    private FragmentBindingsModule_SuggestPlayBackFragment() {}

    @Subcomponent
    public interface SuggestPlayBackFragmentSubcomponent extends AndroidInjector<SuggestPlayBackFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SuggestPlayBackFragment> {
        }
    }

    @Binds
    @IntoMap
    @FragmentKey(SuggestPlayBackFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            SuggestPlayBackFragmentSubcomponent.Builder builder);
}
