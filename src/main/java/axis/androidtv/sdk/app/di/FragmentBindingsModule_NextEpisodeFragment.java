/*
 * Declares the Dagger subcomponent that injects NextEpisodeFragment and binds its builder into the
 * class-keyed injector map that the dispatching fragment injector searches.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.player.NextEpisodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_NextEpisodeFragment {
  private FragmentBindingsModule_NextEpisodeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NextEpisodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      NextEpisodeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NextEpisodeFragmentSubcomponent extends AndroidInjector<NextEpisodeFragment> {
    /**
     * Its seed is the NextEpisodeFragment being injected, held for the subcomponent's bindings.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NextEpisodeFragment> {}
  }
}
