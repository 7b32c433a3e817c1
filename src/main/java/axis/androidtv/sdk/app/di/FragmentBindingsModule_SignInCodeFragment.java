/*
 * Lets Dagger-Android inject SignInCodeFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.SignInCodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignInCodeFragment.SignInCodeFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignInCodeFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SignInCodeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(SignInCodeFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SignInCodeFragmentSubcomponent extends AndroidInjector<SignInCodeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignInCodeFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_SignInCodeFragment() {}
}
