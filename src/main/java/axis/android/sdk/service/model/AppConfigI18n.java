/*
 * Holds the list of languages from the app configuration as a mutable model that Gson fills from
 * the "languages" JSON key and that Android can pass between components as a Parcelable. The
 * fluent methods and the setter replace or extend the one list field, which equals, hashCode and
 * toString all read. writeToParcel and the Parcel constructor must handle that field the same way,
 * and CREATOR is the entry point Android uses to rebuild an instance.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigI18n implements Parcelable {
    /**
     * Starts as an empty list so addLanguagesItem works on a fresh instance; after languages(null)
     * or setLanguages(null) the next addLanguagesItem throws NullPointerException.
     */
    @SerializedName("languages")
    private List<Language> languages = new ArrayList<Language>();

    public AppConfigI18n languages(List<Language> languages) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up here.
        this.languages = languages;
        return this;
    }

    public AppConfigI18n addLanguagesItem(Language languagesItem) {
        this.languages.add(languagesItem);
        return this;
    }

    /**
     * An array of available languages.
     *
     * @return languages
     **/
    @ApiModelProperty(example = "null", required = true, value = "An array of available languages.")
    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigI18n appConfigI18n = (AppConfigI18n) o;
        return Objects.equals(this.languages, appConfigI18n.languages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(languages);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigI18n {\n");

        sb.append("    languages: ").append(toIndentedString(languages)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.languages);
    }

    public AppConfigI18n() {
    }

    AppConfigI18n(Parcel in) {
        // The Language class loader lets readValue recreate the list's elements; a null list
        // written by writeToParcel comes back as null.
        this.languages = (List<Language>) in.readValue(Language.class.getClassLoader());
    }

    public static final Creator<AppConfigI18n> CREATOR = new Creator<AppConfigI18n>() {
        @Override
        public AppConfigI18n createFromParcel(Parcel source) {
            return new AppConfigI18n(source);
        }

        @Override
        public AppConfigI18n[] newArray(int size) {
            return new AppConfigI18n[size];
        }
    };
}
