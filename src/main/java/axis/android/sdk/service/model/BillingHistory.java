/*
 * Models a user's billing history: the dates of the last and next charge, kept as plain strings,
 * and the list of past transactions. Gson fills it from the lastCharge, nextCharge and
 * transactions JSON keys, and code can also build it with chaining calls such as
 * lastCharge(d).addTransactionsItem(t). equals, hashCode and toString cover all three fields.
 * writeToParcel and the Parcel constructor carry them through a Parcel in one fixed order, with
 * CREATOR used by Android to rebuild the object.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BillingHistory implements Parcelable {
    /**
     * The two charge dates are strings, so no date parsing or checking happens here; each stays
     * null when its key is missing from the JSON.
     */
    @SerializedName("lastCharge")
    private String lastCharge = null;

    @SerializedName("nextCharge")
    private String nextCharge = null;

    /**
     * Starts empty so addTransactionsItem works on a new object; the API marks this field required
     * while the two dates are optional.
     */
    @SerializedName("transactions")
    private List<BillingTransaction> transactions = new ArrayList<BillingTransaction>();

    public BillingHistory lastCharge(String lastCharge) {
        this.lastCharge = lastCharge;
        return this;
    }

    /**
     * Date of the last transaction
     * @return lastCharge
     **/
    @ApiModelProperty(example = "null", value = "Date of the last transaction")
    public String getLastCharge() {
        return lastCharge;
    }

    public void setLastCharge(String lastCharge) {
        this.lastCharge = lastCharge;
    }

    public BillingHistory nextCharge(String nextCharge) {
        this.nextCharge = nextCharge;
        return this;
    }

    /**
     * Date of the next transaction
     * @return nextCharge
     **/
    @ApiModelProperty(example = "null", value = "Date of the next transaction")
    public String getNextCharge() {
        return nextCharge;
    }

    public void setNextCharge(String nextCharge) {
        this.nextCharge = nextCharge;
    }

    public BillingHistory transactions(List<BillingTransaction> transactions) {
        // Keeps the caller's list without copying, so changes the caller makes later are seen here
        // too.
        this.transactions = transactions;
        return this;
    }

    public BillingHistory addTransactionsItem(BillingTransaction transactionsItem) {
        this.transactions.add(transactionsItem);
        return this;
    }

    /**
     * Array of the previous user&#39;s transactions
     * @return transactions
     **/
    @ApiModelProperty(example = "null", required = true, value = "Array of the previous user's transactions")
    public List<BillingTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<BillingTransaction> transactions) {
        this.transactions = transactions;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BillingHistory billingHistory = (BillingHistory) o;
        return Objects.equals(this.lastCharge, billingHistory.lastCharge) &&
                Objects.equals(this.nextCharge, billingHistory.nextCharge) &&
                Objects.equals(this.transactions, billingHistory.transactions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lastCharge, nextCharge, transactions);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BillingHistory {\n");

        sb.append("    lastCharge: ").append(toIndentedString(lastCharge)).append("\n");
        sb.append("    nextCharge: ").append(toIndentedString(nextCharge)).append("\n");
        // The list prints through List.toString, which uses each BillingTransaction's multi-line
        // toString; toIndentedString then pushes those extra lines in by four spaces.
        sb.append("    transactions: ").append(toIndentedString(transactions)).append("\n");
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
        // The write order lastCharge, nextCharge, transactions must match the reads in the Parcel
        // constructor, or values land in the wrong fields or the String casts fail.
        dest.writeValue(this.lastCharge);
        dest.writeValue(this.nextCharge);
        dest.writeValue(this.transactions);
    }

    public BillingHistory() {
    }

    BillingHistory(Parcel in) {
        this.lastCharge = (String) in.readValue(null);
        this.nextCharge = (String) in.readValue(null);
        // The BillingTransaction class loader lets readValue rebuild the list's elements.
        this.transactions = (List<BillingTransaction>) in.readValue(BillingTransaction.class.getClassLoader());
    }

    public static final Creator<BillingHistory> CREATOR = new Creator<BillingHistory>() {
        @Override
        public BillingHistory createFromParcel(Parcel source) {
            return new BillingHistory(source);
        }

        @Override
        public BillingHistory[] newArray(int size) {
            // newArray gives an array of nulls for Parcel code that reads arrays of this type.
            return new BillingHistory[size];
        }
    };
}
