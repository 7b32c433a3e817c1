/*
 * Plain stand-in for the Dotmetrics (UKOM) measurement SDK (dotmetrics.analytics), which no registry
 * serves. Only the members echo's UkomWrapper calls; it records the settings and measures nothing.
 * Echo reaches it only with ukom.enabled=true.
 */
package dotmetrics.analytics;

import android.app.Application;
import android.content.Context;

public final class Dotmetrics {

    private static boolean useDeviceIdentifiers = true;
    private static Application application;

    private Dotmetrics() {
    }

    public static void shouldUseDeviceIdentifiers(boolean use, Context context) {
        useDeviceIdentifiers = use;
    }

    public static void init(Application app) {
        application = app;
    }
}
