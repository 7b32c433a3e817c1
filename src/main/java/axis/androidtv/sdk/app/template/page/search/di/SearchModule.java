/*
 * Dagger module for search that builds a new SearchViewModel around whatever SearchActions the
 * component supplies, each time it is asked.
 */
package axis.androidtv.sdk.app.template.page.search.di;

import axis.android.sdk.client.search.SearchActions;
import axis.androidtv.sdk.app.template.page.search.SearchViewModel;

import dagger.Module;
import dagger.Provides;

/**
 * Use to provide Search feature dependencies
 */
@Module
public class SearchModule {

    /**
     * Unscoped, so every injection point receives its own view model rather than a shared one.
     */
    @Provides
    SearchViewModel provideSearchViewModel(SearchActions searchActions) {
        return new SearchViewModel(searchActions);
    }
}
