package uk.co.quarator.smpan.ui.placeholder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends application-wide lifecycle and configuration callbacks to listeners of the one Activity
 * behind the given Context.
 */
class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    /**
     * Held weakly, so this adapter, which is registered on the Application, does not keep the
     * Activity alive.
     */
    private final WeakReference<Activity> activity;
    // Kept so teardown can unregister even when no Activity was resolved
    private final Context applicationContext;
    /**
     * Copy-on-write lists, so listeners can be added or removed while callbacks are being
     * delivered.
     */
    private List<RotateListener> rotateListeners = new CopyOnWriteArrayList<>();
    private List<FinishedListener> finishListeners = new CopyOnWriteArrayList<>();
    private List<HiddenListener> hiddenListeners = new CopyOnWriteArrayList<>();
    private List<ResumeListener> resumeListeners = new CopyOnWriteArrayList<>();

    ActivityLifecycleCallbacksAdapter(Context context) {
        activity = new WeakReference<>(getParentActivity(context));
        applicationContext = context.getApplicationContext();
        register();
    }

    /**
     * Registers with the Application; after teardown this registers the adapter again.
     */
    void register() {
        ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        applicationContext.registerComponentCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The Application sends events for every Activity, so only the tracked Activity's events
        // are passed on. When no Activity was resolved, nothing is delivered.
        if (this.activity.get() != null && this.activity.get().equals(activity)) {
            for (ResumeListener listener : resumeListeners) {
                listener.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.activity.get() != null && this.activity.get().equals(activity)) {
            // When the Activity is stopped, it is either finishing (finish listeners) or only
            // hidden (hidden listeners), never both.
            if (this.activity.get().isFinishing()) {
                for (FinishedListener listener : finishListeners) {
                    listener.onFinish();
                }
            } else {
                for (HiddenListener listener : hiddenListeners) {
                    listener.hidden();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called for any configuration change, not only rotation, and it is not filtered by
        // Activity.
        for (RotateListener listener : rotateListeners) {
            listener.onRotate();
        }
    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Must be called, or the Application keeps this adapter and its listeners for as long as the
     * process runs.
     */
    void teardown() {
        finishListeners.clear();
        resumeListeners.clear();
        rotateListeners.clear();
        hiddenListeners.clear();
        ((Application) applicationContext).unregisterActivityLifecycleCallbacks(this);
        applicationContext.unregisterComponentCallbacks(this);
    }

    /*
     * Resolves the Activity behind the Context supplied. This can be null if there is
     * no Activity. Activitys are accessed via Context refrences. To enable tracking
     * of the Activity lifecycle we must get the activity. In theory this could be null.
     * This occurs if the embedding application gives us the application Context or an
     * unsupported Context. If the PlayoutWindow has been inflated without a specifc Context
     * then this should be the Activity.
     */
    private static Activity getParentActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Follows wrapped Contexts, such as themed ones, down to the Activity.
        if (context instanceof ContextWrapper) {
            return getParentActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    void addHiddenListener(HiddenListener hiddenListener) {
        hiddenListeners.add(hiddenListener);
    }

    void addFinishListener(FinishedListener finishListener) {
        this.finishListeners.add(finishListener);
    }

    void addRotationListener(RotateListener rotateListener) {
        this.rotateListeners.add(rotateListener);
    }

    void addResumeListener(ResumeListener resumeListener) {
        this.resumeListeners.add(resumeListener);
    }
}
