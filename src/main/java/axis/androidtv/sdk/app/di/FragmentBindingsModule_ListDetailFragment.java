/*
 * Makes ListDetailFragment injectable through Dagger's dispatching fragment injector. That
 * injector finds the builder bound here by the fragment's class and builds a subcomponent for each
 * injection.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ListDetailFragment {
  private FragmentBindingsModule_ListDetailFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ListDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ListDetailFragmentSubcomponent.Builder builder);

  /**
   * Lists no modules, so every binding comes from the parent component.
   */
  @Subcomponent
  public interface ListDetailFragmentSubcomponent extends AndroidInjector<ListDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ListDetailFragment> {}
  }
}
