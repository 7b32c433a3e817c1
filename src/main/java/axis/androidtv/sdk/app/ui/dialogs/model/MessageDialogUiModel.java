/*
 * Holds the text and behaviour of a message dialog: a title, a message, two button labels, a
 * callback told which button was pressed, and whether a press dismisses the dialog. The three
 * public constructors chain, and each adds one field to the previous one; setters allow changes
 * after construction. Only the four strings travel through a Parcel, while the callback and the
 * dismiss flag do not.
 */
package axis.androidtv.sdk.app.ui.dialogs.model;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.common.objects.functional.Action1;

public class MessageDialogUiModel implements Parcelable {

    private String title;
    private String message;
    private String positiveButtonTitle;
    private String negativeButtonTitle;
    /**
     * This is null unless a constructor or setter supplies it, so callers must check it before
     * calling.
     */
    private Action1<ButtonAction> buttonAction;
    /**
     * The default of true applies in every constructor, including the Parcel one, because field
     * initializers run before each constructor body.
     */
    private boolean isDismissOnAction = true;

    /**
     * Reads the strings in the same order that writeToParcel writes them. Changing one order
     * without the other would shift values between fields; for example, the message would land in
     * title.
     */
    protected MessageDialogUiModel(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveButtonTitle = in.readString();
        negativeButtonTitle = in.readString();
    }

    /**
     * Leaves negativeButtonTitle and buttonAction null, so a caller gets only a positive label
     * unless it sets more.
     */
    public MessageDialogUiModel(String title, String message, String positiveButtonTitle) {
        this.title = title;
        this.message = message;
        this.positiveButtonTitle = positiveButtonTitle;
    }

    public MessageDialogUiModel(String title, String message, String positiveButtonTitle, Action1<ButtonAction> buttonAction) {
        this(title, message, positiveButtonTitle);
        this.buttonAction = buttonAction;
    }

    /**
     * Chains through the four-argument constructor, which in turn calls the three-argument one,
     * and then sets the negative label last.
     */
    public MessageDialogUiModel(String title, String message, String positiveButtonTitle, String negativeButtonTitle, Action1<ButtonAction> buttonAction) {
        this(title, message, positiveButtonTitle, buttonAction);
        this.negativeButtonTitle = negativeButtonTitle;
    }

    public static final Creator<MessageDialogUiModel> CREATOR = new Creator<MessageDialogUiModel>() {
        @Override
        public MessageDialogUiModel createFromParcel(Parcel in) {
            return new MessageDialogUiModel(in);
        }

        @Override
        public MessageDialogUiModel[] newArray(int size) {
            return new MessageDialogUiModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveButtonTitle);
        dest.writeString(negativeButtonTitle);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveButtonTitle() {
        return positiveButtonTitle;
    }

    public void setPositiveButtonTitle(String positiveButtonTitle) {
        this.positiveButtonTitle = positiveButtonTitle;
    }

    public String getNegativeButtonTitle() {
        return negativeButtonTitle;
    }

    public void setNegativeButtonTitle(String negativeButtonTitle) {
        this.negativeButtonTitle = negativeButtonTitle;
    }

    public Action1<ButtonAction> getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(Action1<ButtonAction> buttonAction) {
        this.buttonAction = buttonAction;
    }

    public boolean isDismissOnAction() {
        return isDismissOnAction;
    }

    public void setDismissOnAction(boolean dismissOnAction) {
        this.isDismissOnAction = dismissOnAction;
    }

    public enum ButtonAction {
        POSITIVE,
        NEGATIVE
    }
}
