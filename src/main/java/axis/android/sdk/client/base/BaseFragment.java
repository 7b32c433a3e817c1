/*
 * Base fragment for injected screens. onAttach caches the application and runs Dagger injection.
 * onCreate makes the CompositeDisposable, onCreateView inflates the subclass layout, and onDestroy
 * disposes the subscriptions through unbind. It also offers a connectivity snackbar and an
 * alert-dialog helper.
 */
package axis.android.sdk.client.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {
    protected CompositeDisposable disposables;
    protected AxisApplication axisApp;
    private Snackbar snackbar;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        // requireContext is used because the context must exist here; the cast throws unless the
        // application extends AxisApplication.
        axisApp = (AxisApplication) requireContext().getApplicationContext();
        // Injection comes before super.onAttach, so injected fields are set before any later
        // lifecycle callback runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutId();
        // A layout id of 0 means the fragment has no layout, so null is returned and the fragment
        // has no view.
        return layout != 0 ? inflater.inflate(layout, container, false) : null;
    }

    @Override
    public void onDestroy() {
        unbind();
        super.onDestroy();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Overridable disposal hook. Once disposed, the CompositeDisposable disposes anything added
     * later right away.
     */
    protected void unbind() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    protected void logCommonError(Throwable throwable) {
        AxisLogger.instance().e("Error occurred", throwable);
    }

    protected void onConnectivityChanged(ConnectivityModel.State state, int stringResId) {
        if (state == ConnectivityModel.State.DISCONNECTED) {
            // Needs a non-null view, so it only works between onCreateView and onDestroyView.
            snackbar = Snackbar.make(getView(), stringResId, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

    protected void showAlertDialog(DialogFragment dialogFragment) {
        // requireFragmentManager throws IllegalStateException if the fragment is not attached.
        dialogFragment.show(requireFragmentManager(), "create_alert_dialog");
    }
}
