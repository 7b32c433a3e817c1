/*
 * Wraps the Dotmetrics analytics library. The caller supplies an Application and a Context through
 * the setters, then initialise creates a session, turns off device identifiers and starts the
 * library. setOptIn only reaches the session after a successful initialise, and hasStarted reports
 * whether that happened.
 */
package uk.co.quarator.echo.delegate.ukom;

import android.app.Application;
import android.content.Context;

import dotmetrics.analytics.Dotmetrics;
import dotmetrics.analytics.DotmetricsSession;

public class UkomWrapper {
    private DotmetricsSession session;
    private Application application;
    private Context context;

    protected Boolean started = false;

    /**
     * If either setter has not been called, this returns without error, creates no session and
     * leaves started false.
     */
    public void initialise() {

        Boolean initialisedSuccessfully = true;


        if(context == null || application == null){
            initialisedSuccessfully =  false;
        }

        if (initialisedSuccessfully) {
            session = new DotmetricsSession(this.context);
            Dotmetrics.shouldUseDeviceIdentifiers(false, context);
            Dotmetrics.init(application);
            started = true;
        }
    }


    public void setOptIn(Boolean optIn) {
        if (hasDotmetricsSession()) {
            session.setOptOut(!optIn);
        }
    }

    public Boolean hasStarted() {
        return started;
    }


    private Boolean hasDotmetricsSession() {
        return (session != null);
    }


    public void setApplication(Application application) {
        this.application = application;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
