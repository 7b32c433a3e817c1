/*
 * Base class for builders that create dialog fragments, plus a shared tracker that keeps one of
 * those dialogs current. The static currentDialog holds the dialog last passed to show. show
 * dismisses the previous dialog, posts the new one's show to the activity's UI thread, then
 * records it. Subclasses supply build, and callers pass its result to show.
 */
package axis.androidtv.sdk.app.utils.dialog;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.lang.ref.WeakReference;

public abstract class BaseDialogBuilder {

    public static final String ERROR_TITLE_ID = "ERROR_TITLE_ID";
    public static final String ERROR_TITLE = "ERROR_TITLE";
    public static final String ERROR_MESSAGE_ID = "ERROR_MESSAGE_ID";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";

    /**
     * Set by show and cleared by dismissCurrentDialog.
     */
    protected static BaseDialogFragment currentDialog;

    public abstract BaseDialogFragment build();

    /**
     * Dismiss the current fragment.
     */
    public static synchronized void dismissCurrentDialog() {
        // A visible dialog is dismissed directly. Allowing state loss keeps the dismiss from
        // failing after the activity has saved its state.
        if (isDialogVisible()) {
            currentDialog.dismissAllowingStateLoss();
        } else if (currentDialog != null) {
            // A show may still be pending on the UI thread; dismiss once it has run.
            final BaseDialogFragment pending = currentDialog;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The fragment manager is set only once the show has run, so a show that never ran
                // is left alone.
                if (pending.getFragmentManager() != null) {
                    pending.dismissAllowingStateLoss();
                }
            });
        }
        currentDialog = null;
    }

    /**
     * @return True if there is fragment is showing otherwise false.
     */
    public static synchronized boolean isDialogVisible() {
        return currentDialog != null && currentDialog.isVisible();
    }

    public boolean show(BaseDialogFragment dialog) {
        return show(dialog, DialogUtils.getTopActivity());
    }

    public boolean show(BaseDialogFragment dialog, WeakReference<FragmentActivity> weakFragmentActivity) {
        // Returns false and shows nothing when no activity is held.
        if (weakFragmentActivity == null || weakFragmentActivity.get() == null) {
            return false;
        }

        dismissCurrentDialog();

        weakFragmentActivity
                .get()
                .runOnUiThread(
                        () -> dialog.show(
                                weakFragmentActivity.get().getSupportFragmentManager(),
                                "BaseDialogFragment"
                        )
                );

        // Recorded before the posted show has run, which is why dismissCurrentDialog handles a
        // dialog that is current but not yet visible.
        currentDialog = dialog;
        return true;
    }
}
