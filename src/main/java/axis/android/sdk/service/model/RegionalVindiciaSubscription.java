/*
 * Describes one stored card subscription as returned by the service: masked card details and
 * expiry, next billing date, the device origin and status as fixed enum values, current and next
 * plan summaries, an attached promotion and a flag for whether it is local. Gson binds each field,
 * and each enum constant, to the JSON key or string in its SerializedName annotation, and each
 * enum's toString returns that same wire string. Fields are set through chaining methods or void
 * setters that write the same storage. writeToParcel and the Parcel constructor move all ten
 * fields in one shared order, and equals, hashCode and toString cover every field.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class RegionalVindiciaSubscription implements Parcelable {
    /**
     * Stored as the text received; this class applies no format check to it.
     */
    @SerializedName("cardNumber")
    private String cardNumber = null;

    /**
     * The type of credit card, defaults to 'CreditCard' if ISL couldn&#39;t determine it&#39;s type.
     */
    public enum CardTypeEnum {
        /**
         * Gson matches incoming strings against these SerializedName values, so the JSON text
         * CreditCard becomes CREDITCARD; the value field keeps the same text for toString.
         */
        @SerializedName("Unknown")
        UNKNOWN("Unknown"),

        @SerializedName("CreditCard")
        CREDITCARD("CreditCard"),

        @SerializedName("AmericanExpress")
        AMERICANEXPRESS("AmericanExpress"),

        @SerializedName("Discover")
        DISCOVER("Discover"),

        @SerializedName("Mastercard")
        MASTERCARD("Mastercard"),

        @SerializedName("Visa")
        VISA("Visa");

        /**
         * Set once by the constructor from a literal, so it is never null and String.valueOf
         * simply returns it.
         */
        private String value;

        CardTypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Null until set or parsed; a null cardType is distinct from UNKNOWN and prints as null in
     * toString.
     */
    @SerializedName("cardType")
    private CardTypeEnum cardType = null;

    /**
     * Joda DateTime values; this class does no date parsing, so turning JSON text into a DateTime
     * is up to the Gson configuration that deserializes it.
     */
    @SerializedName("expiryDate")
    private DateTime expiryDate = null;

    @SerializedName("nextBillingDate")
    private DateTime nextBillingDate = null;

    /**
     * The device type the subscription was created on.
     */
    public enum SubscriptionOriginEnum {
        /**
         * As with the other enums, toString yields the wire string rather than the constant name,
         * so NONE prints as None.
         */
        @SerializedName("None")
        NONE("None"),

        @SerializedName("Apple")
        APPLE("Apple"),

        @SerializedName("Browser")
        BROWSER("Browser"),

        @SerializedName("Google")
        GOOGLE("Google"),

        @SerializedName("Roku")
        ROKU("Roku"),

        @SerializedName("Amazon")
        AMAZON("Amazon");

        private String value;

        SubscriptionOriginEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Marked required in its ApiModelProperty annotation, which is Swagger documentation metadata
     * only; nothing in this class rejects a null here.
     */
    @SerializedName("subscriptionOrigin")
    private SubscriptionOriginEnum subscriptionOrigin = null;

    /**
     * The current status of the user&#39;s subscription.
     */
    public enum SubscriptionStatusEnum {
        /**
         * Status values as sent by the service; FREETRIAL matches the JSON string FreeTrial and
         * GRACEPERIOD matches GracePeriod.
         */
        @SerializedName("None")
        NONE("None"),

        @SerializedName("FreeTrial")
        FREETRIAL("FreeTrial"),

        @SerializedName("Active")
        ACTIVE("Active"),

        @SerializedName("GracePeriod")
        GRACEPERIOD("GracePeriod"),

        @SerializedName("Cancelled")
        CANCELLED("Cancelled");

        private String value;

        SubscriptionStatusEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    @SerializedName("subscriptionStatus")
    private SubscriptionStatusEnum subscriptionStatus = null;

    /**
     * plan and nextPlan hold separate PlanSummary objects for the current and next billing
     * periods; both may be null and are compared through their own equals.
     */
    @SerializedName("plan")
    private PlanSummary plan = null;

    @SerializedName("nextPlan")
    private PlanSummary nextPlan = null;

    @SerializedName("promotion")
    private Promotion promotion = null;

    /**
     * A boxed Boolean allows three states: true, false, or null when the value was never set or
     * was absent from the JSON.
     */
    @SerializedName("isLocal")
    private Boolean isLocal = null;

    public RegionalVindiciaSubscription cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    /**
     * The last four digits of the credit card.
     *
     * @return cardNumber
     **/
    @ApiModelProperty(example = "null", value = "The last four digits of the credit card.")
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Chaining setter like the others: it returns this, so new
     * RegionalVindiciaSubscription().cardType(CardTypeEnum.CREDITCARD).subscriptionStatus(SubscriptionStatusEnum.ACTIVE)
     * builds one object with two fields set.
     */
    public RegionalVindiciaSubscription cardType(CardTypeEnum cardType) {
        this.cardType = cardType;
        return this;
    }

    /**
     * The type of credit card, defaults to 'CreditCard' if ISL couldn&#39;t determine it&#39;s type.
     *
     * @return cardType
     **/
    @ApiModelProperty(example = "null", value = "The type of credit card, defaults to 'CreditCard' if ISL couldn't determine it's type.")
    public CardTypeEnum getCardType() {
        return cardType;
    }

    public void setCardType(CardTypeEnum cardType) {
        this.cardType = cardType;
    }

    public RegionalVindiciaSubscription expiryDate(DateTime expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    /**
     * The expiry date of the credit card.
     *
     * @return expiryDate
     **/
    @ApiModelProperty(example = "null", value = "The expiry date of the credit card.")
    public DateTime getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateTime expiryDate) {
        this.expiryDate = expiryDate;
    }

    public RegionalVindiciaSubscription nextBillingDate(DateTime nextBillingDate) {
        this.nextBillingDate = nextBillingDate;
        return this;
    }

    /**
     * The next date the credit card will be billed.
     *
     * @return nextBillingDate
     **/
    @ApiModelProperty(example = "null", value = "The next date the credit card will be billed.")
    public DateTime getNextBillingDate() {
        return nextBillingDate;
    }

    public void setNextBillingDate(DateTime nextBillingDate) {
        this.nextBillingDate = nextBillingDate;
    }

    public RegionalVindiciaSubscription subscriptionOrigin(SubscriptionOriginEnum subscriptionOrigin) {
        this.subscriptionOrigin = subscriptionOrigin;
        return this;
    }

    /**
     * The device type the subscription was created on.
     *
     * @return subscriptionOrigin
     **/
    @ApiModelProperty(example = "null", required = true, value = "The device type the subscription was created on.")
    public SubscriptionOriginEnum getSubscriptionOrigin() {
        return subscriptionOrigin;
    }

    public void setSubscriptionOrigin(SubscriptionOriginEnum subscriptionOrigin) {
        this.subscriptionOrigin = subscriptionOrigin;
    }

    public RegionalVindiciaSubscription subscriptionStatus(SubscriptionStatusEnum subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
        return this;
    }

    /**
     * The current status of the user&#39;s subscription.
     *
     * @return subscriptionStatus
     **/
    @ApiModelProperty(example = "null", required = true, value = "The current status of the user's subscription.")
    public SubscriptionStatusEnum getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatusEnum subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public RegionalVindiciaSubscription plan(PlanSummary plan) {
        this.plan = plan;
        return this;
    }

    /**
     * The subscription plan for the current billing period.
     *
     * @return plan
     **/
    @ApiModelProperty(example = "null", value = "The subscription plan for the current billing period.")
    public PlanSummary getPlan() {
        return plan;
    }

    public void setPlan(PlanSummary plan) {
        this.plan = plan;
    }

    public RegionalVindiciaSubscription nextPlan(PlanSummary nextPlan) {
        this.nextPlan = nextPlan;
        return this;
    }

    /**
     * The subscription plan for the next billing period.
     *
     * @return nextPlan
     **/
    @ApiModelProperty(example = "null", value = "The subscription plan for the next billing period.")
    public PlanSummary getNextPlan() {
        return nextPlan;
    }

    public void setNextPlan(PlanSummary nextPlan) {
        this.nextPlan = nextPlan;
    }

    public RegionalVindiciaSubscription promotion(Promotion promotion) {
        this.promotion = promotion;
        return this;
    }

    /**
     * The promotion added to the subscription.
     *
     * @return promotion
     **/
    @ApiModelProperty(example = "null", value = "The promotion added to the subscription.")
    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public RegionalVindiciaSubscription isLocal(Boolean isLocal) {
        this.isLocal = isLocal;
        return this;
    }

    /**
     * True for subscription where Entitlement&#39;s Region field matches JWT&#39;s Location field.
     *
     * @return isLocal
     **/
    @ApiModelProperty(example = "null", value = "True for subscription where Entitlement's Region field matches JWT's Location field.")
    public Boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Boolean isLocal) {
        this.isLocal = isLocal;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals an instance of this class,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RegionalVindiciaSubscription regionalVindiciaSubscription = (RegionalVindiciaSubscription) o;
        // Nested PlanSummary and Promotion fields compare through their own equals, and Joda
        // DateTime equality compares both the instant and the chronology, so the same moment in
        // two time zones counts as different.
        return Objects.equals(this.cardNumber, regionalVindiciaSubscription.cardNumber) &&
                Objects.equals(this.cardType, regionalVindiciaSubscription.cardType) &&
                Objects.equals(this.expiryDate, regionalVindiciaSubscription.expiryDate) &&
                Objects.equals(this.nextBillingDate, regionalVindiciaSubscription.nextBillingDate) &&
                Objects.equals(this.subscriptionOrigin, regionalVindiciaSubscription.subscriptionOrigin) &&
                Objects.equals(this.subscriptionStatus, regionalVindiciaSubscription.subscriptionStatus) &&
                Objects.equals(this.plan, regionalVindiciaSubscription.plan) &&
                Objects.equals(this.nextPlan, regionalVindiciaSubscription.nextPlan) &&
                Objects.equals(this.promotion, regionalVindiciaSubscription.promotion) &&
                Objects.equals(this.isLocal, regionalVindiciaSubscription.isLocal);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same ten fields that equals compares, so equal subscriptions share
        // a hash code.
        return Objects.hash(cardNumber, cardType, expiryDate, nextBillingDate, subscriptionOrigin, subscriptionStatus, plan, nextPlan, promotion, isLocal);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RegionalVindiciaSubscription {\n");

        sb.append("    cardNumber: ").append(toIndentedString(cardNumber)).append("\n");
        // Enum fields print their wire strings through toString, so an active status shows as
        // Active rather than ACTIVE.
        sb.append("    cardType: ").append(toIndentedString(cardType)).append("\n");
        sb.append("    expiryDate: ").append(toIndentedString(expiryDate)).append("\n");
        sb.append("    nextBillingDate: ").append(toIndentedString(nextBillingDate)).append("\n");
        sb.append("    subscriptionOrigin: ").append(toIndentedString(subscriptionOrigin)).append("\n");
        sb.append("    subscriptionStatus: ").append(toIndentedString(subscriptionStatus)).append("\n");
        // Output from a nested object's toString passes through toIndentedString, so its inner
        // lines get four extra spaces and sit under the plan label.
        sb.append("    plan: ").append(toIndentedString(plan)).append("\n");
        sb.append("    nextPlan: ").append(toIndentedString(nextPlan)).append("\n");
        sb.append("    promotion: ").append(toIndentedString(promotion)).append("\n");
        sb.append("    isLocal: ").append(toIndentedString(isLocal)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null fields print as the word null; for non-null values every newline is followed by
        // four spaces.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        // Zero declares that the flattened data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the contract with the Parcel constructor; adding a field means appending a
        // writeValue here and a readValue at the same position there.
        out.writeValue(cardNumber);
        // The enum constants go through Parcel's serializable path, since Java enums are
        // Serializable and not Parcelable.
        out.writeValue(cardType);
        out.writeValue(expiryDate);
        out.writeValue(nextBillingDate);
        out.writeValue(subscriptionOrigin);
        out.writeValue(subscriptionStatus);
        out.writeValue(plan);
        out.writeValue(nextPlan);
        out.writeValue(promotion);
        out.writeValue(isLocal);
    }

    /**
     * Looked up by name when unparceling; createFromParcel delegates to the Parcel constructor and
     * newArray returns an array of nulls.
     */
    public static final Creator<RegionalVindiciaSubscription> CREATOR = new Creator<RegionalVindiciaSubscription>() {
        @Override
        public RegionalVindiciaSubscription createFromParcel(Parcel in) {
            return new RegionalVindiciaSubscription(in);
        }

        @Override
        public RegionalVindiciaSubscription[] newArray(int size) {
            return new RegionalVindiciaSubscription[size];
        }
    };

    RegionalVindiciaSubscription(Parcel in) {
        cardNumber = (String) in.readValue(null);
        // Each cast must match what was written at the same position; reading a string where an
        // enum was written would throw ClassCastException.
        cardType = (CardTypeEnum) in.readValue(null);
        // The loaders of DateTime, PlanSummary and Promotion are passed for those values; the
        // other reads pass null, which makes Parcel fall back to its default loader.
        expiryDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        nextBillingDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        subscriptionOrigin = (SubscriptionOriginEnum) in.readValue(null);
        subscriptionStatus = (SubscriptionStatusEnum) in.readValue(null);
        plan = (PlanSummary) in.readValue(PlanSummary.class.getClassLoader());
        nextPlan = (PlanSummary) in.readValue(PlanSummary.class.getClassLoader());
        promotion = (Promotion) in.readValue(Promotion.class.getClassLoader());
        // A null written for isLocal comes back as null, so the three-state flag survives the
        // round trip.
        isLocal = (Boolean) in.readValue(null);
    }

    /**
     * All ten fields start null; Gson and the chaining methods fill them afterwards.
     */
    public RegionalVindiciaSubscription() {
    }
}
