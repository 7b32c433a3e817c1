/*
 * Wires ItemDetailFragment into Dagger's Android injection. Its subcomponent builder is bound into
 * the map from fragment class to injector factory that the dispatching injector reads.
 */
package axis.androidtv.sdk.app.di;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_ItemDetailFragment {
  private FragmentBindingsModule_ItemDetailFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ItemDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ItemDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ItemDetailFragmentSubcomponent extends AndroidInjector<ItemDetailFragment> {
    /**
     * The fragment passed to inject becomes the seed instance, so bindings inside the subcomponent
     * can request the ItemDetailFragment itself.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ItemDetailFragment> {}
  }
}
