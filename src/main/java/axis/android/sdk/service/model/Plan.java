/*
 * Models a subscription plan: a title, a type, a subscription code, a billing period limited to
 * the two enum values, and a decimal price. Gson maps each field to the JSON key in its
 * annotation. Callers fill the fields through chained fluent calls or setters. As a Parcelable,
 * the five values are written and read back in one fixed order. equals, hashCode and toString all
 * cover the same five fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * A subscription plan.
 */
public class Plan implements Parcelable {
  @SerializedName("title")
  private String title = null;

  /**
   * Free text, unlike billingPeriodType; no set of allowed values is enforced here.
   */
  @SerializedName("type")
  private String type = null;

  @SerializedName("subscriptionCode")
  private String subscriptionCode = null;

  /**
   * The billing period of the plan.
   */
  public enum BillingPeriodTypeEnum {
    /**
     * Gson writes MONTH as the JSON string "month" and reads "month" back as MONTH; a JSON value
     * matching neither annotation becomes null.
     */
    @SerializedName("month")
    MONTH("month"),

    @SerializedName("year")
    YEAR("year");

    /**
     * Holds the JSON text of the constant, which toString returns in place of the constant name.
     */
    private String value;

    BillingPeriodTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns "month" or "year", so toString on a Plan prints "billingPeriodType: month" rather
      // than "MONTH".
      return String.valueOf(value);
    }
  }

  @SerializedName("billingPeriodType")
  private BillingPeriodTypeEnum billingPeriodType = null;

  /**
   * Kept as a BigDecimal, so a price such as 9.99 has no binary rounding error.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  public Plan() {
  }

  public Plan title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the plan.
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "The title of the plan.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Plan type(String type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the plan.
   * @return type
  **/
  @ApiModelProperty(example = "null", value = "The type of the plan.")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Plan subscriptionCode(String subscriptionCode) {
    this.subscriptionCode = subscriptionCode;
    return this;
  }

   /**
   * The subscription code of the plan.
   * @return subscriptionCode
  **/
  @ApiModelProperty(example = "null", value = "The subscription code of the plan.")
  public String getSubscriptionCode() {
    return subscriptionCode;
  }

  public void setSubscriptionCode(String subscriptionCode) {
    this.subscriptionCode = subscriptionCode;
  }

  public Plan billingPeriodType(BillingPeriodTypeEnum billingPeriodType) {
    this.billingPeriodType = billingPeriodType;
    return this;
  }

   /**
   * The billing period of the plan.
   * @return billingPeriodType
  **/
  @ApiModelProperty(example = "null", value = "The billing period of the plan.")
  public BillingPeriodTypeEnum getBillingPeriodType() {
    return billingPeriodType;
  }

  public void setBillingPeriodType(BillingPeriodTypeEnum billingPeriodType) {
    this.billingPeriodType = billingPeriodType;
  }

  /**
   * Stores the given BigDecimal reference; BigDecimal is immutable, so sharing it is harmless.
   */
  public Plan price(BigDecimal price) {
    this.price = price;
    return this;
  }

   /**
   * The price of the plan.
   * @return price
  **/
  @ApiModelProperty(example = "null", value = "The price of the plan.")
  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Plan plan = (Plan) o;
    // BigDecimal.equals also compares scale, so prices 9.9 and 9.90 make two plans unequal even
    // when all other fields match.
    return Objects.equals(this.title, plan.title) &&
        Objects.equals(this.type, plan.type) &&
        Objects.equals(this.subscriptionCode, plan.subscriptionCode) &&
        Objects.equals(this.billingPeriodType, plan.billingPeriodType) &&
        Objects.equals(this.price, plan.price);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares; BigDecimal's hash also depends on scale,
    // so this stays consistent with equals.
    return Objects.hash(title, type, subscriptionCode, billingPeriodType, price);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Plan {\n");
    
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    subscriptionCode: ").append(toIndentedString(subscriptionCode)).append("\n");
    sb.append("    billingPeriodType: ").append(toIndentedString(billingPeriodType)).append("\n");
    // BigDecimal.toString can print some values in exponent form, for example 1E+3, and that text
    // appears here as is.
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
  public void writeToParcel(Parcel dest, int flags) {
    // The order title, type, subscriptionCode, billingPeriodType, price is the format that the
    // Parcel constructor expects.
    dest.writeValue(title);
    dest.writeValue(type);
    dest.writeValue(subscriptionCode);
    // An enum is Serializable, so writeValue stores it through its generic serializable path and
    // readValue gives it back for the cast.
    dest.writeValue(billingPeriodType);
    dest.writeValue(price);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Must read the five values in the exact order of writeToParcel; a mismatch would put strings
   * into the wrong fields or fail a cast.
   */
  Plan(Parcel in) {
    title = (String) in.readValue(null);
    type = (String) in.readValue(null);
    subscriptionCode = (String) in.readValue(null);
    billingPeriodType = (BillingPeriodTypeEnum) in.readValue(null);
    // Passes BigDecimal's class loader so readValue can resolve the class when it restores the
    // price.
    price = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
  }

  public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
    @Override
    public Plan createFromParcel(Parcel in) {
      return new Plan(in);
    }

    @Override
    public Plan[] newArray(int size) {
      return new Plan[size];
    }
  };
}
