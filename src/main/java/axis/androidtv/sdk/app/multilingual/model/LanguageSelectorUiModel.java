/*
 * Carries the language selector's data: the display names, the index to preselect, and the
 * callback run with the chosen index. It is Parcelable so it can travel in a fragment argument
 * Bundle, but only the names and the index go into the parcel.
 */
package axis.androidtv.sdk.app.multilingual.model;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.common.objects.functional.Action1;

import java.util.List;

public class LanguageSelectorUiModel implements Parcelable {
    public static final Creator<LanguageSelectorUiModel> CREATOR = new Creator<LanguageSelectorUiModel>() {
        @Override
        public LanguageSelectorUiModel createFromParcel(Parcel in) {
            return new LanguageSelectorUiModel(in);
        }

        @Override
        public LanguageSelectorUiModel[] newArray(int size) {
            return new LanguageSelectorUiModel[size];
        }
    };
    private List<String> languages;
    private int defaultPosition;
    private Action1<Integer> selectedAction;

    public LanguageSelectorUiModel(List<String> languages, int defaultPosition, Action1<Integer> selectedAction) {
        this.languages = languages;
        this.defaultPosition = defaultPosition;
        this.selectedAction = selectedAction;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, the list and then the int.
     * selectedAction is not parceled, so a copy rebuilt here holds null for it until
     * setSelectedAction is called.
     */
    protected LanguageSelectorUiModel(Parcel in) {
        languages = in.createStringArrayList();
        defaultPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order needs the same change in the Parcel constructor.
        dest.writeStringList(languages);
        dest.writeInt(defaultPosition);
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public Action1<Integer> getSelectedAction() {
        return selectedAction;
    }

    public void setSelectedAction(Action1<Integer> selectedAction) {
        this.selectedAction = selectedAction;
    }
}
