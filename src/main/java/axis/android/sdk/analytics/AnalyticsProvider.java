/*
 * Extends the event tracker with an init step that receives an Android Context.
 */
package axis.android.sdk.analytics;

import android.content.Context;

public interface AnalyticsProvider extends AnalyticsEventTracker {
    void init(Context context);
}
