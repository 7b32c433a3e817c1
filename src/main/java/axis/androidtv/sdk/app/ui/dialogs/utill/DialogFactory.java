/*
 * Static helpers that build the app's dialog fragments from plain arguments. Each one wraps its
 * arguments in the matching UI model before handing it to the fragment's newInstance.
 */
package axis.androidtv.sdk.app.ui.dialogs.utill;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.ui.dialogs.MessageDialogFragment;
import axis.androidtv.sdk.app.ui.dialogs.model.ConfirmDialogUiModel;
import axis.androidtv.sdk.app.ui.dialogs.model.MessageDialogUiModel;

import io.reactivex.functions.Consumer;

public class DialogFactory {

    /**
     * Private so that the class is used only through its static methods.
     */
    private DialogFactory() {
    }

    public static DialogFragment createErrorMessageDialog(String title, String message, String positiveButtonTitle,
                                                          String negativeButtonTitle,
                                                          Action1<MessageDialogUiModel.ButtonAction> buttonAction) {
        // Uses the five-argument model constructor, so the dismiss flag stays at its default of
        // true.
        return MessageDialogFragment.newInstance(new MessageDialogUiModel(title, message, positiveButtonTitle,
                negativeButtonTitle, buttonAction));

    }

    public static DialogFragment createConfirmPinDialog(Consumer<Pair<ButtonAction, String>> confirmAction) {
        // The consumer is wrapped in a ConfirmDialogUiModel for PinFragment. Because that model
        // does not parcel the consumer, the callback lives only in the object passed here.
        return PinFragment.newInstance(new ConfirmDialogUiModel(confirmAction));

    }
}
