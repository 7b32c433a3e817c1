/*
 * Lets Dagger-Android inject SignInPasswordFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map by fragment class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.SignInPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignInPasswordFragment.SignInPasswordFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignInPasswordFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SignInPasswordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(SignInPasswordFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SignInPasswordFragmentSubcomponent extends AndroidInjector<SignInPasswordFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignInPasswordFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_SignInPasswordFragment() {}
}
