/*
 * Holds the identifiers sent with a purchase: an item and offer pair, a plan, and an optional
 * payment method, each a nullable string that starts out null. Callers fill it either through the
 * chaining methods, which return the same instance, or through the void setters; both write the
 * same fields. Gson maps each field to the JSON key in its SerializedName annotation.
 * writeToParcel and the Parcel constructor carry the four fields in one fixed order, and equals,
 * hashCode and toString all read every field, so requests compare and print by value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PurchaseRequest implements Parcelable {
    @SerializedName("itemId")
    private String itemId = null;

    @SerializedName("offerId")
    private String offerId = null;

    @SerializedName("planId")
    private String planId = null;

    @SerializedName("paymentMethodId")
    private String paymentMethodId = null;

    /**
     * Chaining form of setItemId: it mutates this instance and returns it, so new
     * PurchaseRequest().itemId(a).offerId(b) gives one object with both ids set while planId and
     * paymentMethodId stay null.
     */
    public PurchaseRequest itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The identifier of the item to purchase. Both &#x60;itemId&#x60; and &#x60;offerId&#x60; are required for item purchases.
     *
     * @return itemId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the item to purchase. Both `itemId` and `offerId` are required for item purchases. ")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public PurchaseRequest offerId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    /**
     * The identifier of the item offer to purchase. Both &#x60;itemId&#x60; and &#x60;offerId&#x60; are required for item purchases.
     *
     * @return offerId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the item offer to purchase. Both `itemId` and `offerId` are required for item purchases. ")
    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public PurchaseRequest planId(String planId) {
        this.planId = planId;
        return this;
    }

    /**
     * The identifier of the plan to purchase.
     *
     * @return planId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the plan to purchase.")
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public PurchaseRequest paymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
        return this;
    }

    /**
     * The identifier of the payment method to use. If omitted, or if purchasing a plan, the default payment method will be used.
     *
     * @return paymentMethodId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the payment method to use. If omitted, or if purchasing a plan, the default payment method will be used. ")
    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a PurchaseRequest, even with the same four ids.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PurchaseRequest purchaseRequest = (PurchaseRequest) o;
        // Objects.equals treats two nulls as equal, so two freshly built requests with nothing set
        // compare equal.
        return Objects.equals(this.itemId, purchaseRequest.itemId) &&
                Objects.equals(this.offerId, purchaseRequest.offerId) &&
                Objects.equals(this.planId, purchaseRequest.planId) &&
                Objects.equals(this.paymentMethodId, purchaseRequest.paymentMethodId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always share a hash
        // code.
        return Objects.hash(itemId, offerId, planId, paymentMethodId);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PurchaseRequest {\n");

        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    offerId: ").append(toIndentedString(offerId)).append("\n");
        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    paymentMethodId: ").append(toIndentedString(paymentMethodId)).append("\n");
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
        // For a value whose text spans lines, such as "a\nb", the result is "a\n    b", so
        // continuation lines sit under the field label; a null field prints as the word null
        // instead of throwing.
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags each value with its type, so a null field survives the round trip; the
        // Parcel constructor must read the fields back in exactly this order.
        out.writeValue(itemId);
        out.writeValue(offerId);
        out.writeValue(planId);
        out.writeValue(paymentMethodId);
    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array filled with nulls.
     */
    public static final Creator<PurchaseRequest> CREATOR = new Creator<PurchaseRequest>() {
        @Override
        public PurchaseRequest createFromParcel(Parcel in) {
            return new PurchaseRequest(in);
        }

        @Override
        public PurchaseRequest[] newArray(int size) {
            return new PurchaseRequest[size];
        }
    };

    PurchaseRequest(Parcel in) {
        // Reads mirror the write order; because all four fields are strings, swapping two reads
        // would not fail but would silently exchange, say, itemId and offerId.
        itemId = (String) in.readValue(null);
        offerId = (String) in.readValue(null);
        planId = (String) in.readValue(null);
        paymentMethodId = (String) in.readValue(null);
    }

    /**
     * Leaves every field null; Gson and callers fill it afterwards.
     */
    public PurchaseRequest() {
    }
}
