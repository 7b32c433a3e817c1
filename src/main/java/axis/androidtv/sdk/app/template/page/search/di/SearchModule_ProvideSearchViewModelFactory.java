/*
 * Adapts SearchModule.provideSearchViewModel to Dagger's Factory interface. get() resolves
 * SearchActions from its provider, hands it to the module method, and rejects a null result. The
 * static create and proxy methods let component code build the factory, or call the module method
 * directly, without going through get().
 */
package axis.androidtv.sdk.app.template.page.search.di;

import axis.android.sdk.client.search.SearchActions;
import axis.androidtv.sdk.app.template.page.search.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final SearchModule module;

  private final Provider<SearchActions> searchActionsProvider;

  public SearchModule_ProvideSearchViewModelFactory(SearchModule module,
      Provider<SearchActions> searchActionsProvider) {
    this.module = module;
    this.searchActionsProvider = searchActionsProvider;
  }

  @Override
  public SearchViewModel get() {
    // Delegates to the static path so that instance and static callers share one code route.
    return provideInstance(module, searchActionsProvider);
  }

  public static SearchViewModel provideInstance(SearchModule module,
      Provider<SearchActions> searchActionsProvider) {
    // The provider is resolved on every call, so each view model may receive a different
    // SearchActions unless that binding is scoped.
    return proxyProvideSearchViewModel(module, searchActionsProvider.get());
  }

  public static SearchModule_ProvideSearchViewModelFactory create(SearchModule module,
      Provider<SearchActions> searchActionsProvider) {
    return new SearchModule_ProvideSearchViewModelFactory(module, searchActionsProvider);
  }

  public static SearchViewModel proxyProvideSearchViewModel(SearchModule instance,
      SearchActions searchActions) {
    // Throws a NullPointerException carrying this message if the module returns null, because the
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideSearchViewModel(searchActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
