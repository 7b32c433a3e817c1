/*
 * Carries the single result of an account lookup as an Integer flag that Gson reads from the
 * "doesAccountExist" key. That one field drives equals, hashCode, toString and the Parcel round
 * trip.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Represents searchAccount api response
 */

public class SearchAccountResponse  implements Parcelable {
    /**
     * Boxed, so an absent key leaves it null; nothing here limits it to 0 or 1, so compare with
     * Integer.valueOf(1).equals(getDoesAccountExist()) rather than unboxing.
     */
    @SerializedName("doesAccountExist")
    private Integer doesAccountExist = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SearchAccountResponse() {
    }

    /**
     * Reads the one value writeToParcel wrote; a null stays null because writeValue records null
     * with its own tag.
     */
    SearchAccountResponse(Parcel in) {
        doesAccountExist = (Integer) in.readValue(null);
    }

    public SearchAccountResponse doesAccountExist(Integer doesAccountExist) {
        this.doesAccountExist = doesAccountExist;
        return this;
    }

    /**
     * Returns 1 if account is found, 0 otherwise.
     * @return doesAccountExist
     **/
    @ApiModelProperty(required = true, example = "null", value = "Returns 1 if account is found, 0 otherwise.")
    public Integer getDoesAccountExist() {
        // Returns null when unset; unboxing that into an int throws NullPointerException.
        return doesAccountExist;
    }

    public void setDoesAccountExist(Integer doesAccountExist) {
        this.doesAccountExist = doesAccountExist;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchAccountResponse searchAccountResponse = (SearchAccountResponse) o;
        // Objects.equals makes two responses with a null flag equal, and Integer equality compares
        // by value, so two separately boxed 1s match.
        return Objects.equals(doesAccountExist, searchAccountResponse.doesAccountExist);
    }

    @Override
    public int hashCode() {
        return Objects.hash(doesAccountExist);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchAccountResponse {\n");

        sb.append("    doesAccountExist: ").append(toIndentedString(doesAccountExist)).append("\n");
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
        // For the Integer field this returns the digits unchanged, since they contain no line
        // breaks.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(doesAccountExist);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchAccountResponse> CREATOR = new Parcelable.Creator<SearchAccountResponse>() {
        @Override
        public SearchAccountResponse createFromParcel(Parcel in) {
            return new SearchAccountResponse(in);
        }

        @Override
        public SearchAccountResponse[] newArray(int size) {
            return new SearchAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
