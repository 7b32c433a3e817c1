/*
 * Holds the fields sent to create a profile, each tied to a JSON key by Gson annotations, and lets
 * Android pass the same data between components as a Parcel. Each field can be set through a
 * fluent method that returns the object for chaining or through a plain setter, and both write the
 * same field. The parcel constructor reads the five values back in the exact order writeToParcel
 * writes them, so the two must change together. equals, hashCode and toString each cover all five
 * fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ProfileCreationRequest
 */
public class ProfileCreationRequest implements Parcelable {

    @SerializedName("name")
    private String name = null;

    /**
     * pinEnabled starts false and purchaseEnabled starts true. An object built with the
     * no-argument constructor therefore carries those values instead of null, and that includes
     * one Gson fills from JSON that leaves out these keys.
     */
    @SerializedName("pinEnabled")
    private Boolean pinEnabled = false;

    @SerializedName("purchaseEnabled")
    private Boolean purchaseEnabled = true;

    /**
     * Starts as an empty mutable list so addSegmentsItem works right after construction. The
     * segments setters replace the list reference without copying the list.
     */
    @SerializedName("segments")
    private List<String> segments = new ArrayList<String>();

    @SerializedName("languageCode")
    private String languageCode = null;

    public ProfileCreationRequest() {
    }

    /**
     * Returns this so calls can chain, for example new
     * ProfileCreationRequest().name("Kids").pinEnabled(true). It writes the same field as setName.
     */
    public ProfileCreationRequest name(String name) {
        this.name = name;
        return this;
    }

     /**
     * The unique name of the profile.
     * @return name
    **/
    @ApiModelProperty(example = "null", required = true, value = "The unique name of the profile.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProfileCreationRequest pinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

     /**
     * Whether an account pin is required to enter the profile.  If no account pin is defined this has no impact. 
     * @return pinEnabled
    **/
    @ApiModelProperty(example = "null", value = "Whether an account pin is required to enter the profile.  If no account pin is defined this has no impact. ")
    public Boolean getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    public ProfileCreationRequest purchaseEnabled(Boolean purchaseEnabled) {
        this.purchaseEnabled = purchaseEnabled;
        return this;
    }

     /**
     * Whether the profile can make purchases with the account payment options.
     * @return purchaseEnabled
    **/
    @ApiModelProperty(example = "null", value = "Whether the profile can make purchases with the account payment options.")
    public Boolean getPurchaseEnabled() {
        return purchaseEnabled;
    }

    public void setPurchaseEnabled(Boolean purchaseEnabled) {
        this.purchaseEnabled = purchaseEnabled;
    }

    public ProfileCreationRequest segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to whatever list is currently held. It throws NullPointerException if segments was
     * set to null, fails on a list that does not support add, and keeps duplicates.
     */
    public ProfileCreationRequest addSegmentsItem(String segmentsItem) {
        this.segments.add(segmentsItem);
        return this;
    }

     /**
     * The segments a profile should be placed under
     * @return segments
    **/
    @ApiModelProperty(example = "null", value = "The segments a profile should be placed under")
    public List<String> getSegments() {
        // Returns the held list itself, so changes the caller makes show up in this request and in
        // its equals and hashCode.
        return segments;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }

    public ProfileCreationRequest languageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

     /**
     * The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes 
     * @return languageCode
    **/
    @ApiModelProperty(example = "null", value = "The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes ")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the getClass results are compared, a subclass instance is never equal to this
        // class, even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProfileCreationRequest profileCreationRequest = (ProfileCreationRequest) o;
        // Objects.equals treats two nulls as equal and compares segments element by element in
        // order, so [a, b] and [b, a] differ.
        return Objects.equals(this.name, profileCreationRequest.name) &&
            Objects.equals(this.pinEnabled, profileCreationRequest.pinEnabled) &&
            Objects.equals(this.purchaseEnabled, profileCreationRequest.purchaseEnabled) &&
            Objects.equals(this.segments, profileCreationRequest.segments) &&
            Objects.equals(this.languageCode, profileCreationRequest.languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, pinEnabled, purchaseEnabled, segments, languageCode);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ProfileCreationRequest {\n");
        
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
        sb.append("    purchaseEnabled: ").append(toIndentedString(purchaseEnabled)).append("\n");
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
        sb.append("    languageCode: ").append(toIndentedString(languageCode)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Puts four spaces after every line break. A value that prints on two lines thus has its
        // second line indented under its field name, and null prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Android uses this creator to rebuild single objects and arrays from a Parcel. It forwards to
     * the package-private parcel constructor.
     */
    public static final Parcelable.Creator<ProfileCreationRequest> CREATOR
            = new Parcelable.Creator<ProfileCreationRequest>() {
        @Override
        public ProfileCreationRequest createFromParcel(Parcel in) {
            return new ProfileCreationRequest(in);
        }

        @Override
        public ProfileCreationRequest[] newArray(int size) {
            return new ProfileCreationRequest[size];
        }
    };

    /**
     * Reads each value in the order writeToParcel wrote it. Adding, removing or moving a field on
     * one side only shifts every later value into the wrong field and can make the casts fail.
     */
    ProfileCreationRequest(Parcel in){
        this.name = (String) in.readValue(null);
        this.pinEnabled = (Boolean) in.readValue(null);
        this.purchaseEnabled = (Boolean) in.readValue(null);
        this.segments = (List<String>) in.readValue(null);
        this.languageCode = (String) in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field is restored as null rather
        // than as the field default. A null pinEnabled, for example, comes back null, not false.
        dest.writeValue(name);
        dest.writeValue(pinEnabled);
        dest.writeValue(purchaseEnabled);
        dest.writeValue(segments);
        dest.writeValue(languageCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

}
