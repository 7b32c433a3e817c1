/*
 * Lets Dagger-Android inject ChoosePlanFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.ChoosePlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ChoosePlanFragment.ChoosePlanFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ChoosePlanFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(ChoosePlanFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(ChoosePlanFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ChoosePlanFragmentSubcomponent extends AndroidInjector<ChoosePlanFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChoosePlanFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_ChoosePlanFragment() {}
}
