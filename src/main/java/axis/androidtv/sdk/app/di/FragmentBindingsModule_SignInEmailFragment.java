/*
 * Makes SignInEmailFragment injectable through Dagger's Android injection: its builder is bound
 * into the fragment-class map of injector factories under the class key.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_SignInEmailFragment {
  private FragmentBindingsModule_SignInEmailFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SignInEmailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SignInEmailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SignInEmailFragmentSubcomponent extends AndroidInjector<SignInEmailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInEmailFragment> {}
  }
}
