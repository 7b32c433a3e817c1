/*
 * Supplies the page factory and the home ApptvViewModel to the graph. Neither binding is scoped,
 * so every injection point receives a new instance.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.template.page.PageFactory;

import dagger.Provides;

@dagger.Module
public class PageFactoryModule {

    @Provides
    PageFactory provideFragmentFactory() {
        return new PageFactory();
    }

    /**
     * The three constructor arguments come from other modules in the graph.
     */
    @Provides
    ApptvViewModel provideAppViewModel(ContentActions contentActions, ConnectivityModel connectivityModel, DeepLinkHandler deepLinkHandler) {
        return new ApptvViewModel(contentActions, connectivityModel, deepLinkHandler);
    }
}
