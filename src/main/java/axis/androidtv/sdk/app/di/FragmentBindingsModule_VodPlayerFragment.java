/*
 * Declares a Dagger subcomponent that performs members injection on a VodPlayerFragment. It also
 * binds the subcomponent's builder into the fragment injector-factory map, keyed by
 * VodPlayerFragment.class. The dispatching injector uses that key to find the builder, seeds it
 * with the fragment instance and builds the subcomponent that injects it.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.vod.VodPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory for {@link VodPlayerFragment} in the fragment injector map.
 */
@dagger.Module(subcomponents = FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_VodPlayerFragment {
    /**
     * Private so the module is never instantiated by callers.
     */
    private FragmentBindingsModule_VodPlayerFragment() {}

    @Subcomponent
    public interface VodPlayerFragmentSubcomponent extends AndroidInjector<VodPlayerFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VodPlayerFragment> {
        }
    }

    @Binds
    @IntoMap
    @FragmentKey(VodPlayerFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            VodPlayerFragmentSubcomponent.Builder builder);
}
