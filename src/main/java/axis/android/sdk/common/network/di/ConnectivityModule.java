/*
 * Dagger module that supplies one ConnectivityModel and one ConnectivityManager per component. The
 * manager receives that same model instance and uses the Application as its Context.
 */
package axis.android.sdk.common.network.di;

import android.app.Application;

import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ConnectivityModule {

    /**
     * Passed to the manager as its Context.
     */
    private final Application application;

    public ConnectivityModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    ConnectivityManager provideConnectivityManager(ConnectivityModel connectivityModel) {
        return new ConnectivityManager(this.application, connectivityModel);
    }

    @Singleton
    @Provides
    ConnectivityModel provideConnectivityModel() {
        return new ConnectivityModel();
    }
}
