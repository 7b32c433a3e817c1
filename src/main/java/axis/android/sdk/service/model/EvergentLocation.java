/*
 * Holds three location values for an account: an origin location, whether the account is portable,
 * and a current location. Gson maps them by the SerializedName keys, and callers change them
 * through setters or through chaining methods that return this. The object also moves between
 * Android components as a Parcelable, so its write order and read order must stay identical.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EvergentLocation contains the user's origin location and current location.
 */
public class EvergentLocation implements Parcelable {
    @SerializedName("originLocation")
    private String originLocation = null;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Code that
     * unboxes it to a boolean must check for null first, or it gets a NullPointerException.
     */
    @SerializedName("isPortable")
    private Boolean isPortable = null;

    @SerializedName("currentLocation")
    private String currentLocation = null;

    /**
     * Get originLocation
     *
     * @return originLocation
     **/
    @ApiModelProperty(example = "null", required = true, value = "The location from Evergent that takes portability factor into account.")
    public String getOriginLocation() {
        return originLocation;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    /**
     * Chaining form of setOriginLocation, with the same pattern for isPortable and currentLocation
     * below, e.g. new EvergentLocation().originLocation(a).isPortable(true).
     */
    public EvergentLocation originLocation(String originLocation) {
        this.originLocation = originLocation;
        return this;
    }

    /**
     * Whether the account is portable or not.
     *
     * @return isPortable
     **/
    @ApiModelProperty(example = "null", required = true, value = "Whether the account is portable or not.")
    public Boolean getIsPortable() {
        return isPortable;
    }

    public void setIsPortable(Boolean isPortable) {
        this.isPortable = isPortable;
    }

    public EvergentLocation isPortable(Boolean isPortable) {
        this.isPortable = isPortable;
        return this;
    }

    /**
     * The location that is identified by Globus base on User's IP.
     *
     * @return currentLocation
     **/
    @ApiModelProperty(example = "null", required = true, value = "The location that is identified by Globus base on User's IP.")
    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public EvergentLocation currentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
        return this;
    }


    /**
     * Equal only when both are exactly this class and all three fields match under Objects.equals,
     * where two nulls count as a match; hashCode below hashes the same three fields, so equal
     * objects hash alike.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EvergentLocation evergentLocations = (EvergentLocation) o;
        return Objects.equals(this.originLocation, evergentLocations.originLocation) &&
                Objects.equals(this.isPortable, evergentLocations.isPortable) &&
                Objects.equals(this.currentLocation, evergentLocations.currentLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originLocation, isPortable, currentLocation);
    }


    /**
     * Output is one field per line inside a "class EvergentLocation {" block, e.g. "
     * isPortable: true", with null printed for unset fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class EvergentLocation {\n");

        sb.append("    originLocation: ").append(toIndentedString(originLocation)).append("\n");
        sb.append("    isPortable: ").append(toIndentedString(isPortable)).append("\n");
        sb.append("    currentLocation: ").append(toIndentedString(currentLocation)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null becomes the text null; otherwise every line break in the value gains four spaces of
        // indent.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Order must match the Parcel constructor: origin, portable flag, then current. writeValue
     * tags each value, so nulls survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(originLocation);
        dest.writeValue(isPortable);
        dest.writeValue(currentLocation);
    }

    public EvergentLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in the write order; a null flag stays null instead of turning into false.
     */
    EvergentLocation(Parcel in) {
        originLocation = (String) in.readValue(null);
        isPortable = (Boolean) in.readValue(null);
        currentLocation = (String) in.readValue(null);
    }

    /**
     * Static CREATOR field that Android uses to unparcel this class; it delegates to the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<EvergentLocation> CREATOR = new Parcelable.Creator<EvergentLocation>() {
        @Override
        public EvergentLocation createFromParcel(Parcel source) {
            return new EvergentLocation(source);
        }

        @Override
        public EvergentLocation[] newArray(int size) {
            return new EvergentLocation[size];
        }
    };
}
