/*
 * Describes one billing transaction: when it was billed, the charged and nominal amounts, a
 * discount description and the item type. Gson fills it from JSON keys that start with a capital
 * letter, such as BillingDate, so the Java field names differ from the wire names. Each field has
 * a getter, a setter and a chaining method that returns this, and equals, hashCode and toString
 * cover all five fields. writeToParcel and the Parcel constructor move the fields through a Parcel
 * in the same fixed order. BillingHistory holds a list of these.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class BillingTransaction implements Parcelable {
    /**
     * The key is BillingDate, capitalised, so renaming the Java field leaves the JSON mapping
     * unchanged.
     */
    @SerializedName("BillingDate")
    private DateTime billingDate = null;

    /**
     * Amounts are kept as the strings sent, so no number or currency parsing happens in this
     * class, and equals compares them as text, e.g. "9.90" differs from "9.9".
     */
    @SerializedName("ChargedAmount")
    private String chargedAmount = null;

    @SerializedName("DiscountDescription")
    private String discountDescription = null;

    @SerializedName("ItemType")
    private String itemType = null;

    @SerializedName("NominalAmount")
    private String nominalAmount = null;

    /**
     * Chaining example: new BillingTransaction().itemType(t).chargedAmount(a) sets both fields and
     * returns the same object.
     */
    public BillingTransaction billingDate(DateTime billingDate) {
        this.billingDate = billingDate;
        return this;
    }

    /**
     * Date of the billing.
     * @return billingDate
     **/
    @ApiModelProperty(example = "null", value = "Date of the billing.")
    public DateTime getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(DateTime billingDate) {
        this.billingDate = billingDate;
    }

    public BillingTransaction chargedAmount(String chargedAmount) {
        this.chargedAmount = chargedAmount;
        return this;
    }

    /**
     * Charged amount.
     * @return chargedAmount
     **/
    @ApiModelProperty(example = "null", value = "Charged amount.")
    public String getChargedAmount() {
        return chargedAmount;
    }

    public void setChargedAmount(String chargedAmount) {
        this.chargedAmount = chargedAmount;
    }

    public BillingTransaction discountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
        return this;
    }

    /**
     * Discount description
     * @return discountDescription
     **/
    @ApiModelProperty(example = "null", value = "Discount description")
    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public BillingTransaction itemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * Type of transaction
     * @return itemType
     **/
    @ApiModelProperty(example = "null", value = "Type of transaction")
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public BillingTransaction nominalAmount(String nominalAmount) {
        this.nominalAmount = nominalAmount;
        return this;
    }

    /**
     * Amount of the default subscription
     * @return nominalAmount
     **/
    @ApiModelProperty(example = "null", value = "Amount of the default subscription")
    public String getNominalAmount() {
        return nominalAmount;
    }

    public void setNominalAmount(String nominalAmount) {
        this.nominalAmount = nominalAmount;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // Using getClass means a subclass instance is never equal to a plain
            // BillingTransaction, even with the same field values.
            return false;
        }
        BillingTransaction billingTransaction = (BillingTransaction) o;
        // Joda DateTime equality compares the instant and the chronology, which includes the time
        // zone, so the same moment held in two zones is not equal here.
        return Objects.equals(this.billingDate, billingTransaction.billingDate) &&
                Objects.equals(this.chargedAmount, billingTransaction.chargedAmount) &&
                Objects.equals(this.discountDescription, billingTransaction.discountDescription) &&
                Objects.equals(this.itemType, billingTransaction.itemType) &&
                Objects.equals(this.nominalAmount, billingTransaction.nominalAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(billingDate, chargedAmount, discountDescription, itemType, nominalAmount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BillingTransaction {\n");

        sb.append("    billingDate: ").append(toIndentedString(billingDate)).append("\n");
        sb.append("    chargedAmount: ").append(toIndentedString(chargedAmount)).append("\n");
        sb.append("    discountDescription: ").append(toIndentedString(discountDescription)).append("\n");
        sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
        sb.append("    nominalAmount: ").append(toIndentedString(nominalAmount)).append("\n");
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
        // For a non-null value, every newline is followed by four spaces, e.g. "x\ny" becomes "x\n
        // y", so nested output lines up under the field name.
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Joda DateTime is not Parcelable but is Serializable, so writeValue stores it as a
        // serialized object; the strings and nulls carry their own type tags.
        dest.writeValue(this.billingDate);
        dest.writeValue(this.chargedAmount);
        dest.writeValue(this.discountDescription);
        dest.writeValue(this.itemType);
        dest.writeValue(this.nominalAmount);
    }

    public BillingTransaction() {
    }

    BillingTransaction(Parcel in) {
        // Reads must follow the write order; DateTime's class loader is passed so the serialized
        // value can be turned back into a DateTime.
        this.billingDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        this.chargedAmount = (String) in.readValue(null);
        this.discountDescription = (String) in.readValue(null);
        this.itemType = (String) in.readValue(null);
        this.nominalAmount = (String) in.readValue(null);
    }

    /**
     * Android reads this public static field to create instances from a Parcel, for example when
     * BillingHistory restores its transaction list.
     */
    public static final Creator<BillingTransaction> CREATOR = new Creator<BillingTransaction>() {
        @Override
        public BillingTransaction createFromParcel(Parcel source) {
            return new BillingTransaction(source);
        }

        @Override
        public BillingTransaction[] newArray(int size) {
            return new BillingTransaction[size];
        }
    };
}
