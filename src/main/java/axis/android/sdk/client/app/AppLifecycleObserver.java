/*
 * Turns app lifecycle callbacks into analytics app events. ON_STOP sends APP_SUSPENDED, ON_DESTROY
 * sends APP_CLOSED, and ON_RESUME sends APP_RESTORED except on the first resume after ON_CREATE.
 * The static isFirstRun flag carries that state between the callbacks.
 */
package axis.android.sdk.client.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.client.analytics.AnalyticsActions;

import javax.inject.Singleton;

@Singleton
public class AppLifecycleObserver implements LifecycleObserver {
    private final AnalyticsActions analyticsActions;

    public static boolean isFirstRun = false;

    public AppLifecycleObserver(AnalyticsActions analyticsActions) {
        this.analyticsActions = analyticsActions;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void appStarted() {
        isFirstRun = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appSuspended() {
        analyticsActions.createAppEvent(AppEvent.Type.APP_SUSPENDED);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void appClosed() {
        analyticsActions.createAppEvent(AppEvent.Type.APP_CLOSED);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appReady() {

        // The first resume after create is the launch itself, so it is not counted as a restore.
        // Clearing the flag below makes every later resume count as one.
        if (!isFirstRun) {
            analyticsActions.createAppEvent(AppEvent.Type.APP_RESTORED);
        }

        isFirstRun = false;
    }
}
