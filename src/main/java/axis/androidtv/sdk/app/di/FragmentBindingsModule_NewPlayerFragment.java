/*
 * Lets Dagger-Android inject NewPlayerFragment by declaring a subcomponent for it and binding that
 * subcomponent's builder into the support-fragment injector factory map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.NewPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_NewPlayerFragment.NewPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_NewPlayerFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(NewPlayerFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(NewPlayerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface NewPlayerFragmentSubcomponent extends AndroidInjector<NewPlayerFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewPlayerFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_NewPlayerFragment() {}
}
