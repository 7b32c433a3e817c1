/*
 * Lets Dagger-Android inject NewSuggestFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.NewSuggestFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_NewSuggestFragment.NewSuggestFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_NewSuggestFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(NewSuggestFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(NewSuggestFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface NewSuggestFragmentSubcomponent extends AndroidInjector<NewSuggestFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewSuggestFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_NewSuggestFragment() {}
}
