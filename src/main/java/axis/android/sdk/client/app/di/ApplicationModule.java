/*
 * Binds application-level objects from the one Application handed to the constructor. That
 * instance is served both as itself and as the @ForApplication Context. A SessionManager is built
 * over it, and an AppLifecycleObserver is built from the AnalyticsActions the graph supplies. All
 * four providers carry @Singleton, so the component holds each result once per scope.
 */
package axis.android.sdk.client.app.di;

import android.app.Application;
import android.content.Context;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.common.di.qualifiers.ForApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the application, its context, the session manager and the app lifecycle observer.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    @ForApplication
    Context providesContext() {
        return application;
    }

    @Provides
    @Singleton
    SessionManager providesSessionManager() {
        // Constructs a new SessionManager on each call; only the @Singleton scope limits how often
        // that happens.
        return new SessionManager(application);
    }

    @Provides
    @Singleton
    AppLifecycleObserver provideAppLifecycleObserver(AnalyticsActions analyticsActions) {
        // Requires AnalyticsActions to be bound in the same graph, so the whole analytics chain is
        // built before the observer exists.
        return new AppLifecycleObserver(analyticsActions);
    }
}
