/*
 * Provides the DeepLinkHandler, built with its no-argument constructor and shared within the
 * singleton-scoped component.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DeepLinkingModule {

    @Provides
    @Singleton
    DeepLinkHandler provideDeepLinkModule() {
        return new DeepLinkHandler();
    }

}
