/*
 * Requests a dagger.android injector subcomponent for the VideoProvider content provider, so that
 * it can be member-injected from the graph.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.launcher.search.data.VideoProvider;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
abstract class ProviderBindingsModule {

    @ContributesAndroidInjector
    abstract VideoProvider videoProvider();
}
