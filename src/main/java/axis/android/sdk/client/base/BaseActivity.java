/*
 * Base activity that builds a new CompositeDisposable for each instance and sets the subclass
 * layout. It caches the application as AxisApplication and then calls initialise. onDestroy
 * disposes all subscriptions. It also offers error-logging helpers and an indefinite snackbar
 * shown while connectivity is lost.
 */
package axis.android.sdk.client.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;

import com.amazon.android.Kiwi;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG_DEEP_LINK = "DeepLink-GWN";

    protected CompositeDisposable disposables;
    protected AxisApplication axisApp;
    private Snackbar snackbar;

    public abstract int getLayoutId();

    public abstract void initialise();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with Kiwi.onDestroy in onDestroy, and called here before the superclass onCreate.
        Kiwi.onCreate(this, false);
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        setContentView(getLayoutId());
        // Throws ClassCastException unless the application class extends AxisApplication.
        axisApp = (AxisApplication) getApplicationContext();
        // Runs last, so subclasses can rely on the disposables, the content view and axisApp in
        // initialise.
        initialise();
    }

    @Override
    protected void onDestroy() {
        Kiwi.onDestroy(this);
        if (disposables != null) {
            disposables.dispose();
        }
        // Drops the snackbar reference so it no longer holds the destroyed activity's view.
        snackbar = null;
        super.onDestroy();
    }

    protected void logCommonError(Throwable throwable) {
        if (throwable != null) {
            AxisLogger.instance().e("Error occurred", throwable);
        }
    }

    /**
     * Picks the logger overload by which arguments are present; when both are null, a generic
     * message is logged.
     */
    public static void logDeepLinkError(String errorMsg, Throwable error) {
        if (errorMsg != null && error != null) {
            AxisLogger.instance().e(TAG_DEEP_LINK, errorMsg, error);
        } else if (errorMsg != null) {
            AxisLogger.instance().e(TAG_DEEP_LINK, errorMsg);
        } else if (error != null) {
            AxisLogger.instance().e(TAG_DEEP_LINK, error);
        } else {
            AxisLogger.instance().e(TAG_DEEP_LINK, "Error occurred");
        }
    }

    protected void onConnectivityChanged(ConnectivityModel.State state, int stringResId) {
        if (state == ConnectivityModel.State.DISCONNECTED) {
            // LENGTH_INDEFINITE keeps the bar on screen until a later state other than
            // DISCONNECTED dismisses the most recently shown one.
            snackbar = Snackbar.make(findViewById(android.R.id.content), stringResId, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

}
