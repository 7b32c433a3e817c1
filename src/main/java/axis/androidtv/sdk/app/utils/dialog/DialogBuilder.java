/*
 * Collects an error title, message, long-message flag, a cancellable flag and two Action callbacks
 * through chained setters, then build creates a PlayerErrorStateFragment that carries them. Title
 * and message go into the fragment's argument bundle under the BaseDialogBuilder key constants,
 * together with the flag under IS_ERROR_MESSAGE_LONGER. The callbacks and the cancellable flag are
 * set directly on the fragment. The built fragment is shown through the inherited show.
 */
package axis.androidtv.sdk.app.utils.dialog;

import android.os.Bundle;

import androidx.annotation.StringRes;

import axis.android.sdk.common.objects.functional.Action;
import axis.androidtv.sdk.app.player.PlayerErrorStateFragment;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

public class DialogBuilder extends BaseDialogBuilder {
    public static final String IS_ERROR_MESSAGE_LONGER = "ERROR_MESSAGE_LONGER";

    /**
     * 0 means no resource id was set; a nonzero id wins over errorTitle.
     */
    private int errorTitleId = 0;
    private String errorTitle;
    private int errorMessageId = 0;
    private String errorMessage;
    private boolean isErrorMessageLonger;
    /**
     * Passed to the fragment by setListener, separately from dismissListener.
     */
    private Action listener;
    private Action dismissListener;
    /**
     * Defaults to true. build calls setCancelable(false) only when this is false.
     */
    private boolean isCancellable = true;

    public DialogBuilder setErrorTitle(@StringRes int errorTitleId) {
        this.errorTitleId = errorTitleId;
        return this;
    }

    public DialogBuilder setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
        return this;
    }

    public DialogBuilder setErrorMessage(@StringRes int errorMessageId) {
        this.errorMessageId = errorMessageId;
        return this;
    }

    public DialogBuilder setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public DialogBuilder setErrorMessageLonger(boolean isErrorMessageLonger) {
        this.isErrorMessageLonger = isErrorMessageLonger;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        isCancellable = cancelable;
        return this;
    }

    public DialogBuilder setListener(Action listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder setDismissListener(Action dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public BaseDialogFragment build() {
        PlayerErrorStateFragment dialogFragment = PlayerErrorStateFragment.newInstance();

        setDataInFragmentBundle(dialogFragment);

        // Both callbacks are passed even when they were never set, so the fragment may receive
        // null.
        dialogFragment.setListener(listener);
        dialogFragment.setDismissListener(dismissListener);
        if (!isCancellable) {
            dialogFragment.setCancelable(false);
        }
        return dialogFragment;
    }

    /**
     * put data into fragment's bundle
     */
    private void setDataInFragmentBundle(PlayerErrorStateFragment dialogFragment) {
        // Adds to any arguments newInstance already set instead of replacing them.
        Bundle bundle = dialogFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Only one form is written. If both setErrorTitle(id) and setErrorTitle("text") were
        // called, only ERROR_TITLE_ID is stored. With no id, the string is stored even when it is
        // null.
        if (errorTitleId != 0) {
            bundle.putInt(BaseDialogBuilder.ERROR_TITLE_ID, errorTitleId);
        } else {
            bundle.putString(BaseDialogBuilder.ERROR_TITLE, errorTitle);
        }

        if (errorMessageId != 0) {
            bundle.putInt(BaseDialogBuilder.ERROR_MESSAGE_ID, errorMessageId);
        } else {
            bundle.putString(BaseDialogBuilder.ERROR_MESSAGE, errorMessage);
        }

        // Always written, so the fragment reads false unless setErrorMessageLonger(true) was
        // called.
        bundle.putBoolean(IS_ERROR_MESSAGE_LONGER, isErrorMessageLonger);

        dialogFragment.setArguments(bundle);
    }
}
