/*
 * Dagger module that creates the NavigationManager from the PageModel. @Singleton lets the
 * component reuse one instance, while this method builds a new one on each call.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NavigationModule {

    @Provides
    @Singleton
    protected NavigationManager provideNavigationManager(PageModel pageModel) {
        return new NavigationManager(pageModel);
    }

}
