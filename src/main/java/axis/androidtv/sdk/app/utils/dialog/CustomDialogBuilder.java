/*
 * Collects a title, message, action labels, an action listener and a cancellable flag through
 * chained setters, then build creates a CustomDialogFragment that carries them. Text goes into the
 * fragment's argument bundle under the key constants from BaseDialogBuilder plus ACTION_TEXT_LIST.
 * The listener and the cancellable flag are set directly on the fragment. The built fragment is
 * shown through the inherited show.
 */
package axis.androidtv.sdk.app.utils.dialog;

import android.os.Bundle;

import androidx.annotation.StringRes;

import axis.android.sdk.common.objects.functional.Action2;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.ui.CustomDialogFragment;

import java.util.ArrayList;

public class CustomDialogBuilder extends BaseDialogBuilder {
    public static final String ACTION_TEXT_LIST = "ACTION_TEXT_LIST";

    /**
     * 0 means no resource id was set. A nonzero id takes precedence over errorTitle when the
     * bundle is filled.
     */
    private int errorTitleId = 0;
    private String errorTitle;
    private int errorMessageId = 0;
    private String errorMessage;
    private ArrayList<String> actionTextList;
    /**
     * Handed to the fragment; it receives an action index and a string.
     */
    private Action2<Integer, String> itemActionListener;
    /**
     * Defaults to true. build only ever calls setCancelable(false), so the fragment keeps its own
     * default otherwise.
     */
    private boolean isCancellable = true;

    public CustomDialogBuilder setTitle(@StringRes int errorTitleId) {
        this.errorTitleId = errorTitleId;
        return this;
    }

    public CustomDialogBuilder setTitle(String errorTitle) {
        this.errorTitle = errorTitle;
        return this;
    }

    public CustomDialogBuilder setMessage(@StringRes int errorMessageId) {
        this.errorMessageId = errorMessageId;
        return this;
    }

    public CustomDialogBuilder setMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Returns only the string message; a message set by resource id is not reflected here.
     */
    public String getMessage() {
        return errorMessage;
    }

    public CustomDialogBuilder setCancellable(boolean cancellable) {
        isCancellable = cancellable;
        return this;
    }

    public CustomDialogBuilder setActionTextList(ArrayList<String> actionTextList) {
        this.actionTextList = actionTextList;
        return this;
    }

    public CustomDialogBuilder setItemActionListener(Action2<Integer, String> itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    public BaseDialogFragment build() {
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance();

        setDataInFragmentBundle(dialogFragment);

        dialogFragment.setItemActionListener(itemActionListener);
        if (!isCancellable) {
            dialogFragment.setCancelable(false);
        }
        return dialogFragment;
    }

    /**
     * put data into fragment's bundle
     */
    private void setDataInFragmentBundle(CustomDialogFragment dialogFragment) {
        // Adds to any arguments newInstance already set instead of replacing them.
        Bundle bundle = dialogFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Only one form is written. If both setTitle(id) and setTitle("text") were called, only
        // ERROR_TITLE_ID is stored. With no id, the string is stored even when it is null.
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

        // The key is left out entirely when no list was given.
        if (actionTextList != null) {
            bundle.putStringArrayList(ACTION_TEXT_LIST, actionTextList);
        }

        dialogFragment.setArguments(bundle);
    }
}
