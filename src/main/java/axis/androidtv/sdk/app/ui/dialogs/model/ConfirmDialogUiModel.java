/*
 * Carries the callback for a PIN confirmation dialog. The callback receives the pressed
 * ButtonAction paired with a String.
 */
package axis.androidtv.sdk.app.ui.dialogs.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import axis.android.sdk.client.ui.dialogs.model.ButtonAction;

import io.reactivex.functions.Consumer;

public class ConfirmDialogUiModel implements Parcelable {

    private Consumer<Pair<ButtonAction, String>> confirmAction;

    /**
     * Used only by CREATOR, and it leaves confirmAction null.
     */
    private ConfirmDialogUiModel() {

    }

    public ConfirmDialogUiModel(Consumer<Pair<ButtonAction, String>> confirmAction) {
        this.confirmAction = confirmAction;
    }

    public Consumer<Pair<ButtonAction, String>> getConfirmAction() {
        return confirmAction;
    }

    public static final Parcelable.Creator<ConfirmDialogUiModel> CREATOR = new Parcelable.Creator<ConfirmDialogUiModel>() {
        @Override
        public ConfirmDialogUiModel createFromParcel(Parcel in) {
            // writeToParcel writes nothing, so a model rebuilt here has no confirm action and
            // getConfirmAction returns null. The consumer lasts only as long as the original
            // object is kept.
            return new ConfirmDialogUiModel();
        }

        @Override
        public ConfirmDialogUiModel[] newArray(int size) {
            return new ConfirmDialogUiModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
