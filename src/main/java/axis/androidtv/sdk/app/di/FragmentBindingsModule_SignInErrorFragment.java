/*
 * Lets Dagger-Android inject SignInErrorFragment by declaring a subcomponent for it and binding
 * that subcomponent's builder into the support-fragment injector factory map by fragment class.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.SignInErrorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignInErrorFragment.SignInErrorFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignInErrorFragment {

    /**
     * This map entry is keyed by the fragment class, and the subcomponent builder is the factory
     * used to inject it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SignInErrorFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(SignInErrorFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SignInErrorFragmentSubcomponent extends AndroidInjector<SignInErrorFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignInErrorFragment> {

        }
    }

    /**
     * The class is abstract with a private constructor, so the module is only used for its
     * declarations.
     */
    private FragmentBindingsModule_SignInErrorFragment() {}
}
