/*
 * Adapts ItemDetailModule.providesSeasonItemViewModel to Dagger's Factory interface. The get
 * method resolves a ContentActions from its provider and passes it to the module method, and the
 * result is null-checked before it is returned. The static create and provideInstance entry points
 * let callers build the factory, or obtain one instance, without holding a factory object.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemDetailModule_ProvidesSeasonItemViewModelFactory
  implements Factory<SeasonItemViewModel> {
  private final ItemDetailModule module;

  private final Provider<ContentActions> contentActionsProvider;

  public ItemDetailModule_ProvidesSeasonItemViewModelFactory(
      ItemDetailModule module, Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  /**
   * Each call builds a new view model, because nothing is cached in this factory.
   */
  @Override
  public SeasonItemViewModel get() {
    return provideInstance(module, contentActionsProvider);
  }

  public static SeasonItemViewModel provideInstance(
      ItemDetailModule module, Provider<ContentActions> contentActionsProvider) {
    return proxyProvidesSeasonItemViewModel(module, contentActionsProvider.get());
  }

  public static ItemDetailModule_ProvidesSeasonItemViewModelFactory create(
      ItemDetailModule module, Provider<ContentActions> contentActionsProvider) {
    return new ItemDetailModule_ProvidesSeasonItemViewModelFactory(module, contentActionsProvider);
  }

  public static SeasonItemViewModel proxyProvidesSeasonItemViewModel(
      ItemDetailModule instance, ContentActions contentActions) {
    // If the module method returns null, this check throws with the message below, so the null
    // never reaches the field or constructor being injected.
    return Preconditions.checkNotNull(
        instance.providesSeasonItemViewModel(contentActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
