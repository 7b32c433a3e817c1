/*
 * Holds the body of a request that adds a payment method: a provider token, a payment type and an
 * optional make-default flag, each serialized by Gson under the name in its @SerializedName.
 * Fields are set through chained methods returning this or through plain setters. equals and
 * hashCode compare all three fields by value, and toString prints one line per field. Parcelable
 * support writes the three fields and reads them back in one fixed order, so the two lists must
 * stay in step.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AddPaymentMethodRequest implements Parcelable {

    @SerializedName("token")
    private String token = null;

    @SerializedName("type")
    private TypeEnum type = null;

    /**
     * Boxed Boolean: null means the flag is not set, which Gson's default settings leave out of
     * the JSON.
     */
    @SerializedName("makeDefault")
    private Boolean makeDefault = null;

    public AddPaymentMethodRequest() {
    }

    /**
     * Chained form of setToken: assigns the field and returns this instance.
     */
    public AddPaymentMethodRequest token(String token) {
        this.token = token;
        return this;
    }

    /**
     * Get token
     *
     * @return token
     **/
    @ApiModelProperty(example = "null", required = true, value = "The payment provider token representing a payment method, obtained by submitting payment method details to your third party provider. ")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AddPaymentMethodRequest type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * Get type
     *
     * @return type
     **/
    @ApiModelProperty(example = "null", required = true, value = "The type of payment method.")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public AddPaymentMethodRequest makeDefault(Boolean makeDefault) {
        this.makeDefault = makeDefault;
        return this;
    }

    /**
     * Get makeDefault
     *
     * @return makeDefault
     **/
    @ApiModelProperty(example = "null", value = "Whether this payment method should become the account default when  making purchases.  Note that if this is the first payment method of type Card being added to an account then it will become the default whether this property is true or false. ")
    public Boolean getMakeDefault() {
        return makeDefault;
    }

    public void setMakeDefault(Boolean makeDefault) {
        this.makeDefault = makeDefault;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AddPaymentMethodRequest addPaymentMethodRequest = (AddPaymentMethodRequest) o;
        // Null-safe comparison of all three fields; two requests with the same token, type and
        // flag are equal.
        return Objects.equals(this.token, addPaymentMethodRequest.token) &&
                Objects.equals(this.type, addPaymentMethodRequest.type) &&
                Objects.equals(this.makeDefault, addPaymentMethodRequest.makeDefault);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal requests share a hash code.
        return Objects.hash(token, type, makeDefault);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AddPaymentMethodRequest {\n");

        sb.append("    token: ").append(toIndentedString(token)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    makeDefault: ").append(toIndentedString(makeDefault)).append("\n");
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


    public enum TypeEnum {
        @SerializedName("Card")
        CARD("Card");

        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order token, type, makeDefault; the Parcel constructor must read them in
        // that same order.
        dest.writeValue(this.token);
        dest.writeValue(this.type);
        dest.writeValue(this.makeDefault);
    }

    /**
     * Reads the three values back in write order; the enum returns through readValue's
     * Serializable path.
     */
    AddPaymentMethodRequest(Parcel in) {
        this.token = (String) in.readValue(null);
        this.type = (TypeEnum) in.readValue(null);
        this.makeDefault = (Boolean) in.readValue(null);
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<AddPaymentMethodRequest> CREATOR = new Creator<AddPaymentMethodRequest>() {
        @Override
        public AddPaymentMethodRequest createFromParcel(Parcel source) {
            return new AddPaymentMethodRequest(source);
        }

        @Override
        public AddPaymentMethodRequest[] newArray(int size) {
            return new AddPaymentMethodRequest[size];
        }
    };
}
