/*
 * Provides a PageFactory; with no scope, every request gets a fresh instance.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.template.page.PageFactory;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    @Provides
    PageFactory provideFragmentFactory() {
        return new PageFactory();
    }
}
