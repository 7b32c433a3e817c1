/*
 * Dialog fragment base that subscribes to the event bus's back-to-home requests in onCreate and
 * disposes that subscription in onDestroy. On each request it dismisses itself unless a subclass
 * turned that off. Every show call goes through a path that adds the fragment with a
 * state-loss-tolerant commit and logs an IllegalStateException instead of letting it propagate.
 */
package axis.androidtv.sdk.app.template.pageentry.base.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.common.log.AxisLogger;
import axis.androidtv.sdk.app.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Defaults to true, so each subclass dismisses on a back-to-home request unless it calls
     * setDismissWhenBackToHome(false).
     */
    private boolean dismissWhenBackToHome = true;
    protected CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        disposables.add(RxEventBus.getInstance().getBackToHomeRequest()
                .subscribe(this::onBackToHome));
    }

    @Override
    public void onDestroy() {
        // Disposing here ends the back-to-home subscription, so a destroyed dialog no longer
        // receives dismiss requests.
        disposables.dispose();
        super.onDestroy();
    }

    protected final void setDismissWhenBackToHome(boolean dismissWhenBackToHome) {
        this.dismissWhenBackToHome = dismissWhenBackToHome;
    }

    /**
     * requester is not read here; an override can inspect it to decide whether to dismiss.
     */
    protected void onBackToHome(String requester) {
        if (dismissWhenBackToHome) {
            dismiss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        showAllowingStateLoss(manager, tag);
    }

    /**
     * show after activity state saved causes IllegalStateException
     * wrap into this method to handle dialog.show() safely.
     *
     * @param manager fragment manager
     * @param tag     fragment tag
     */
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // A null or empty tag skips the lookup and always takes the add path.
            Fragment foundFragment = tag != null && !tag.isEmpty()
                    ? manager.findFragmentByTag(tag) : null;

            if (foundFragment == null) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                // Unlike a normal commit, this does not throw once the activity state is saved,
                // but the add can be lost if the activity is later restored.
                ft.commitAllowingStateLoss();
            } else {
                // When a fragment with this tag already exists, the regular show is used, and any
                // IllegalStateException it throws is caught below.
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            AxisLogger.instance().e(CommonUtils.getErrorMessage(e), e);
        }
    }

}
