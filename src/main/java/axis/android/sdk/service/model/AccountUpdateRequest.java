/*
 * Carries the fields of an account update request: holder name, contact details, address, tracking
 * flag, default payment ids, the playback rating guard and a segment list. Gson maps each field to
 * JSON through its @SerializedName. Values go in through chained methods that return this or
 * through plain setters, and come out through getters. equals and hashCode compare all ten fields
 * by value, and toString prints them one per line. The Parcelable members write ten values in a
 * fixed order and the Parcel constructor reads them back in that same order, with Address read
 * through its own class loader.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountUpdateRequest implements Parcelable {

    /**
     * Address is a nested model object, so equals, hashCode and toString all delegate to Address's
     * own implementations for this field.
     */
    @SerializedName("address")
    private Address address = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * Boxed Boolean, so null (not set) is distinct from an explicit false.
     */
    @SerializedName("trackingEnabled")
    private Boolean trackingEnabled = null;

    @SerializedName("defaultPaymentMethodId")
    private String defaultPaymentMethodId = null;

    @SerializedName("defaultPaymentInstrumentId")
    private String defaultPaymentInstrumentId = null;

    /**
     * Held as a plain String rather than an enum, so any rating code is passed through unchanged;
     * both null and an empty string are stored as given.
     */
    @SerializedName("minRatingPlaybackGuard")
    private String minRatingPlaybackGuard = null;

    /**
     * Starts as an empty list so addSegmentsItem works without first calling segments or
     * setSegments.
     */
    @SerializedName("segments")
    private List<String> segments = new ArrayList<>();

    public AccountUpdateRequest() {
    }

    /**
     * Chained form of setAddress: assigns the field and returns this instance for further calls.
     */
    public AccountUpdateRequest address(Address address) {
        this.address = address;
        return this;
    }

    /**
     * Get address
     *
     * @return address
     **/
    @ApiModelProperty(example = "null", value = "The address of the account holder.  If the address is provided any properties which are omitted from the address will be cleared. ")
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public AccountUpdateRequest firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Get firstName
     *
     * @return firstName
     **/
    @ApiModelProperty(example = "null", required = true, value = "The first name of the account holder.")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public AccountUpdateRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Get lastName
     *
     * @return lastName
     **/
    @ApiModelProperty(example = "null", required = true, value = "The last name of the account holder.")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public AccountUpdateRequest email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Get email
     *
     * @return email
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AccountUpdateRequest phone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Get phone
     *
     * @return phone
     **/
    @ApiModelProperty(example = "null", value = "An optional phone number for the user's account.")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AccountUpdateRequest trackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }

    /**
     * Get trackingEnabled
     *
     * @return trackingEnabled
     **/
    @ApiModelProperty(example = "null", value = "Whether usage tracking is associated with an account or anonymous.")
    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Independent of defaultPaymentInstrumentId; setting one does not clear the other, so a
     * request can carry both ids.
     */
    public AccountUpdateRequest defaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
        return this;
    }

    /**
     * Get defaultPaymentMethodId
     *
     * @return defaultPaymentMethodId
     **/
    @ApiModelProperty(example = "null", value = "The id of the payment method to use by default for account transactions.")
    public String getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
    }

    public AccountUpdateRequest defaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
        return this;
    }

    /**
     * Get defaultPaymentInstrumentId
     *
     * @return defaultPaymentInstrumentId
     **/
    @ApiModelProperty(example = "null", value = "The id of the payment instrument to use by default for account transactions.  **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. ")
    public String getDefaultPaymentInstrumentId() {
        return defaultPaymentInstrumentId;
    }

    public void setDefaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
    }

    public AccountUpdateRequest minRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
        return this;
    }

    /**
     * Get minRatingPlaybackGuard
     *
     * @return minRatingPlaybackGuard
     **/
    @ApiModelProperty(example = "null", value = "The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. ")
    public String getMinRatingPlaybackGuard() {
        return minRatingPlaybackGuard;
    }

    public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    }

    /**
     * Replaces the list reference rather than copying it; passing null makes a later
     * addSegmentsItem throw NullPointerException.
     */
    public AccountUpdateRequest segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to the current list and keeps duplicates, e.g. adding "a" twice gives [a, a].
     */
    public AccountUpdateRequest addSegmentsItem(String segmentsItem) {
        this.segments.add(segmentsItem);
        return this;
    }

    /**
     * Get segments
     *
     * @return segments
     **/
    @ApiModelProperty(example = "null", value = "The segments an account should be placed under")
    public List<String> getSegments() {
        // Returns the live list, so edits through it change this request and its hash code.
        return segments;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means subclass instances never equal a plain AccountUpdateRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountUpdateRequest accountUpdateRequest = (AccountUpdateRequest) o;
        // Each pair goes through Objects.equals, so null equals null; address equality depends on
        // Address.equals, and segments compare element by element in order.
        return Objects.equals(this.address, accountUpdateRequest.address) &&
                Objects.equals(this.firstName, accountUpdateRequest.firstName) &&
                Objects.equals(this.lastName, accountUpdateRequest.lastName) &&
                Objects.equals(this.email, accountUpdateRequest.email) &&
                Objects.equals(this.phone, accountUpdateRequest.phone) &&
                Objects.equals(this.trackingEnabled, accountUpdateRequest.trackingEnabled) &&
                Objects.equals(this.defaultPaymentMethodId, accountUpdateRequest.defaultPaymentMethodId) &&
                Objects.equals(this.defaultPaymentInstrumentId, accountUpdateRequest.defaultPaymentInstrumentId) &&
                Objects.equals(this.minRatingPlaybackGuard, accountUpdateRequest.minRatingPlaybackGuard) &&
                Objects.equals(this.segments, accountUpdateRequest.segments);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares, keeping equal objects on equal hash codes.
        return Objects.hash(address, firstName, lastName, email, phone, trackingEnabled, defaultPaymentMethodId, defaultPaymentInstrumentId, minRatingPlaybackGuard, segments);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountUpdateRequest {\n");

        // The address line embeds Address's own toString; toIndentedString shifts its later lines
        // four spaces right so they sit inside this block.
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
        sb.append("    trackingEnabled: ").append(toIndentedString(trackingEnabled)).append("\n");
        sb.append("    defaultPaymentMethodId: ").append(toIndentedString(defaultPaymentMethodId)).append("\n");
        sb.append("    defaultPaymentInstrumentId: ").append(toIndentedString(defaultPaymentInstrumentId)).append("\n");
        sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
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
        // Example: "x\ny" becomes "x\n    y"; a null argument is handled above and prints as null.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets nulls round-trip; the order of
        // these ten calls must match the reads in the Parcel constructor.
        dest.writeValue(this.address);
        dest.writeValue(this.firstName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.email);
        dest.writeValue(this.phone);
        dest.writeValue(this.trackingEnabled);
        dest.writeValue(this.defaultPaymentMethodId);
        dest.writeValue(this.defaultPaymentInstrumentId);
        dest.writeValue(this.minRatingPlaybackGuard);
        dest.writeValue(this.segments);
    }

    AccountUpdateRequest(Parcel in) {
        // Passes Address's class loader so readValue can locate and rebuild that class; the
        // remaining fields are platform types read with a null loader.
        this.address = (Address) in.readValue(Address.class.getClassLoader());
        this.firstName = (String) in.readValue(null);
        this.lastName = (String) in.readValue(null);
        this.email = (String) in.readValue(null);
        this.phone = (String) in.readValue(null);
        this.trackingEnabled = (Boolean) in.readValue(null);
        this.defaultPaymentMethodId = (String) in.readValue(null);
        this.defaultPaymentInstrumentId = (String) in.readValue(null);
        this.minRatingPlaybackGuard = (String) in.readValue(null);
        // Unchecked cast: element types are not checked here, so a list of other types would fail
        // only when an element is used as a String.
        this.segments = (List<String>) in.readValue(null);
    }

    /**
     * Android finds this public static field by name to recreate instances from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<AccountUpdateRequest> CREATOR = new Creator<AccountUpdateRequest>() {
        @Override
        public AccountUpdateRequest createFromParcel(Parcel source) {
            return new AccountUpdateRequest(source);
        }

        @Override
        public AccountUpdateRequest[] newArray(int size) {
            return new AccountUpdateRequest[size];
        }
    };
}
