/*
 * Sets VideoProvider's searchViewModel field from a Provider. create and the constructor only
 * store the provider, and each injectMembers call asks it for a value and hands that value to
 * injectSearchViewModel.
 */
package axis.androidtv.sdk.app.launcher.search.data;

import axis.androidtv.sdk.app.template.page.search.SearchViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoProvider_MembersInjector implements MembersInjector<VideoProvider> {
    private final Provider<SearchViewModel> searchViewModelProvider;

    public VideoProvider_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
        this.searchViewModelProvider = searchViewModelProvider;
    }

    public static MembersInjector<VideoProvider> create(Provider<SearchViewModel> searchViewModelProvider) {
        return new VideoProvider_MembersInjector(searchViewModelProvider);
    }

    @Override
    public void injectMembers(VideoProvider instance) {
        injectSearchViewModel(instance, searchViewModelProvider.get());
    }

    /**
     * Writes the field directly, so the value is stored exactly as given, including null.
     */
    public static void injectSearchViewModel(VideoProvider instance, SearchViewModel searchViewModel) {
        instance.searchViewModel = searchViewModel;
    }
}
