/*
 * Lets Dagger-Android inject NewNextEpisodeFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map by fragment class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.NewNextEpisodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_NewNextEpisodeFragment.NewNextEpisodeFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_NewNextEpisodeFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(NewNextEpisodeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(NewNextEpisodeFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface NewNextEpisodeFragmentSubcomponent extends AndroidInjector<NewNextEpisodeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewNextEpisodeFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_NewNextEpisodeFragment() {}
}
