/*
 * Plain stand-in for the Dotmetrics (UKOM) measurement SDK (dotmetrics.analytics), which no registry
 * serves. Only the members echo's UkomWrapper calls; the session keeps the user's opt-out choice.
 */
package dotmetrics.analytics;

import android.content.Context;

public class DotmetricsSession {

    private boolean optOut;

    public DotmetricsSession(Context context) {
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }
}
