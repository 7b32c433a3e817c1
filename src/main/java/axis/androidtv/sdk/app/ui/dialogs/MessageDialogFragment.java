/*
 * Shows a two-button alert dialog built from a MessageDialogUiModel passed in the fragment
 * arguments. newInstance stores the model in a Bundle, and onCreateDialog reads it back and builds
 * the dialog. Each button click goes through onClickButton, which forwards POSITIVE or NEGATIVE to
 * the model's callback and may then dismiss. The model field is shared by dialog creation and
 * click handling, and it is cleared in onDestroy.
 */
package axis.androidtv.sdk.app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import axis.android.sdk.common.util.FragmentUtils;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.ui.dialogs.model.MessageDialogUiModel;

public class MessageDialogFragment extends BaseDialogFragment {

    private MessageDialogUiModel messageDialogUiModel;

    private static final String KEY_MESSAGE_DLG_UI_MODEL = "message_dialog_ui_model";

    public static MessageDialogFragment newInstance(MessageDialogUiModel messageDialogUiModel) {
        Bundle bundle = new Bundle();
        // Keeping the model in the arguments lets it come back when the fragment is re-created,
        // but only the strings that MessageDialogUiModel writes to its parcel survive that trip.
        bundle.putParcelable(KEY_MESSAGE_DLG_UI_MODEL, messageDialogUiModel);
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        messageDialogUiModel = FragmentUtils.getParcelableArgAs(this, KEY_MESSAGE_DLG_UI_MODEL);
        // With no model there is nothing to show, so the fragment dismisses itself and returns the
        // base class dialog instead of building one.
        if (messageDialogUiModel == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder
                .setTitle(messageDialogUiModel.getTitle())
                .setMessage(messageDialogUiModel.getMessage())
                .setPositiveButton(messageDialogUiModel.getPositiveButtonTitle(), (dialogInterface, i) -> onClickButton(MessageDialogUiModel.ButtonAction.POSITIVE))
                .setNegativeButton(messageDialogUiModel.getNegativeButtonTitle(), (dialogInterface, i) -> onClickButton(MessageDialogUiModel.ButtonAction.NEGATIVE));
        return builder.create();
    }

    @Override
    public void onDestroy() {
        messageDialogUiModel = null;
        super.onDestroy();
    }

    public void onClickButton(MessageDialogUiModel.ButtonAction buttonAction) {
        // The callback is absent when the model was rebuilt from a parcel, because writeToParcel
        // does not carry it.
        if (messageDialogUiModel.getButtonAction() != null) {
            messageDialogUiModel.getButtonAction().call(buttonAction);
        }
        if (messageDialogUiModel.isDismissOnAction()) {
            dismiss();
        }
    }
}
